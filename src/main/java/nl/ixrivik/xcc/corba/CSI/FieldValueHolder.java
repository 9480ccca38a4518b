/*
 * Holds a FieldValue for CORBA out and inout parameters; _read, _write and _type all delegate to
 * FieldValueHelper, and value starts null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldValueHolder implements org.omg.CORBA.portable.Streamable
{

	public FieldValueHolder()
	{
	}

	public FieldValueHolder(FieldValue initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FieldValueHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FieldValueHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FieldValueHelper.type();
	}

	public FieldValue value = null;

}
