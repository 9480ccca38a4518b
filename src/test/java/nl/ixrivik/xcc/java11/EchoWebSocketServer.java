/*
 * Serves loopback WebSocket connections for tests. The constructor binds the listening socket and
 * starts a daemon accept loop, which runs serve on a new thread for each accepted socket. serve
 * reads the HTTP upgrade request and answers the handshake, then reads client frames and writes
 * replies through frame. The connection ends on a close, the message "bye", or any exception.
 * Threads share only the listening socket and lastRequest, which each new handshake overwrites.
 */
package nl.ixrivik.xcc.java11;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Test helper: a loopback WebSocket endpoint (RFC 6455, no extensions, frames under 126 bytes) that
 * sends every message back as one binary message, and answers a close with a close. The message
 * "bye" makes it close the connection itself.
 */
public class EchoWebSocketServer implements AutoCloseable {
	private final ServerSocket server;
	/** The request line of the last handshake. */
	volatile String lastRequest;

	public EchoWebSocketServer(int port) throws IOException {
		server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			try {
				while (true) {
					// close() closes this server socket, which makes accept throw and ends the
					// loop through the empty catch. The daemon flag keeps the thread from holding
					// the JVM open.
					Socket s = server.accept();
					new Thread(() -> serve(s)).start();
				}
			} catch (IOException closed) {
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private void serve(Socket s) {
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			String key = null;
			StringBuilder head = new StringBuilder();
			// Reads one byte at a time up to the blank line, so no byte of the first frame is
			// taken into the header text.
			while (head.indexOf("\r\n\r\n") < 0)
				head.append((char) in.readUnsignedByte());
			String[] lines = head.toString().split("\r\n");
			lastRequest = lines[0];
			for (String line : lines)
				if (line.toLowerCase().startsWith("sec-websocket-key:"))
					key = line.substring(18).trim();
			// The accept value is the Base64 of the SHA-1 of the client's key followed by the
			// fixed GUID of the WebSocket handshake. The client checks this value before it treats
			// the upgrade as done.
			byte[] sha = MessageDigest.getInstance("SHA-1")
					.digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
			out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
					+ Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			while (true) {
				// Only the low four bits of the first byte are kept, so the FIN bit is not looked
				// at. The second byte holds the mask bit (0x80) and a 7-bit payload length.
				int opcode = in.readUnsignedByte() & 0x0f, b1 = in.readUnsignedByte();
				byte[] mask = new byte[4];
				if ((b1 & 0x80) != 0)
					in.readFully(mask);
				byte[] data = new byte[b1 & 0x7f];
				in.readFully(data);
				// For an unmasked frame the mask stays all zero, so the XOR leaves the payload as
				// it is.
				for (int i = 0; i < data.length; i++)
					data[i] ^= mask[i % 4];
				if (opcode == 8) {
					frame(out, 8, data);
					return;
				}
				// Continuation, text and binary frames (opcodes 0 to 2) fall through and are
				// echoed. Every higher opcode except close is dropped.
				if (opcode > 2)
					continue; // ping, pong
				if (new String(data, StandardCharsets.ISO_8859_1).equals("bye")) {
					frame(out, 8, new byte[0]);
					return;
				}
				frame(out, 2, data);
			}
		} catch (Exception closed) {
		}
	}

	/**
	 * Sends one unmasked frame with FIN set. The length is written as a single byte, which is why
	 * payloads must stay under 126.
	 */
	private static void frame(OutputStream out, int opcode, byte[] data) throws IOException {
		out.write(0x80 | opcode);
		out.write(data.length);
		out.write(data);
		out.flush();
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
