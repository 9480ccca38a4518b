/*
 * Defines the string key under which notification values carry the event's sender.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_SENDER_PROPERTY
{

  // Event sender (String)
  public static final String value = "eventSender";
}
