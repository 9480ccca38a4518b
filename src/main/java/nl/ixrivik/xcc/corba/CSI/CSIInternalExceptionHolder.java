/*
 * Holds a CSIInternalException for the ORB's streaming interface: _read replaces value with one
 * decoded by CSIInternalExceptionHelper, _write encodes the current value through the same helper,
 * and _type returns that helper's TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class CSIInternalExceptionHolder	implements org.omg.CORBA.portable.Streamable
{
	public nl.ixrivik.xcc.corba.CSI.CSIInternalException value;

	public CSIInternalExceptionHolder ()
	{
	}
	public CSIInternalExceptionHolder (final nl.ixrivik.xcc.corba.CSI.CSIInternalException initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.type();
	}
}
