package nl.ixrivik.x1.corba.Notification.Constants;

public interface MESSAGE_TITLE_PROPERTY
{

  // Blowup title text (String)
  public static final String value = "messageTitle";
}
