/*
 * Adapts a WebsocketClient to the byte-oriented ClientConnector read and write calls. The socket
 * is opened lazily by the first write, and reads only use an existing socket. Any I/O failure
 * closes and drops the socket and is rethrown as COMM_FAILURE, so the next write opens a fresh
 * connection.
 */
package nl.ixrivik.xcc.java11;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;

import nl.ixrivik.xlcorba.ClientConnector;

import org.omg.CORBA.COMM_FAILURE;

public class WebSocketClientConnector implements ClientConnector {

	private URI url;

	private WebsocketClient webSocket;

	/**
	 * creates a connector for the given url
	 *
	 * @param urlText target url
	 */
	public WebSocketClientConnector(String urlText) {
		try {
			url = new URI(urlText);
		} catch (URISyntaxException e) {
			// A malformed URL fails at construction as an unchecked CORBA exception.
			throw new COMM_FAILURE(e.getMessage());
		}
	}

	private void connect() throws IOException, InterruptedException, ExecutionException {
		if (webSocket == null){
			webSocket = WebsocketClient.build(url);
			// 30 mins timeout:
			webSocket.inputStream.setTimeout(30*60000);
		}
	}

	private synchronized InputStream getInputStream() throws IOException {
		// Reads never connect, so a read before the first write fails at once.
		if (webSocket == null) throw new COMM_FAILURE();
		return webSocket.inputStream;
	}


	@Override
	public void write(byte[] buf) throws COMM_FAILURE  {
		write (buf, 0, buf.length);
	}

	@Override
	public synchronized void write(byte[] buf, int pos, int length) throws COMM_FAILURE  {
		try {
			if (webSocket == null ) connect();
			// Waits until it is sent: a send while another is pending fails.
			webSocket.write(buf, pos, length).get();
		}
		catch (IOException | InterruptedException | ExecutionException ie) {
			// Dropping the socket here makes the next write reconnect.
			close();
			throw new COMM_FAILURE(ie.getMessage());
		}
	}


	@Override
	public void read(byte[] buf) throws COMM_FAILURE  {
		read (buf, 0, buf.length);
	}

	@Override
	public void read(byte[] buf, int pos, int length) throws COMM_FAILURE  {
		InputStream in = null;
		try {
			in = getInputStream();
			// Loops until exactly length bytes have arrived; for example, a 10-byte read served as
			// 6 then 4 bytes takes two passes. A 30-minute read timeout surfaces as an IOException
			// and goes through the catch below.
			while (length > 0) {
				int received=in.read(buf, pos, length);
				if (received < 0) throw new IOException("socket closed");
				length -= received;
				pos    += received;
			}
		}
		catch (IOException ie) {
			synchronized (this) {
				// Only drop the socket this read was using, not one opened since by a writer.
				if (webSocket != null && webSocket.inputStream == in) close();
			}
			throw new COMM_FAILURE(ie.getMessage());
		}
	}


	public synchronized void close () throws COMM_FAILURE  {
		if (webSocket != null){
			webSocket.close();
			webSocket = null;
		}
	}

}
