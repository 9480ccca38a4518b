/*
 * Holds the notification key string userPrimaryLineChanged as the constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface USER_PRIMARY_LINE_CHANGED {
	public static String value = "userPrimaryLineChanged";
}
