package nl.ixrivik.x1.corba.Notification.Constants;

public interface REMOTE_CALLER_FORM_ID_PROPERTY
{

  // Remote caller number to be passed as ID (String) to form.
  public static final String value = "remoteCallerFormId";
}
