/*
 * Builds and sends one GIOP request. The constructor writes the request header after the reserved
 * message header and aligns the body for the caller's arguments. invoke then seals the header,
 * sends every buffer through the profile's client connection, and turns the reply status into a
 * result stream or an exception.
 */
package nl.ixrivik.xlcorba;

import java.nio.ByteBuffer;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.IOP.CodeSets;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;

public class RequestOutputStream extends MessageOutputStream  {
	String request;
	boolean expectReply;
	boolean hasFragments = false;
	ProfileBody iiopProfile;
	
	public RequestOutputStream(XlORB orb, ProfileBody iiopProfile, String request, boolean expectReply) throws ForwardRequest {
		super(orb, orb.nextRequestId());
		this.request = request;
		this.expectReply = expectReply;
		this.iiopProfile = iiopProfile;
		writeRequestHeader();
		align(8);
	}

	private void writeRequestHeader() throws ForwardRequest {
		// Profiles of version 1.0 and 1.1 are refused, since this stream writes 1.2 request
		// headers.
		if (iiopProfile.iiop_version.major == 1 && iiopProfile.iiop_version.minor < 2) {
			throw new NO_IMPLEMENT("Orb version must be at least 1.2");
		}
		
		ClientRequestInfoImpl requestInfo = initializeRequestInfo();
		// This runs before the header is written, so any service contexts in requestInfo by then
		// are marshalled with it.
		orb().interceptClientPreInvoke(requestInfo);
		
		RequestHeader requestHeader = new RequestHeader(
				requestId(),
				(byte)(expectReply ? RequestHeader.SYNC_WITH_TARGET : RequestHeader.SYNC_NONE),
				iiopProfile.object_key,
				request,
				requestInfo.serviceContexes
				);
		
		requestHeader.write(this);
	}

	
	public XlInputStream invoke() throws ApplicationException {
		// The header must be finished before sending, so that its size covers the whole body.
		finishMessageHeader();
		ReceivedReply receivedReply = sendReceive();
		// Null comes back only for a request that expects no reply.
		if (receivedReply == null) return null;
		switch (receivedReply.replyHeader.reply_status) {
		case NO_EXCEPTION :
			return receivedReply.inputStream;
		case USER_EXCEPTION :
			throw new ApplicationException(receivedReply.inputStream.peak_string(), receivedReply.inputStream);	
		case SYSTEM_EXCEPTION: throw readSystemException(receivedReply.inputStream);
		default :
			throw new NO_IMPLEMENT("Message reply: " + receivedReply.replyHeader.reply_status);
		}
	}
	
	/**
	 * The id is registered before any byte is sent and released in finally, including for oneway
	 * calls and on failure. A reply flagged with more fragments is drained up to its last fragment
	 * and then rejected with NO_IMPLEMENT.
	 */
	private ReceivedReply sendReceive() {
		ClientConnection clientConnection = orb().getClientConnection(iiopProfile);
		try {
			clientConnection.registerRequestId(requestId());
			for (ByteBuffer byteBuffer : buffers()) {
				clientConnection.sendRequest(byteBuffer);	
			}
			if (!expectReply) return null;
			ReceivedReply r = clientConnection.receiveReply(requestId());
			// flag 2: more fragments follow
			if ((r.messageHeader.flags & MessageHeader.FRAGMENT_FLAG) != 0) {
				while ((clientConnection.receiveReply(requestId()).messageHeader.flags & MessageHeader.FRAGMENT_FLAG) != 0) {
				}
				throw new NO_IMPLEMENT("FRAGMENTS NOT IMPLEMENTED");
			} else {
				return r;
			}
			
		} finally {
			clientConnection.deregisterRequest(requestId());			
		}
	}

	
	private ClientRequestInfoImpl initializeRequestInfo() {
		ClientRequestInfoImpl requestInfo = new ClientRequestInfoImpl();
		XlOutputStream os = new XlOutputStream(orb());
		// Offers UTF-8 for char data and UTF-16 for wchar data in the code set service context
		// added to every request.
		new CodeSetContext(CodeSetContext.UTF_8_CODE, CodeSetContext.UTF_16_CODE).write(os);
		requestInfo.serviceContexes.add(new ServiceContext(CodeSets.value, os.getByteContents()));
		return requestInfo;
	}
	
	private SystemException readSystemException(XlInputStream is) {
		String id = is.read_string();
		int minor = is.read_long();
		int completionStatus = is.read_long();		
		// Takes the name between the last slash and the next colon, so
		// IDL:omg.org/CORBA/BAD_PARAM:1.0 becomes org.omg.CORBA.BAD_PARAM. An id that names no
		// such exception class yields a MARSHAL carrying the id instead.
		int startPos = id.lastIndexOf('/');
		if (startPos < 0) startPos = 0;
		else ++startPos;
		int endPos = id.indexOf(':', startPos);
		if (endPos < 0) endPos = id.length();
		String exceptionName = "org.omg.CORBA." + id.substring(startPos, endPos);
		SystemException exception;
		try {
			exception = (SystemException) Class.forName(exceptionName).getDeclaredConstructor().newInstance();
			exception.minor = minor;
			exception.completed = CompletionStatus.from_int(completionStatus);
			return exception;
		} catch (ReflectiveOperationException | ClassCastException e) {			
			return new MARSHAL(id);
		}
	}

}
