package nl.ixrivik.x1.corba.Notification.Constants;

public interface ASTERISK_MANAGEMENT_CONNECTION_DISCONNECTED
{

  // The server connection to the asterisk server has been broken.
  // This determines if a voice-path is present. Call commands can not
  // be executed when this connection is broken. The client should disable
  // buttons in the call view (forward to voicemail, dial, hangup). Other
  // buttons can be used as these do not handle the voice-path.
  // This generally means that the voice-path is broken and that
  // the BirdMan client needs to be restarted.
  // Message:
  // (No message)
  public static final String value = "asteriskManagementConnectionDisconnected";
}
