package nl.ixrivik.x1.corba.Notification.Constants;

public interface MISSED_CALL
{

  //
  // New call log entry notifications (reported by the server)
  //
  // When a new miss-call is present in the call log the user
  // must be notified by a blowup.
  // This notification is mainly needed when the user was not
  // logged in at the moment that the call was missed.
  public static final String value = "missedCall";
}
