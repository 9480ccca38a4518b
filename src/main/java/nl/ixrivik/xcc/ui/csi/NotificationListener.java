package nl.ixrivik.xcc.ui.csi;

/**
 * <p>
 * This interface for classes that represent a channel through which Notifications are obtained from a server.
 * </p>
 */
public interface NotificationListener {
	/**
	 * <p>
	 * Gets the next notifications, up to the requested maximum.
	 * </p>
	 * 
	 * @param maxNotifications - The maximum number of notifications to request.
	 * @return The notifications that occurred.
	 * @throws CsiException - when the notifications could not be obtained.
	 */
	public abstract UINotification[] getNextNotifications(int maxNotifications) throws CsiException;
} // End of NotificationListener
