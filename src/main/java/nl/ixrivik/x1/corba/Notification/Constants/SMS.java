package nl.ixrivik.x1.corba.Notification.Constants;

public interface SMS
{

  // Open sms user interface.
  // Destination (integer)
  public static final String value = "sms";
}
