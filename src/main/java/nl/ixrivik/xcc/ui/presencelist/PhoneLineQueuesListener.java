/*
 * Callback interface invoked after the phone line queues are refreshed or updated.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventListener;

public abstract interface PhoneLineQueuesListener
		extends EventListener
{
	public abstract void phoneLineQueuesChanged(PhoneLineQueuesEvent event);
}
