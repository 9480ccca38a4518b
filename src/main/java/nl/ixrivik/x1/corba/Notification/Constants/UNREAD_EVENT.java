package nl.ixrivik.x1.corba.Notification.Constants;

public interface UNREAD_EVENT
{

  //
  // Unread events
  //
  // When a new event is present which is not yet read the
  // time and event string must be sent to the client.
  // The event can be offline (missed) call, email, SMS, etc.
  // Values:
  //  "eventName"
  public static final String value = "unreadEvent";
}
