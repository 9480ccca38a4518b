package nl.ixrivik.xcc.java11;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Listener that copies incoming binary frames into inputStream, where readers block until data,
 * EOF or an error.
 */
public class WebsocketClient implements WebSocket.Listener {

	// maximum size of the input accumulator buffer
	public static int maxBufferSize = 512 * 1024;

	/**
	 * class for timeout exceptions
	 */
	public static class WebsocketTimeoutException extends IOException {
	}

	/** binary messages arriving at the websocket are accumulated here
	 * and are ready for a reader such as {@link BufferedReader} to process
	 */
	public final WSInputStream inputStream = new WSInputStream();

	private WebSocket socket;

	private WebsocketClient() {
	}

	/**
	 * The listener exists before the handshake, so frames arriving before the future completes
	 * still land in inputStream.
	 */
	public static CompletableFuture<WebsocketClient> buildAsync(URI uri) {
		final WebsocketClient client = new WebsocketClient();
		return HttpClient.newHttpClient()
				.newWebSocketBuilder()
				.buildAsync(uri, client)
				.thenApply(ws -> {
					client.socket = ws;
					// Demands the first message; after that, each onBinary asks for the next one
					// through the default Listener implementation.
					ws.request(1);
					return client;
				});
	}

	public static WebsocketClient build(URI uri) throws InterruptedException, ExecutionException {
		return buildAsync(uri).get();
	}

	public CompletableFuture<Void> write (byte[] msg) throws IOException {
		return write(msg, 0, msg.length);
	}

	public CompletableFuture<Void> write(byte[] msg, int offset, int length) throws IOException {
		if (socket == null) throw new IOException("socket not connected yet");
		// Writes after a local or remote close fail instead of being sent.
		if (inputStream.eof) throw new IOException("socket closed");
		// last=true sends each call as one complete binary message; the future completes with null
		// once it is sent.
		return socket.sendBinary(ByteBuffer.wrap(msg, offset, length), true)
				.thenApply(ws -> null);
	}

	/** close the input stream. Pending and future input stream reads
	 * will return EOF once the buffered bytes are read
	 */
	public void close(){
		if (socket != null) {
			// abort drops the connection without a close handshake; closing the stream wakes
			// blocked readers with EOF.
			socket.abort();
			inputStream.close();
		}
	}

	@Override
	public void onOpen(WebSocket webSocket) {
		this.socket = webSocket;
		webSocket.request(1);
	}

	@Override
	public CompletionStage<?> onBinary(WebSocket ws, ByteBuffer buffer, boolean last) {
		// accumulate any binary message in an input stream.
		inputStream.put(buffer);
		// put has already copied the bytes, so handing the buffer back and requesting the next
		// message is fine.
		return WebSocket.Listener.super.onBinary(ws, buffer, last);
	}

	@Override
	public CompletionStage<?> onClose(WebSocket ws, int statusCode, String reason) {
		// A remote close ends the stream for all readers.
		inputStream.close();
		return WebSocket.Listener.super.onClose(ws, statusCode, reason);
	}

	@Override
	public void onError(WebSocket ws, Throwable error) {
		// propagate error
		inputStream.fail(error);
	}

	/**
	 * an InputStream fed from the websocket through
	 * an internal byte buffer
	 */
	public static class WSInputStream extends InputStream {

		// internal accumulator buffer
		private byte[] buffer = new byte[65536] ;

		// read and write pointers. Invariant: 0 <= index <= limit <= buffer.length
		private int index = 0;
		private int limit = 0;

		// error state. Connection has been lost if non-null.
		private IOException error;

		// set to true at EOF
		private boolean eof = false;

		// timeout (ms) for read operations. 0: wait indefinitely
		private long timeout = 0;

		/** Sets the read timeout in milliseconds
		 *  Read methods block at most the given configured time
		 *  before throwing a {@link WebsocketTimeoutException}.
		 */
		public synchronized void setTimeout(long timeout) {
			// Only negatives are rejected; 0 means wait without limit.
			if (timeout < 0)
				throw new InvalidParameterException("timeout");
			this.timeout = timeout;
		}

