/*
 * Holds the notification key string followList as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface followListEvent {
	public static String value = "followList";
}
