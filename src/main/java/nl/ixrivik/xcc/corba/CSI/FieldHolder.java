/*
 * Holds a Field for CORBA out and inout parameters; _read, _write and _type all delegate to
 * FieldHelper, and value starts null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldHolder implements org.omg.CORBA.portable.Streamable
{

	public FieldHolder()
	{
	}

	public FieldHolder(Field initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FieldHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FieldHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FieldHelper.type();
	}

	public Field value = null;

}
