package nl.ixrivik.x1.corba.Notification.Constants;

public interface BLOWUPS_ENABLED
{

  // This message is sent from the client and determines if
  // blowups are enabled by the user.
  // Message: (No message)
  public static final String value = "blowupsEnabled";
}
