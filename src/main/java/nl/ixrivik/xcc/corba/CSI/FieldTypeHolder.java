/*
 * Holds a FieldType for CORBA out and inout parameters; _read, _write and _type all delegate to
 * FieldTypeHelper, and value starts null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldTypeHolder implements org.omg.CORBA.portable.Streamable
{

	public FieldTypeHolder()
	{
	}

	public FieldTypeHolder(FieldType initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FieldTypeHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FieldTypeHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FieldTypeHelper.type();
	}

	public FieldType value = null;

}
