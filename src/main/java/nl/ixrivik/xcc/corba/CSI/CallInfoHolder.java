/*
 * Carries a CallInfo as an out or inout parameter: _read decodes value through CallInfoHelper,
 * _write encodes it through the same helper, and _type returns the struct TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class CallInfoHolder	implements org.omg.CORBA.portable.Streamable
{
	public nl.ixrivik.xcc.corba.CSI.CallInfo value;

	public CallInfoHolder ()
	{
	}
	public CallInfoHolder (final nl.ixrivik.xcc.corba.CSI.CallInfo initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = nl.ixrivik.xcc.corba.CSI.CallInfoHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		nl.ixrivik.xcc.corba.CSI.CallInfoHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return nl.ixrivik.xcc.corba.CSI.CallInfoHelper.type();
	}
}
