/*
 * Holds a FieldId for CORBA out and inout parameters; _read, _write and _type all delegate to
 * FieldIdHelper, and value starts null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldIdHolder implements org.omg.CORBA.portable.Streamable
{

	public FieldIdHolder()
	{
	}

	public FieldIdHolder(FieldId initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FieldIdHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FieldIdHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FieldIdHelper.type();
	}

	public FieldId value = null;

}
