package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENTS_CHANGED
{

  // This message is sent when the events state change for the
  // calling user, this occurs when updating events in the personal
  // calendar. All calendar view must update their data because they
  // are filter of this event data.
  // Note: The same calling user can have multiple calendar views opened.
  // Message: (no message)
  public static final String value = "eventsChanged";
}
