package nl.ixrivik.x1.corba.Notification.Constants;

public interface EMAIL
{

  // Open mail user interface.
  // Destination (integer)
  public static final String value = "email";
}
