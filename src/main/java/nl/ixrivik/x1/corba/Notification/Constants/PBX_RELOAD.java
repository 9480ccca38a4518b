package nl.ixrivik.x1.corba.Notification.Constants;

public interface PBX_RELOAD
{

  // A message from the server is sent to the client that the
  // the PBX was reloaded during the time that the client was
  // not logged in. The message tells that a PBX service task
  // needs to be executed again.
  // Message:
  // (no message)
  public static final String value = "pbxReload";
}
