/*
 * Carries a CallStatistics as an out or inout parameter: _read decodes value through
 * CallStatisticsHelper, _write encodes the current value through that helper, and _type reports
 * the struct TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class CallStatisticsHolder	implements org.omg.CORBA.portable.Streamable
{
	public nl.ixrivik.xcc.corba.CSI.CallStatistics value;

	public CallStatisticsHolder ()
	{
	}
	public CallStatisticsHolder (final nl.ixrivik.xcc.corba.CSI.CallStatistics initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = nl.ixrivik.xcc.corba.CSI.CallStatisticsHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		nl.ixrivik.xcc.corba.CSI.CallStatisticsHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return nl.ixrivik.xcc.corba.CSI.CallStatisticsHelper.type();
	}
}
