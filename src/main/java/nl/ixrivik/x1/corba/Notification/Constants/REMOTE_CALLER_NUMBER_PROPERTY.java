package nl.ixrivik.x1.corba.Notification.Constants;

public interface REMOTE_CALLER_NUMBER_PROPERTY
{

  // Remote caller number (String) that needs to be present in blowup
  public static final String value = "remoteCallerNumber";
}
