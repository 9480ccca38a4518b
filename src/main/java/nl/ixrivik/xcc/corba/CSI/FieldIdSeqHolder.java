/*
 * Holds a FieldId array for CORBA out and inout parameters; FieldIdSeqHelper does the streaming,
 * and _read reassigns value to the array it returns.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldIdSeqHolder implements org.omg.CORBA.portable.Streamable
{

	public FieldIdSeqHolder()
	{
	}

	public FieldIdSeqHolder(FieldId[] initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FieldIdSeqHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FieldIdSeqHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FieldIdSeqHelper.type();
	}

	public FieldId[] value = null;

}
