package nl.ixrivik.x1.corba.Notification.Constants;

public interface PHONE_REGISTERED
{

  // This message is sent by the server to inform the client if a phone
  // on a specific destination has been registered.
  // Destination (integer)
  public static final String value = "phoneRegistered";
}
