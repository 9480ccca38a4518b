/*
 * Holds the notification key string xccMessage as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface XCC_MESSAGE {
	public static String value = "xccMessage";
}
