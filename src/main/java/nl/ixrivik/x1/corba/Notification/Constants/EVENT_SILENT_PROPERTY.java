package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_SILENT_PROPERTY
{

  // Event silent mode (if reminder is completed or needs no sound)
  // (OptionalBoolean)
  public static final String value = "eventSilent";
}
