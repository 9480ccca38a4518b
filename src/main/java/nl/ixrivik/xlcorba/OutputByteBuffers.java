/*
 * Collects output in a growing list of fixed-size heap blocks sharing one byte order, so a message
 * can be sent block by block from buffers().
 */
package nl.ixrivik.xlcorba;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class OutputByteBuffers {
	static public final int DEFAULT_BLOCK_SIZE = 1024;
	private ArrayList<ByteBuffer> buffers = new ArrayList<ByteBuffer>();
	private int blockSize;
	ByteBuffer buffer = null;
	
	/**
	 * Earlier blocks are always full when a new one starts, so with a size that is a multiple of
	 * 8, an offset aligned within a block is also aligned in the whole output.
	 */
	OutputByteBuffers(int size, ByteOrder order) {
		if (size % 8 != 0)
			throw new RuntimeException("Blocksize must be a multiple of 8");
		blockSize = size;
		allocateBuffer(order);
	}

	OutputByteBuffers(int size) {
		this(size, ByteOrder.nativeOrder());
	}

	OutputByteBuffers(ByteOrder order) {
		this(DEFAULT_BLOCK_SIZE, order);
	}

	OutputByteBuffers() {
		this(DEFAULT_BLOCK_SIZE, ByteOrder.nativeOrder());
	}
	
	ByteOrder order() {
		return buffer.order();
	}

	void order(ByteOrder order) {
		buffer.order(order);
	}

	public ArrayList<ByteBuffer> buffers() {
		return buffers;
	}
	
	/**
	 * Pads the position up to a multiple of size; for example, position 13 with size 4 skips 3
	 * bytes to 16. If that reaches the block end, a new block starts at position 0, which is
	 * aligned for any size.
	 */
	public ByteBuffer reserve(int size) {
		if (buffer == null || !buffer.hasRemaining()) {
			allocateBuffer();
		} else {
			if (buffer.position() % size != 0) {
				int alen = size - buffer.position() % size;
				buffer.position(buffer.position() + alen);
			}
			if (!buffer.hasRemaining()) {
				allocateBuffer();
			}
		}
		return buffer;

	}

	private void allocateBuffer(ByteOrder order) {
		buffer = ByteBuffer.allocate(blockSize).order(order);
		buffers.add(buffer);
	}
	
	private void allocateBuffer() {
		allocateBuffer(buffer.order());
	}

	public void write(byte octet) {
		if (buffer == null || !buffer.hasRemaining()) {
			allocateBuffer();
		}
		buffer.put(octet);
	}

	/**
	 * Splits the array across blocks; for example, 10 bytes with 4 left in the current block puts
	 * 4 there and 6 in a new block.
	 */
	public void write(byte[] value, int offset, int len) {
		while (len > 0) {
			if (!buffer.hasRemaining()) {
				allocateBuffer();				
			}
			int chunk = len;
			if (chunk > buffer.remaining())
				chunk = buffer.remaining();
			buffer.put(value, offset, chunk);
			len -= chunk;
			offset += chunk;
		}
	}

	public void write(byte[] value) {
		write(value, 0, value.length);
	}
}
