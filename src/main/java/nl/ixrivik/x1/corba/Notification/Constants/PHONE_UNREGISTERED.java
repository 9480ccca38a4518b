package nl.ixrivik.x1.corba.Notification.Constants;

public interface PHONE_UNREGISTERED
{

  // This message is sent by the server to inform the client if a phone
  // on a specific destination has been rejected. The user must be
  // blown up.
  // Destination (integer)
  public static final String value = "phoneUnregistered";
}
