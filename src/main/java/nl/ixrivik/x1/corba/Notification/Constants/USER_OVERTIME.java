/*
 * Holds the notification key string userOvertime as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface USER_OVERTIME {
	public static String value = "userOvertime";
}
