/*
 * Reads bytes in sequence from one ByteBuffer or from a list of them, treating the list as one
 * continuous stream. buffer is the current buffer and bufferIndex is its place in the list. When
 * the current buffer is exhausted, reads move on to the next non-empty buffer, and running out of
 * data throws MARSHAL. In single-buffer mode there is no next buffer.
 */
package nl.ixrivik.xlcorba;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;

public class InputByteBuffers {
	private ArrayList<ByteBuffer> buffers;	
	ByteBuffer buffer = null;
	int bufferIndex = 0;
	
	public InputByteBuffers(ArrayList<ByteBuffer> buffers) {
		this.buffers = buffers;
		if (!buffers.isEmpty())
			buffer = buffers.get(0);
	}
	
	public InputByteBuffers(ArrayList<ByteBuffer> buffers, ByteOrder order) {
		this(buffers);
		order(order);
	}
	
	public InputByteBuffers(ByteBuffer buffer) {
		this.buffer = buffer;
	}
	
	public InputByteBuffers(ByteBuffer buffer, ByteOrder order) {
		this(buffer);
		order(order);
	}
	
	public InputByteBuffers(byte [] buffer) {
		this.buffer = ByteBuffer.wrap(buffer);
	}
	
	public InputByteBuffers(byte [] buffer, ByteOrder order) {
		this.buffer = ByteBuffer.wrap(buffer);
		order(order);
	}
	
	public void order(ByteOrder value) {
		if (buffers != null) {
			for (ByteBuffer buf: buffers) {
				buf.order(value);
			}
		} else if (buffer != null) {
			buffer.order(value);
		}
	}
	
	/**
	 * Padding is counted from the current buffer's own position: at position 5 with alignment 4, 3
	 * bytes are skipped to reach 8. A newly taken buffer gets no padding. A non-empty buffer with
	 * fewer than alignment bytes left throws MARSHAL rather than splitting the value.
	 */
	public ByteBuffer align(int alignment) {
		if (buffer != null && buffer.hasRemaining()) {
			if (buffer.position() % alignment != 0) {
				int padding = alignment - (buffer.position() % alignment);
				buffer.position(buffer.position() + padding);
			}			
		}
		
		if (buffer == null || !buffer.hasRemaining())
			nextBuffer();
		else if (buffer.remaining() < alignment)
			throw new MARSHAL(7, CompletionStatus.COMPLETED_NO);
		
		return buffer;
	}
	
	private void nextBuffer() {
		// Loops so that empty buffers in the list are skipped.
		while (buffer == null || !buffer.hasRemaining()) {
			if (buffers == null || buffers.size() <= bufferIndex + 1) {
				throw new MARSHAL(7, CompletionStatus.COMPLETED_NO);				
			}
			++bufferIndex;
			buffer = buffers.get(bufferIndex);
		}			
	}
	
	public byte read() {
		if (buffer == null || !buffer.hasRemaining())
			nextBuffer();
		return buffer.get();
	}
	
	public void read(byte [] data, int offset, int length) {
		// Copies in chunks across buffer boundaries; a zero length reads nothing.
		while (length > 0) {
			if (!buffer.hasRemaining())
				nextBuffer();
			int part = length;
			if (part > buffer.remaining())
				part = buffer.remaining();
			buffer.get(data, offset, part);
			length -= part;
			offset += part;
		}
	}
	
	public void read(byte [] data) {
		read(data, 0, data.length);	
	}
}