		/** close the input stream. Pending and future reads
		 *  return EOF once the buffered bytes are read.
		 * */
		@Override
		public synchronized void close() {
			eof = true;
			notifyAll();
		}

		@Override
		public synchronized int read() throws IOException {
			waitForData();
			// Buffered bytes are still delivered after eof; -1 only once the buffer is empty.
			if (index >= limit)
				return -1;
			// Masking gives the 0..255 range InputStream requires, e.g. byte -1 becomes 255.
			return buffer[index++] & 0xff;
		}

		@Override
		public synchronized int read(byte[] b, int off, int len) throws IOException {
			waitForData();
			if (index >= limit)
				return -1;
			// May return fewer than len bytes; callers loop for the rest.
			final int todo = Math.min(len, limit - index);
			System.arraycopy(buffer, index, b, off, todo);
			index += todo;
			return todo;
		}

		@Override
		public synchronized int available() {
			return limit - index;
		}


		@Override
		public String toString() {
			return "WS-input [index=" + index + ",limit=" + limit + ",error=" + error + ",eof=" + eof + "]";
		}


		// used by WebSocket onBinary event.
		synchronized void put(ByteBuffer source) {
			// After a failure incoming data is dropped; readers get the stored error.
			if (error != null) {
				// no access after error
				return;
			}
			final int required = source.remaining();
			// Pending plus new bytes. The buffer grows to exactly this size, e.g. 60,000 pending +
			// 10,000 new = 70,000 > 65,536. Above 524,288 the stream fails.
			final int min_available = available() + required;

			if (min_available > buffer.length) {
				// not enough buffer.
				if (min_available > maxBufferSize) {
					// unlikely buffer overflow. Fail.
					fail(new IOException("buffer overflow"));
					return;
				}
				// first extend buffer:
				buffer = Arrays.copyOf(buffer, min_available);
			}
			// After any growth, compacting always frees enough room, since buffer.length >=
			// pending + required.
			if (buffer.length - limit < required) {
				// no room at the end, compact buffer
				compact();
			}
			// copy new source to buffer:
			source.get(buffer, limit, required);
			limit += required;
			// Wakes readers blocked in waitForData.
			notifyAll();
		}

		private synchronized void fail( Throwable error ){
			// Only the first error is kept; later ones just wake the waiters.
			if (this.error == null) {
				if (error instanceof IOException)
					this.error = (IOException) error;
				else
					this.error = new IOException(error);
			}
			notifyAll();
		}

		private synchronized void waitForData()
		throws IOException {
			// The deadline is fixed once, so repeated wake-ups do not extend the total wait.
			final long endtime = System.currentTimeMillis() + timeout;
			// The error is checked only when nothing is buffered, so pending data is delivered
			// before the error is thrown.
			while (index >= limit && !eof) {
				if (error != null)
					throw error;
				// wait(0) blocks until notified.
				long wait = (timeout == 0) ? 0 : (endtime - System.currentTimeMillis());
				if (timeout > 0 && wait <= 0)
					throw new WebsocketTimeoutException();
				try {
					wait(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new InterruptedIOException();
				}
			}
		}

		// move substring [index,limit] to [0,]
		private synchronized void compact() {
			if (index == 0)
				return;
			final int nbytes = limit - index;
			if (nbytes > 0)
				System.arraycopy(buffer, index, buffer, 0, nbytes);
			index = 0;
			// e.g. index=100, limit=150: the 50 bytes move to 0..49, index=0, limit=50.
			limit = nbytes;
		}
	}

	// test app sending stdin to ws, to be used in a console
	static class LineReader implements Runnable {

		/**
		 * Sends each stdin line until "quit"; "quit" itself is sent before the loop ends.
		 */
		private WebsocketClient ws;

		public LineReader(WebsocketClient ws) {
			this.ws = ws;
		}

		@Override
		public void run() {
			String line = null;

			BufferedReader rdr = new BufferedReader(new InputStreamReader(System.in));
			try {
				while (!"quit".equals(line)) {
					line = rdr.readLine();
					System.out.println("sending "+line);
					ws.write(line.getBytes(StandardCharsets.UTF_8));
				}
			}
			catch (Exception e2) {	}
			ws.close();
		}
	}

