/*
 * Declares the remote calls on a BinaryReader: read bytes for a requested length, seek to a stream
 * position, and close. Each call may throw CSIInternalException.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface BinaryReaderOperations
{
	byte[] read(int bufferLength) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
	void seek(int streamPosition) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
	void close() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
}
