/*
 * Holds the notification key string userLogin as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface USER_LOGIN {
	public static String value = "userLogin";
}
