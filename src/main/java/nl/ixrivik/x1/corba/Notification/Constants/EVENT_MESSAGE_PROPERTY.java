/*
 * Defines the string key under which notification values carry the event message.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_MESSAGE_PROPERTY
{

  // Event message (String)
  public static final String value = "eventMessage";
}
