package nl.ixrivik.x1.corba.Notification.Constants;

public interface MESSAGE_TEXT_PROPERTY
{

  // Blowup message text (String)
  public static final String value = "messageText";
}
