package nl.ixrivik.xcc.csi.corba;

import java.io.IOException;

import nl.ixrivik.xcc.corba.CSI.BinaryReader;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.javacompliance.JavaCompliance;
import nl.ixrivik.xcc.ui.csi.RandomAccessInputStream;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * An InputStream that reads from XCC.
 * 
 */
public class BinaryInputStream extends RandomAccessInputStream {

	private static int defaultBufferSize = 100000;
	private BinaryReader inputReader;
	private boolean eod = false; /* end of data access flag */
	/**
	 * fill2 can replace this array with one returned by the reader, so its length can differ from
	 * the requested size.
	 */
	private byte buf[]; /* buffer storing a chunk of data */
	private int count; /* amount of valid data in buffer */
	private int pos; /* current read position in buffer */
	private int markpos = -1; /* position in buffer marked */
	private int marklimit; /* maximum read ahead allowed */
	private int streamPosition; /* position in the full stream */

	/**
	 * Create a new input stream, reads begin from the beginning of the XCC
	 * stream.
	 * @param inputReader
	 */
	public BinaryInputStream(BinaryReader inputReader) {
		this(inputReader, defaultBufferSize);
	}

	/**
	 * Create an input stream with the specified buffer size, reads begin from
	 * the beginning of the XCC stream.
	 * @param inputReader
	 * @param size Buffer size to use
	 */
	public BinaryInputStream(BinaryReader inputReader, int size) {
		if (size <= 0) {
			throw new IllegalArgumentException("Buffer size <= 0");
		}
		if (inputReader == null) {
			throw new NullPointerException("inputReader");
		}
		this.inputReader = inputReader;
		this.buf = new byte[size];
	}

	/**
	 * Fills in the buffer with more data from XCC.
	 */
	private void fill() throws IOException {
		try {
			fill2();
		} catch (CSIInternalException e) {
			throw JavaCompliance.ioException(e.getMessage(), e);
		}
	}

	private void fill2() throws CSIInternalException {
		if (eod) {
			return;
		}

		// Without a mark, the buffered bytes are discarded. With a full buffer, the marked bytes
		// are shifted to the front, or the mark is dropped once marklimit is reached. Otherwise
		// the buffer grows, for example from 100000 to min(200000, 150000) = 150000 when marklimit
		// is 150000.
		if (markpos < 0) {
			/* No buffer contents to worry about */
			pos = 0;
		} else if (pos >= buf.length) {
			if (markpos > 0) {
				/* Shuffle buffer contents to mark */
				int sz = pos - markpos;
				System.arraycopy(buf, markpos, buf, 0, sz);
				pos = sz;
				markpos = 0;
			} else if (buf.length >= marklimit) {
				markpos = -1; /* Buffer full: no longer hold mark */
				pos = 0;
			} else {
				/* Free up at least a little space in the buffer */
				int nsz = Math.min(pos * 2, marklimit);
				byte nbuf[] = new byte[nsz];
				System.arraycopy(buf, 0, nbuf, 0, pos);
				buf = nbuf;
			}
		}
		count = pos;
		
		// Only the free space is requested. A reply shorter than the request is taken as the end
		// of data.
		byte[] data = inputReader.read(buf.length - pos);
		int n = data.length;
		streamPosition += n;
		this.eod = n < buf.length - pos;
		if (n > 0) {
			count = n + pos;
			if(pos > 0) {
				System.arraycopy(data, 0, buf, pos, n);
			} else {
				// The reply length equals the request unless at end of data, so using the reply as
				// the buffer normally keeps the buffer size.
				buf = data;
			}
		}
	}

	/**
	 * Returns the next byte of data and -1 when the end of the stream is
	 * reached.
	 * @throws IOException
	 */
	@Override
	public synchronized int read() throws IOException {
		if (pos >= count) {
			fill();
			if (pos >= count) {
				return -1;
			}
		}
		// The 0xff mask returns bytes as 0-255, keeping -1 for end of stream.
		return buf[pos++] & 0xff;
	}

	/**
	 * Reads into the specified byte array.
	 * @param b The byte array to update
	 * @param off The start position in the byte array
	 * @param len The maximum amount of bytes to read
	 * @return The number of bytes read, or -1 when the end of the stream is reached.
	 * @throws IOException
	 */
	private int read1(byte[] b, int off, int len) throws IOException {
		int avail = count - pos;
		if (avail <= 0) {
			fill();
			avail = count - pos;
			if (avail <= 0) {
				return -1;
			}
		}
		int nBytesToReturn = Math.min(avail, len);
		System.arraycopy(buf, pos, b, off, nBytesToReturn);
		pos += nBytesToReturn;

		return nBytesToReturn;
	}

