package nl.ixrivik.xcc.corba.CSI;

public final class FormDescriptionHolder implements org.omg.CORBA.portable.Streamable
{

	/**
	 * Holds a FormDescription for CORBA out and inout parameters; _read, _write and _type all
	 * delegate to FormDescriptionHelper, and value starts null.
	 */
	public FormDescriptionHolder()
	{
	}

	public FormDescriptionHolder(FormDescription initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FormDescriptionHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FormDescriptionHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FormDescriptionHelper.type();
	}

	public FormDescription value = null;

}
