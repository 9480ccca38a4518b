package nl.ixrivik.x1.corba.Notification.Constants;

public interface CALL_TRANSFERED
{

  // This message is sent by the client to inform the server a
  // call has been transfered. A conversion must be present in
  // the call history. The transferred call must update the
  // original call status.
  // Message:
  // Number: string
  public static final String value = "callTransfered";
}
