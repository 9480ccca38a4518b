package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL interface "BinaryReader"
 */
public interface BinaryReader
		extends BinaryReaderOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
