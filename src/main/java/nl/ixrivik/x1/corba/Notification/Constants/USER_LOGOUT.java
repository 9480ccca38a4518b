/*
 * Holds the notification key string userLogout as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface USER_LOGOUT {
	public static String value = "userLogout";
}
