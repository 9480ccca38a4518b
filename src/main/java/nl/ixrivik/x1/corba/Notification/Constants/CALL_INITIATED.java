package nl.ixrivik.x1.corba.Notification.Constants;

public interface CALL_INITIATED
{

  // This message is sent by the client to inform the server a
  // call has been set-up. A conversion must be present in the
  // call history.
  // Message:
  // Number: string
  public static final String value = "callInitiated";
}
