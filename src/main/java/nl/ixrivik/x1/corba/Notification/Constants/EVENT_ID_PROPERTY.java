package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_ID_PROPERTY
{

  // Event id (String)
  public static final String value = "eventId";
}
