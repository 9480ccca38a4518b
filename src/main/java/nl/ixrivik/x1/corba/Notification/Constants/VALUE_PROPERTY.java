/*
 * Holds the property name string value as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface VALUE_PROPERTY {
	public static String value = "value";
}
