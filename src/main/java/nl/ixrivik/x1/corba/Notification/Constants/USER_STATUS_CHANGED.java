/*
 * Holds the notification key string userStatusChanged as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface USER_STATUS_CHANGED {
	public static String value = "userStatusChanged";
}
