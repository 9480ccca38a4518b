/*
 * Carries a BinaryWriter reference as an out or inout parameter: _read and _write move value
 * through BinaryWriterHelper, and _type returns that helper's cached interface TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class BinaryWriterHolder	implements org.omg.CORBA.portable.Streamable
{
	public nl.ixrivik.xcc.corba.CSI.BinaryWriter value;

	public BinaryWriterHolder ()
	{
	}
	public BinaryWriterHolder (final nl.ixrivik.xcc.corba.CSI.BinaryWriter initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = nl.ixrivik.xcc.corba.CSI.BinaryWriterHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		nl.ixrivik.xcc.corba.CSI.BinaryWriterHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return nl.ixrivik.xcc.corba.CSI.BinaryWriterHelper.type();
	}
}
