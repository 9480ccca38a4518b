package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_ADDED
{

  // This message is sent when a new event (including alarm) is added.
  // Values:
  //  "eventName" - The event name (title)
  //  "eventDate" - The event date.
  public static final String value = "eventAdded";
}
