/*
 * Builds a GIOP 1.2 message in the inherited buffers, reserving header space at the start of each
 * buffer and filling the header in once the size is known. On overflow, the full buffer is sealed
 * with the fragment flag, and the next one begins with the request id.
 */
package nl.ixrivik.xlcorba;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageOutputStream extends XlOutputStream {
	private int requestId;
	boolean hasFragments = false	;
	
	public MessageOutputStream(XlORB orb, int requestId) {
		super(orb, ByteOrder.nativeOrder());
		this.requestId = requestId;
		skip(MessageHeader.HEADER_SIZE);
		orb.nextRequestId();
	}

	public int requestId() {
		return requestId;
	}

	@Override
	protected void bufferOverflow() {
		// flag 2: more fragments follow
		writeMessageHeader(MessageHeader.FRAGMENT_FLAG);
		// This is set only after the header is written, so the first buffer stays a Request and
		// every later one is labelled Fragment.
		hasFragments = true;
		super.bufferOverflow();
		skip(MessageHeader.HEADER_SIZE);
		write_ulong(requestId);
		align(8);
	}

	/**
	 * Writes through a duplicate positioned at 0, so the stream's own position is untouched. For
	 * example, a position 200 bytes past the header gives message_size 200.
	 */
	private void writeMessageHeader(int flags) {
		MessageHeader.MsgType type = hasFragments ? MessageHeader.MsgType.Fragment : MessageHeader.MsgType.Request;
		ByteBuffer b = buffer().duplicate();
		b.position(0);
		XlOutputStream h = new XlOutputStream(orb(), b);
		MessageHeader hdr = new MessageHeader();
		hdr.GIOP_version = new Version(1, 2);
		hdr.flags = (byte) ((order() == ByteOrder.BIG_ENDIAN ? 0 : 1) | flags);
		hdr.message_type = type;
		hdr.message_size = buffer().position() - MessageHeader.HEADER_SIZE;
		hdr.write(h);
	}
	
	public void finishMessageHeader() {
		writeMessageHeader(0);
	}
}
