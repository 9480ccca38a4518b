/*
 * Multiplexes replies for several outstanding requests over one connector. Callers register a
 * request id, send the request bytes, then call receiveReply. At most one registered receiver at a
 * time is the active one: it reads messages from the connector, returns its own reply and hands
 * replies for other ids to their receivers. When the active caller finishes, inactivateReceiver
 * passes the reading role to a waiting receiver. The receiver list and activeReceiver are guarded
 * by this object's monitor, but connector reads happen outside it. A transport failure closes the
 * connection and aborts every registered receiver.
 */
package nl.ixrivik.xlcorba;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.SystemException;

public class ClientConnection {
	private XlORB orb;
	private ClientConnector connector;
	private ArrayList<Receiver> receivers = new ArrayList<Receiver>();
	private Receiver activeReceiver = null;
	
	public ClientConnection(XlORB orb, ClientConnector connector) {
		this.orb = orb;
		this.connector = connector;		
	}
	
	/**
	 * Writes the bytes from index 0 up to the buffer's position, so the caller must leave position
	 * at the end of the message and the buffer must be array-backed. A write failure closes the
	 * whole connection before being rethrown.
	 */
	public void sendRequest(ByteBuffer buffer) {
		try {
			connector.write(buffer.array(), 0, buffer.position());			
		} catch (COMM_FAILURE e) {
			close();
			throw e;
		}
	}
	
	/**
	 * Returns the existing receiver when the id is already registered, so registering twice does
	 * not add a duplicate entry.
	 */
	private synchronized Receiver registerRequest(int requestId) {
		Receiver receiver = findReceiver(requestId);
		if (receiver == null) {		
			receiver = new Receiver(requestId);
			receivers.add(receiver);
		}
		return receiver;
	}
	
	private synchronized Receiver findReceiver(int requestId) {
		for (Receiver receiver: receivers) {
			if (receiver.requestId() == requestId)
				return receiver;
		}
		return null;
	}
	
	private synchronized void removeReceiver(final int requestId) {
		receivers.removeIf((Receiver receiver) -> receiver.requestId() == requestId);	
	}
	
	/**
	 * Returns true when the receiver already is, or has just become, the reader. If another
	 * receiver holds that role, this one is told to prepare for waiting and false is returned.
	 * False is also returned when no one is active but activate() declines.
	 */
	private synchronized boolean makeActive(Receiver receiver) {
		if (activeReceiver == receiver)
			return true;
		else if (activeReceiver == null) {
			if (receiver.activate()) {
				activeReceiver = receiver;
				return true;
			}
		} else {
			receiver.prepareWaiting();			
		}
		return false;
	}
	
	private ReceivedReply readReply() {
		byte [] header = new byte[MessageHeader.HEADER_SIZE];		
		try {
			connector.read(header);
			XlInputStream headerStream = new XlInputStream(orb, header, ByteOrder.BIG_ENDIAN);
			MessageHeader messageHeader = new MessageHeader(headerStream);			
			byte [] bodyBuffer = new byte[messageHeader.message_size];
			connector.read(bodyBuffer);
			XlInputStream bodyStream = new XlInputStream(orb, bodyBuffer, headerStream.order());
			ReplyHeader replyHeader = new ReplyHeader(bodyStream);
			
			bodyStream = new XlInputStream(orb, bodyStream.buffer());			
			return new ReceivedReply(messageHeader, replyHeader, bodyStream);
		} catch (SystemException ex) {
			close();
			throw new COMM_FAILURE();
		}
	}
	
	public synchronized void close() {
		for (Receiver receiver: receivers) {
			receiver.abort();
		}
		connector.close();
	}
	
	public void registerRequestId(int requestId) {
		registerRequest(requestId);
	}
	
	public void deregisterRequest(int requestId) {
		removeReceiver(requestId);
	}
	
	public ReceivedReply receiveReply(int requestId) {
		Receiver receiver = findReceiver(requestId);
		if (receiver == null)
			throw new COMM_FAILURE("No receiver registered for the request");
		
		ReceivedReply reply;
		// A caller that is not active first waits in its receiver's receiveReply; a null result
		// sends it on to read from the connector itself.
		if (!makeActive(receiver)) {
			reply = receiver.receiveReply();
			if (reply != null)
				return reply;
		}
		
		try {
			while (true) {
				reply = readReply();
				if (reply.replyHeader.request_id == requestId) 
					return reply;
				deliverReply(reply);				
			}
		} finally {
			inactivateReceiver(receiver);
		}
	}
	
	/**
	 * Replies whose id has no registered receiver are dropped.
	 */
	private void deliverReply(ReceivedReply reply) {
		Receiver receiver = findReceiver(reply.replyHeader.request_id);
		if (receiver != null)
			receiver.deliverReply(reply);
	}
	
	private synchronized void inactivateReceiver(Receiver receiver) {
		if (activeReceiver != receiver)
			return;
		
		// Picks the first other receiver that accepts activation. With none, no one reads until a
		// later receiveReply call makes itself active.
		for (Receiver candidate: receivers) {
			if (candidate != activeReceiver && candidate.acitivateWaitingReceiver()) {
				activeReceiver = candidate;
				return;
			}				
		}
		
		activeReceiver = null;
	}
	
	/**
	 * Prints rows of 16 hex bytes plus a printable-character column to standard output. For start
	 * 5 and end 20 the rows run from 0 to 32, with bytes 0-4 and 20-31 shown blank.
	 */
	public static void printHexDump(byte [] buffer, int startAddress, int endAddress) {
		int startRow = startAddress;
		int endRow = endAddress;
		if (startAddress%16 != 0)
			startRow -= startAddress%16;
		if (endRow%16 != 0)
			endRow += (16-endRow%16);
		
		// rows are aligned to 16 bytes; positions outside the requested range are left blank
		for (int row = startRow; row < endRow; row += 16) {
			for (int i = 0; i < 16; ++i) {
				if (i != 0)
					System.out.print(" ");
				
				if (row + i < startAddress || row + i >= endAddress) 
					System.out.print("  ");
				else
					System.out.print(String.format("%02x", buffer[row + i]));												
			}
			System.out.print("  ");
			for (int i = 0; i < 16; ++i) {
				if (row + i < startAddress || row + i >= endAddress) 
					System.out.print(" ");
				else {
					// Negative bytes cast to char become values above 0xFF, so they fall into the
					// '.' case like control characters.
					char ch = (char)buffer[row + i];
					if (ch < ' ' || ch >= 128)
						ch = '.';
					System.out.print(ch);
				}
			}
			System.out.println();
		}
		
	}
}
