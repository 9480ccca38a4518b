package nl.ixrivik.x1.corba.Notification.Constants;

public interface BLOWUPS_DISABLED
{

  //
  // Root notifications
  //
  // This message is sent from the client and determines if
  // blowups are disabled by the user.
  // Message: (No message)
  public static final String value = "blowupsDisabled";
}
