package nl.ixrivik.x1.corba.Notification.Constants;

public interface CALL_TERMINATED
{

  // Notification that a call has been terminated.
  public static final String value = "callTerminated";
}
