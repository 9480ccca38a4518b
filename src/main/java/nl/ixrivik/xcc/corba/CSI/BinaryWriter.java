/*
 * Remote BinaryWriter reference type, joining the BinaryWriterOperations calls with CORBA object
 * behaviour.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface BinaryWriter
	extends BinaryWriterOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
