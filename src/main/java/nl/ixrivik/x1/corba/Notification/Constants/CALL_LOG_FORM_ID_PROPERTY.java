package nl.ixrivik.x1.corba.Notification.Constants;

public interface CALL_LOG_FORM_ID_PROPERTY
{

  // String value to be passed to the CallLog form as ID (String).
  public static final String value = "callLogFormId";
}
