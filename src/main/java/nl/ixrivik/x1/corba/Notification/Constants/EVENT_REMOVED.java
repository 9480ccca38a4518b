package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_REMOVED
{

  // This message is sent when an alarm is removed.
  // Values:
  // "eventId" - The event ID. (OptionalInt, non-zero when removed)
  public static final String value = "eventRemoved";
}
