/*
 * Blocking TCP transport to one host and port. The socket is opened on the first write, reads need
 * an open socket, and an I/O failure closes the socket so that the next write reconnects.
 */
package nl.ixrivik.xlcorba;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.omg.CORBA.COMM_FAILURE;

public class TCPClientConnector implements ClientConnector {
	private String host;
	private int port;
	private Socket socket;
	
	public TCPClientConnector(String defaultHost, int port, String targetHost) {
		// A non-null targetHost takes precedence over defaultHost.
		host = targetHost == null ? defaultHost : targetHost;
		this.port = port;
	}
			
	private void connect() throws IOException {
		if (socket == null) socket = new Socket(host, port);		
	}
	
	private synchronized OutputStream getOutputStream() throws IOException {
		if (socket == null) connect();
		return socket.getOutputStream();		
	}
	
	private synchronized InputStream getInputStream() throws IOException {
		if (socket == null) throw new COMM_FAILURE();
		return socket.getInputStream();		
	}

	@Override
	public void write(byte[] buffer) throws COMM_FAILURE {
		write(buffer, 0, buffer.length);
	}

	@Override
	public synchronized void write(byte[] buffer, int offset, int length) throws COMM_FAILURE {
		try {
			getOutputStream().write(buffer, offset, length);
		} catch (IOException e) {
			close();
			throw (COMM_FAILURE) new COMM_FAILURE(e.getMessage()).initCause(e);
		}
	}

	@Override
	public void read(byte[] buffer) throws COMM_FAILURE {
		read(buffer, 0, buffer.length);		
	}

	@Override
	public void read(byte[] buffer, int offset, int length) throws COMM_FAILURE {
		try {
			InputStream is = getInputStream();
			// Loops until all length bytes have arrived, since one read may return fewer; end of
			// stream closes the socket and raises COMM_FAILURE.
			while(length > 0) {
				int rl = is.read(buffer, offset, length);
				if (rl < 0) {
					close();
					throw new COMM_FAILURE("Connection closed");
				}
				length -= rl;
				offset += rl;
			}
		} catch (IOException e) {
			close();
			throw new COMM_FAILURE(e.getMessage());
		}
	}

	@Override
	public synchronized void close() throws COMM_FAILURE {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			throw new COMM_FAILURE(e.getMessage());
		} finally {
			socket = null;
		}
	}
}
