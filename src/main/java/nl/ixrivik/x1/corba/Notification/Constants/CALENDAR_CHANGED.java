package nl.ixrivik.x1.corba.Notification.Constants;

public interface CALENDAR_CHANGED
{

  // A message from the server is sent to the client that the
  // calendar is updated from another client within the same
  // session.
  // Message:
  // (no message)
  public static final String value = "calendarChanged";
}
