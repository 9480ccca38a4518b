/*
 * Holds the notification key string chatHasBeenRead as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface chatHasBeenRead {
  public static String value = "chatHasBeenRead";
}
