package nl.ixrivik.xcc.csi.corba;

import java.io.IOException;
import java.io.OutputStream;

import nl.ixrivik.xcc.corba.CSI.BinaryWriter;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;

/**
 * Stream that sends output to a XCC BinaryWriter
 * 
 */
public class BinaryOutputStream extends OutputStream {

	private static int defaultBufferSize = 100000;
	/* XCC stream to write to */
	private BinaryWriter writer;
	private int streampos = 0;
	private byte buf[];
	private int count;
	private boolean closed;

	/**
	 * Creates a new OutputStream, output sent to the specified BinaryWriter.
	 * 
	 * @param writer BinaryWriter object
	 */
	public BinaryOutputStream(BinaryWriter writer) {
		this(writer, defaultBufferSize);
	}

	/**
	 * Creates a new OutputStream, output sent to the specified BinaryWriter.
	 * 
	 * @param writer BinaryWriter object
	 * @param bufferSize Buffer size to use
	 */
	public BinaryOutputStream(BinaryWriter writer, int bufferSize) {
		if (bufferSize <= 0) {
			throw new IllegalArgumentException("Buffer size <= 0");
		}
		if (writer == null) {
			throw new NullPointerException("writer");
		}
		this.writer = writer;
		buf = new byte[bufferSize];
	}

	/**
	 * Every writer failure becomes an IOException carrying only the message. streampos counts only
	 * successful writes.
	 */
	private void writeArray(byte[] data, boolean lastWrite) throws IOException {
		try {
			writer.write(data, lastWrite);
		} catch (CSIInternalException e) {
			throw new IOException("Failed to write to stream: " + e.message);
		} catch (Exception e) {
			throw new IOException("Failed to write to stream: " + e.getMessage());
		}
		streampos += data.length;
	}

	/**
	 * Flushes the buffer to the BinaryWriter.
	 * @throws IOException
	 */
	private synchronized void flushBuffer(boolean lastWrite) throws IOException {
		if (count > 0) {
			byte[] data = buf;
			// A full buffer is sent as it is. A partial buffer is copied to exactly count bytes so
			// the writer receives no stale bytes.
			if(count < buf.length) {
				data = new byte[count];
				System.arraycopy(buf, 0, data, 0, count);
			}
			writeArray(data, lastWrite);
			count = 0;
		} else if(lastWrite) {
			// Even with nothing buffered, the final write still sends an empty array flagged as
			// last.
			writeArray(new byte[0], true);
		}
	}

	/**
	 * Writes a byte to the output buffer
	 * @param b byte to write
	 * @throws IOException
	 */
	@Override
	public synchronized void write(int b) throws IOException {
		if (count >= buf.length) {
			flush();
		}
		buf[count++] = (byte) b;
	}

	/**
	 * Writes a byte array to the XCC stream.
	 * @param b The byte array to write
	 * @param off The start position in the byte array
	 * @param len The number of bytes to write
	 * @throws IOException
	 */
	@Override
	public synchronized void write(byte b[], int off, int len) throws IOException {
		// Data at least the buffer size skips the buffer. Pending bytes are flushed first to keep
		// the order, and a copy is made only for a slice of b.
		if (len >= buf.length) {
			/*
			 * If the request length exceeds the size of the output buffer, flush
			 * the output buffer and then write the data directly.
			 */
			flush();
			byte[] copy = b;
			if(off != 0 || len != b.length) {
				copy = new byte[len];
				System.arraycopy(b, off, copy, 0, len);
			}
			writeArray(copy, false);
		} else {
			if (len > buf.length - count) {
				flush();
			}
			System.arraycopy(b, off, buf, count, len);
			count += len;
		}
	}

	/**
	 * Flush contents of the buffer
	 */
	@Override
	public void flush() throws IOException {
		flushBuffer(false);
	}

	/**
	 * Flushes the buffer as the last write to the BinaryWriter.
	 * Closing a previously closed stream has no effect
	 */
	@Override
	public void close() throws IOException {
		if (closed) {
			return;
		}
		flushBuffer(true);
		// Set only after the final flush succeeds, so a close that failed can be tried again.
		closed = true;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[state = " + ((closed) ? "closed" : "open") + ", position = " + streampos + "]";
	}
}
