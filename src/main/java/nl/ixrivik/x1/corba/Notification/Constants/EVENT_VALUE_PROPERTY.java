package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_VALUE_PROPERTY
{

  // Event value  (OptionalInt, -1 = not set)
  public static final String value = "eventValue";
}
