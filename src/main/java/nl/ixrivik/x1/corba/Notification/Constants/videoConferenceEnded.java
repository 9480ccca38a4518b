/*
 * Holds the notification key string videoConferenceEnded as the single constant value.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface videoConferenceEnded {
  public static String value = "videoConferenceEnded";
}
