/*
 * Carries a BinaryValue as an out or inout parameter: _read replaces value with one decoded by
 * BinaryValueHelper, _write encodes the current value through that helper, and _type returns its
 * TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class BinaryValueHolder	implements org.omg.CORBA.portable.Streamable
{
	public nl.ixrivik.xcc.corba.CSI.BinaryValue value;

	public BinaryValueHolder ()
	{
	}
	public BinaryValueHolder (final nl.ixrivik.xcc.corba.CSI.BinaryValue initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = nl.ixrivik.xcc.corba.CSI.BinaryValueHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		nl.ixrivik.xcc.corba.CSI.BinaryValueHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return nl.ixrivik.xcc.corba.CSI.BinaryValueHelper.type();
	}
}
