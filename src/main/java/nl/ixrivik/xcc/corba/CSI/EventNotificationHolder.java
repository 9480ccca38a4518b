/*
 * Lets an EventNotification serve as a CORBA out or inout parameter; _read replaces value with
 * whatever EventNotificationHelper decodes, and _write and _type delegate to the same helper.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class EventNotificationHolder implements org.omg.CORBA.portable.Streamable
{

	public EventNotificationHolder()
	{
	}

	public EventNotificationHolder(EventNotification initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = EventNotificationHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		EventNotificationHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return EventNotificationHelper.type();
	}

	public EventNotification value = null;

}
