package nl.ixrivik.x1.corba.Notification.Constants;

public interface ASTERISK_MANAGEMENT_CONNECTION_CONNECTED
{

  // The server connection to the asterisk server has been established.
  // This determines if a voice-path is present. Call commands can not
  // be executed when this connection is broken.
  // Message:
  // (No message)
  public static final String value = "asteriskManagementConnectionConnected";
}
