/*
 * IDL struct of three strings plus a NamedValue array; fields start null, and the four-argument
 * constructor assigns its arguments, arrays included, without copying them.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class Favorite implements org.omg.CORBA.portable.IDLEntity
{
	public String name = null;
	public String id = null;
	public String url = null;
	public NamedValue[] properties = null;

	public Favorite()
	{
	}

	public Favorite(String _name, String _id, String _url, NamedValue[] _properties)
	{
		name = _name;
		id = _id;
		url = _url;
		properties = _properties;
	}

}
