package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_SEVERITY_PROPERTY
{

  // Event severity  (OptionalInt, 0=blowup, 1=warning, 2=information)
  public static final String value = "eventSeverity";
}