	static class InputStreamPrinter implements Runnable {

		private InputStream input;
		private byte[] buffer = new byte[20];

		public InputStreamPrinter(InputStream input) {
			this.input = input;
		}

		@Override
		public void run() {
			try {
				while (true) {
					int n = input.read(buffer);
					// At EOF n is -1 and the String constructor throws, which ends the loop
					// through the catch.
					System.out.println("read " + new String(buffer, 0, n));
				}
			} catch (Exception eof) {
				System.out.println("input reader error "+eof);
			}
		}
	}

	public static void main(String[] args) {
		try {
			WebsocketClient client = build(new URI("ws://localhost:4888/"));
			client.inputStream.setTimeout(10_000);
			new Thread(new WebSocketClient(client, 3)).start();

			// Polls until a remote close or close() sets EOF.
			while (!client.inputStream.eof) { // wait for end
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			System.out.println("error: "+ e);
			e.printStackTrace();
		}
	}

	/**
	 * Fixed test payload sent for \ping.
	 */
	private static String ping = "|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----|====|----";

	/**
	 *  The ws client reads stdin and sends messages to the server.
	 *  Interpret internal messages as follows:
	 *    \read:  let the next reader thread (round robin) read once from
	 *            the input stream and print the result to stdout.
	 *    \ping:  send a fixed test message
	 *    \quit:  stop reading stdin and close the socket
	 *
	 */
	private static class WebSocketClient implements Runnable {

		private WebsocketClient ws;
		private InputStreamReaderThread[] readers;
		private int nextReader = 0;

		public WebSocketClient(WebsocketClient ws, int n_readers) {
			this.ws = ws;
			readers = new InputStreamReaderThread[n_readers];
			for (int i = 0; i < readers.length; ++i) {
				readers[i] = new InputStreamReaderThread(ws.inputStream, ""+i);
				readers[i].start();
			}
		}

		@Override
		public void run() {
			String line = null;

			BufferedReader rdr = new BufferedReader(new InputStreamReader(System.in));
			try {
				while (!"\\quit".equals(line)) {
					line = rdr.readLine();
					if (line.startsWith("\\read")) {
						// notify requires holding that reader's monitor.
						synchronized (readers[nextReader]) {
							readers[nextReader].notify();
						}
						// Round robin, e.g. with 3 readers: 0, 1, 2, 0.
						nextReader = (nextReader + 1) % readers.length;
					} else {
						if (line.equals("\\ping"))
							line = ping;
						// CRC32 of the same UTF-8 bytes that are sent.
						System.out.println("sending "+line+", checksum: " + checksum(line));
						ws.write(line.getBytes(StandardCharsets.UTF_8));
					}
				}
			}
			catch (Exception e2) {
				System.out.println("line reader error: " + e2);
			}
			ws.close();
		}
	}

	/** A thread to read a socket input stream.
	 *
	 */
	private static class InputStreamReaderThread extends Thread {

		private InputStream input;
		private byte[] buffer = new byte[500];
		private String id;

		public InputStreamReaderThread(InputStream input, String id) {
			this.input = input;
			this.id = id;
		}

		@Override
		public void run() {
			// The outer loop keeps the thread alive after a read error; it goes back to waiting.
			while (true) {
				try {
					while (true) {
						synchronized (this){
							// idle until the main thread notifies this one
							this.wait();
							System.out.println("reader-"+id+" reading");
							// Reads at most 500 bytes per wake-up.
							int n = input.read(buffer);
							System.out.println("reader-"+id+" read "+n+" bytes: " + new String(buffer, 0, n));
						}
					}
				} catch (Exception eof) {
					System.out.println("socket read error: "+eof);
				}
			}
		}

	}

	private static long checksum( String line ){
	   	final byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
	   	return checksum( bytes, 0, bytes.length );
	}

	private static long checksum( byte[] bytes, int offset, int length ){
		final Checksum checksum = new CRC32();
		checksum.update(bytes, offset, length);
		return checksum.getValue();
	}
}
