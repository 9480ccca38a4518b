/*
 * Tests the WebSocket client transport in two ways. The first test builds it through
 * WebSocketClientCreator from a tunnel property and runs it against EchoWebSocketServer. The other
 * tests drive WebsocketClient.WSInputStream directly: buffered bytes are read before an overflow
 * error, data put before a close is still read before end of stream, and a read with no data times
 * out.
 */
package nl.ixrivik.xcc.java11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Test;
import org.omg.CORBA.COMM_FAILURE;

import nl.ixrivik.xlcorba.ClientConnector;

/** The WebSocket transport for ws:/wss: hosts, as XlORB builds it, against a loopback endpoint. */
public class WebSocketClientConnectorTest {

	/** What was written is read back across messages; a remote close fails the read, and the next write reconnects. */
	@Test
	public void readsWhatWasWrittenAndTheNextWriteAfterARemoteCloseReconnects() throws Exception {
		// The fixed port 4889 must match the port in the tunnel property below.
		try (EchoWebSocketServer server = new EchoWebSocketServer(4889)) {
			Properties props = new Properties();
			props.setProperty("nl.ixrivik.XlORB.tunnel", "ws://127.0.0.1:4889");
			WebSocketClientCreator creator = new WebSocketClientCreator();
			creator.init(props);
			// The connection goes to the tunnel address, not to the host and port passed here.
			ClientConnector c = creator.createClientConnector("ignored.example", 1791);
			c.write("GIOP".getBytes(StandardCharsets.US_ASCII));
			c.write(new byte[] { 1, 2, 0, 0 }, 0, 2);
			byte[] buf = new byte[6];
			// The six bytes span two echoed messages, "GIOP" and the first two bytes of the second
			// write, so the read has to join messages.
			c.read(buf);
			assertArrayEquals(new byte[] { 'G', 'I', 'O', 'P', 1, 2 }, buf);
			assertEquals("GET /phonews/phonews HTTP/1.1", server.lastRequest);

			// "bye" makes the echo server send a close of its own. The following read must then
			// fail with COMM_FAILURE instead of blocking.
			c.write("bye".getBytes(StandardCharsets.US_ASCII));
			try {
				c.read(new byte[1]);
				fail("read after remote close");
			} catch (COMM_FAILURE expected) {
			}
			// The accept loop is still running, so this write opens a new connection and
			// handshake, and "ok" comes back over it.
			c.write("ok".getBytes(StandardCharsets.US_ASCII));
			c.read(buf, 0, 2);
			assertEquals("ok", new String(buf, 0, 2, StandardCharsets.US_ASCII));
			c.close();
		}
	}

	@Test
	public void bufferedBytesComeBeforeAnOverflowError() throws Exception {
		WebsocketClient.WSInputStream in = new WebsocketClient.WSInputStream();
		byte[] first = new byte[60000];
		first[59999] = 7;
		in.put(ByteBuffer.wrap(first));
		// 60000 plus 10000 bytes is 70000, more than 65536, so the buffer must grow. The third put
		// goes past WebsocketClient.maxBufferSize.
		in.put(ByteBuffer.wrap(new byte[10000])); // grows past the initial 64 KiB
		in.put(ByteBuffer.wrap(new byte[WebsocketClient.maxBufferSize]));
		byte[] buf = new byte[70000];
		int n = 0;
		// read may return fewer bytes than asked for, so the offset moves on by each count until
		// all 70000 are in.
		while (n < buf.length)
			n += in.read(buf, n, buf.length - n);
		// The marker at offset 59999 shows that the bytes kept their order across the growth.
		assertEquals(7, buf[59999]);
		try {
			// The overflow is reported only after the 70000 buffered bytes have been consumed.
			in.read();
			fail("no overflow error");
		} catch (IOException e) {
			assertEquals("buffer overflow", e.getMessage());
		}
	}

	@Test
	public void bytesBufferedBeforeACloseAreStillRead() throws Exception {
		WebsocketClient.WSInputStream in = new WebsocketClient.WSInputStream();
		in.put(ByteBuffer.wrap(new byte[] { 7 }));
		in.close();
		assertEquals(7, in.read());
		// After the buffered byte, the closed stream reports end of stream with -1.
		assertEquals(-1, in.read());
	}

	@Test
	public void readTimesOutWithoutData() throws Exception {
		WebsocketClient.WSInputStream in = new WebsocketClient.WSInputStream();
		in.setTimeout(200);
		long start = System.currentTimeMillis();
		try {
			in.read();
			fail("no timeout");
		} catch (WebsocketClient.WebsocketTimeoutException expected) {
			// The check allows 10 ms below the 200 ms timeout.
			assertTrue(System.currentTimeMillis() - start >= 190);
		}
	}
}
