package nl.ixrivik.x1.corba.Notification.Constants;

public interface TYPE_LOGOUT
{

  // This message is sent when the session is logged out unexpectedly
  // a message describing the reason is present. The BirdMan client
  // must be notified with a blowup alert + shut down. The session ID
  // must be reset. No need to send logout() to the server, because
  // the server already regards the session as killed.
  public static final String value = "logout";
}
