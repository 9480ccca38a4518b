/*
 * Wraps a mutable ComponentType so it can serve as a CORBA out or inout parameter; reading,
 * writing and the type code all come from ComponentTypeHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class ComponentTypeHolder implements org.omg.CORBA.portable.Streamable
{

	public ComponentTypeHolder()
	{
	}

	public ComponentTypeHolder(ComponentType initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = ComponentTypeHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		ComponentTypeHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return ComponentTypeHelper.type();
	}

	public ComponentType value = null;

}
