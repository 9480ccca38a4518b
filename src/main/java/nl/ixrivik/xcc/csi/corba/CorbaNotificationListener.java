/*
 * Adapts a CORBA notification listener to the UI NotificationListener interface by fetching a
 * batch of event notifications and wrapping each one as a CorbaUINotification.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.EventNotification;
import nl.ixrivik.xcc.corba.CSI.XCCNotificationListener;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.NotificationListener;
import nl.ixrivik.xcc.ui.csi.UINotification;

public class CorbaNotificationListener implements NotificationListener
{
	private XCCNotificationListener notificationListener;

	public CorbaNotificationListener(XCCNotificationListener notificationListener)
	{
		this.notificationListener = notificationListener;
	}

	public UINotification[] getNextNotifications(int timeout) throws CsiException
	{
		// The timeout is passed through unchanged, so its meaning and any blocking come from the
		// remote listener.
		EventNotification[] eventNotifications = notificationListener.getNextNotifications(timeout);
		// The result matches the fetched batch one to one and in the same order, so an empty batch
		// yields an empty array.
		UINotification[] notifications = new UINotification[eventNotifications.length]; 
		for (int i = 0; i < notifications.length; i++)
		{
			notifications[i] = new CorbaUINotification(eventNotifications[i]);
		}
		return notifications;
	}

}
