/*
 * Defines the string key naming the event date in notification values.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_DATE_PROPERTY
{

  // Event date (Date)
  public static final String value = "eventDate";
}
