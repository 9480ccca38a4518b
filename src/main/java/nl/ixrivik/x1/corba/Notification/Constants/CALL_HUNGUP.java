package nl.ixrivik.x1.corba.Notification.Constants;

public interface CALL_HUNGUP
{

  // This message is sent by the client to inform the server a
  // call has been hung up. A conversion must be present in
  // the call history.
  // Number (integer)
  public static final String value = "callHungup";
}
