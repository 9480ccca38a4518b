/*
 * Holds a FieldValue array for CORBA out and inout parameters; FieldValueSeqHelper does the
 * streaming, and _read reassigns value to the array it returns.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldValueSeqHolder implements org.omg.CORBA.portable.Streamable
{

	public FieldValueSeqHolder()
	{
	}

	public FieldValueSeqHolder(FieldValue[] initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FieldValueSeqHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FieldValueSeqHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FieldValueSeqHelper.type();
	}

	public FieldValue[] value = null;

}
