/*
 * Declares the calls on a BinaryWriter: write a byte buffer, flagged when it is the last one, and
 * close. Each call may throw CSIInternalException.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface BinaryWriterOperations
{
	void write(byte[] data, boolean lastBuffer) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
	void close() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
}
