package nl.ixrivik.x1.corba.Notification.Constants;

public interface TWIN_TRANSFERED
{

  // This notifies the BirdMan client that the user tried to transfer
  // to a phone that is in use. The transfer has been takeover by the BirdMan
  // client.
  // On message received
  // - Initiate a synchronous call (ontvangen)
  // - Pause RTP input
  // - For the ongoing call on phone: don't take action
  // - For the put-on-hold call: slecht-verbining-auto-answer, er hangt een
  //   consult-call op je ander toestel... wil je?
  public static final String value = "twinTransfered";
}
