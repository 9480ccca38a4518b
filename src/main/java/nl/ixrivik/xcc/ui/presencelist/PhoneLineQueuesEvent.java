/*
 * Event sent after the queues change, with its source available as a typed PhoneLineQueues.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventObject;

public class PhoneLineQueuesEvent extends EventObject
{
	private PhoneLineQueues phoneLineQueues;

	public PhoneLineQueuesEvent(PhoneLineQueues source)
	{
		super(source);
		this.phoneLineQueues = source;
	}

	public PhoneLineQueues getPhoneLineQueues()
	{
		return this.phoneLineQueues;
	}
}
