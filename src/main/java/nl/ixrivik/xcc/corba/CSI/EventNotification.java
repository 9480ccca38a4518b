/*
 * Plain IDL struct of a type string, a message and a NamedValue array; every field starts null,
 * and the full constructor stores the references as given.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class EventNotification implements org.omg.CORBA.portable.IDLEntity
{
	public String type = null;
	public String message = null;
	public NamedValue[] properties = null;

	public EventNotification()
	{
	}

	public EventNotification(String _type, String _message, NamedValue[] _properties)
	{
		type = _type;
		message = _message;
		properties = _properties;
	}

}
