/*
 * Carries a BinaryReader reference as an out or inout parameter: the ORB fills or drains value
 * through _read and _write, which call BinaryReaderHelper, and _type reports that helper's cached
 * TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class BinaryReaderHolder	implements org.omg.CORBA.portable.Streamable
{
	public nl.ixrivik.xcc.corba.CSI.BinaryReader value;

	public BinaryReaderHolder ()
	{
	}
	public BinaryReaderHolder (final nl.ixrivik.xcc.corba.CSI.BinaryReader initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = nl.ixrivik.xcc.corba.CSI.BinaryReaderHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		nl.ixrivik.xcc.corba.CSI.BinaryReaderHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return nl.ixrivik.xcc.corba.CSI.BinaryReaderHelper.type();
	}
}
