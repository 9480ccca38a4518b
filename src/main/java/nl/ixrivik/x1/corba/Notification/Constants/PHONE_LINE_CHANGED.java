package nl.ixrivik.x1.corba.Notification.Constants;

public interface PHONE_LINE_CHANGED
{

  // The status of one of the phone lines has changed.
  public static final String value = "phoneLineChanged";
}
