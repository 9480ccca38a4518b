/*
 * Wraps a GenericComponent array so it can travel as an out or inout argument: _read swaps in the
 * array that ComponentSeqHelper decodes, _write encodes the current array, and _type reports the
 * sequence TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class ComponentSeqHolder	implements org.omg.CORBA.portable.Streamable
{
	public nl.ixrivik.xcc.corba.CSI.GenericComponent[] value;

	public ComponentSeqHolder ()
	{
	}
	public ComponentSeqHolder (final nl.ixrivik.xcc.corba.CSI.GenericComponent[] initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = nl.ixrivik.xcc.corba.CSI.ComponentSeqHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		nl.ixrivik.xcc.corba.CSI.ComponentSeqHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return nl.ixrivik.xcc.corba.CSI.ComponentSeqHelper.type();
	}
}
