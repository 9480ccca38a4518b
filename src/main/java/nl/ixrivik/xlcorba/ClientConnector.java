/*
 * Abstracts the byte transport under a client connection: it writes and reads whole or partial
 * byte arrays and closes, reporting failures as COMM_FAILURE.
 */
package nl.ixrivik.xlcorba;

import org.omg.CORBA.COMM_FAILURE;

public interface ClientConnector {
	public void write(byte [] buffer) throws COMM_FAILURE;
	public void write(byte [] buffer, int offset, int length) throws COMM_FAILURE;
	public void read(byte [] buffer) throws COMM_FAILURE;
	public void read(byte [] buffer, int offset, int length) throws COMM_FAILURE;
	public void close() throws COMM_FAILURE;
}
