package nl.ixrivik.x1.corba.Notification.Constants;

public interface REMOTE_CALLER_NAME_PROPERTY
{

  // Remote caller name (String) that needs to be present in blowup
  public static final String value = "remoteCallerName";
}
