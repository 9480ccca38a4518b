/*
 * Attaches one process-wide session id to every outgoing CORBA request. setSessionID encodes the
 * id with the current charset into a shared static ServiceContext, and send_request adds that
 * context to each request; the other interception points do nothing. The bytes are fixed when
 * setSessionID runs, so set8bitStringEncoding only affects ids set after it.
 */
package nl.ixrivik.xcc.common.util.corba;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import org.omg.CORBA.LocalObject;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ForwardRequest;

public class SingleSessionClientInterceptor extends LocalObject implements ClientRequestInterceptor {
	static int IxrivikTag = 0x584C4E00;

	@Override
	public void destroy() {}

	@Override
	public String name() {
		return "SingleSessionClientInterceptor";
	}

	@Override
	public void receive_exception(ClientRequestInfo ri) throws ForwardRequest {}

	@Override
	public void receive_other(ClientRequestInfo ri) throws ForwardRequest {}

	@Override
	public void receive_reply(ClientRequestInfo ri) {}

	@Override
	public void send_poll(ClientRequestInfo ri) {}


	@Override
	public void send_request(ClientRequestInfo ri) throws ForwardRequest {
		// Passing true replaces a context with the same id already on the request.
		ri.add_request_service_context(sessionServiceContext, true);
	}

	static ServiceContext sessionServiceContext = null;



	private static byte[] getBytes(String id) {
		return id.getBytes(stringEncoding);
	}



	public static void set8bitStringEncoding() {
		try {
			// Falls back to ISO-8859-1 when windows-1252 is unavailable; UTF-8 applies until this
			// runs.
			stringEncoding = Charset.forName("windows-1252");
		} catch (UnsupportedCharsetException e) {
			stringEncoding = Charset.forName("ISO-8859-1");
		}
	}



	private static Charset stringEncoding = Charset.forName("UTF-8");



	public static Charset stringEncoding() {
		return stringEncoding;
	}



	public static void setSessionID(String session_id) {
		// Created once and reused; later calls only swap its data.
		if (sessionServiceContext == null) {
			sessionServiceContext = new ServiceContext();
			sessionServiceContext.context_id = SingleSessionClientInterceptor.IxrivikTag;
		}
		sessionServiceContext.context_data = SingleSessionClientInterceptor.getBytes(session_id);
	}
}