	@Override
	public synchronized int read(byte b[], int off, int len) throws IOException {
		// Throws if off or len is negative, if off + len overflows, or if the range exceeds b.
		if ((off | len | (off + len) | (b.length - (off + len))) < 0) {
			throw new IndexOutOfBoundsException();
		}
		if (len == 0) {
			return 0;
		}

		int n = read1(b, off, len);
		if (n <= 0) {
			return n;
		}
		int n1;
		// Keeps reading until len bytes are read or the data ends. Once some bytes have been read,
		// the partial count is returned instead of -1.
		for (; n < len; n += n1) {
			n1 = read1(b, off + n, len - n);
			if (n1 <= 0) {
				break;
			}
		}
		return n;
	}

	/**
	 * Skip a number of bytes.
	 * @param n The number of bytes to skip
	 * @return The number of bytes skipped
	 */
	@Override
	public synchronized long skip(long n) throws IOException {
		if (n <= 0) {
			return 0;
		}
		long skipped = Math.min(count - pos, n);
		if ((skipped < n) && !eod) {
			if(markpos < 0 || n > marklimit) {
				/* No mark, or skip too far: reset buffer */
				skipped = Math.min(available(), n);
				markpos = -1;
				count = 0;
			} else {
				skipped = count - pos;
				pos = count;
				fill();
				if((count - pos) < n - skipped) {
					skipped += count - pos;
					pos = count;
					fill();
				}
				long rest = Math.min(count - pos, n - skipped);
				pos = (int)(pos + rest);
				return skipped + rest;
			}
		}
		/* Avoid skipping past end of data (when eod == true) */	
		if(pos < count) {
			pos = (int)(pos + skipped);
		}
		return skipped;
	}

	@Override
	public synchronized int available() throws IOException {
		return count - pos;
	}

	@Override
	public synchronized void mark(int readlimit) {
		marklimit = readlimit;
		markpos = pos;
	}

	@Override
	public synchronized void reset() throws IOException {
		if (markpos < 0) {
			throw new IOException("Resetting to invalid mark");
		}
		pos = markpos;
	}

	@Override
	public boolean markSupported() {
		return true;
	}
	
	@Override
	public int getPosition() throws IOException {
		// streamPosition counts the bytes fetched from the reader, so the bytes not yet read are
		// subtracted. Example: 300000 fetched with 40000 unread gives 260000.
		return streamPosition - available();
	}
	
	@Override
	public void seek(int position) throws IOException {
		if (position < 0) {
			throw new IllegalArgumentException("Position: " + position);
		}
		if(position == getPosition()) {
			return;
		}
		try {
			inputReader.seek(position);
			streamPosition = position;
			// After a seek, the buffer and mark are dropped, so the next read fetches from the new
			// position.
			markpos = -1;
			pos = 0;
			count = 0;
			eod = false;
		} catch (CSIInternalException e) {
			throw JavaCompliance.ioException(e.getMessage(), e);
		}
	}

	@Override
	public void close() throws IOException {
		buf = null;
		eod = true;
		if (inputReader == null) {
			return;
		}
		try {
			inputReader.close();
		} catch (CSIInternalException e) {
			throw JavaCompliance.ioException(e.getMessage(), e);
		} catch (OBJECT_NOT_EXIST exist) {
			// The reader no longer exists; nothing left to close
		} finally {
			// Clearing the reader makes a second close return early, and toString reports the
			// stream as closed.
			inputReader = null;
		}
	}

	/**
	 * Returns the remaining buffered bytes first, then the next chunk, and null once the data has
	 * ended. The chunk returned is the buffer array itself.
	 */
	public synchronized byte[] readnext() throws CSIInternalException {
		int avail = count - pos;
		if(avail > 0) {
			byte[] data = new byte[avail];
			System.arraycopy(buf, pos, data, 0, avail);
			pos = count;
			return data;
		}
		if (eod) {
			return null;
		}
		fill2();
		if (count <= pos) {
			return null;
		}
		pos = count;
		return buf;
	}

	@Override
	public String toString() {
		if(inputReader == null) {
			return getClass().getName() + "[state=closed]";
		}
		return getClass().getName() + "[streamPosition=" + streamPosition + ",available=" + (count - pos) + ",mark=" + markpos + "]";
	}
}
