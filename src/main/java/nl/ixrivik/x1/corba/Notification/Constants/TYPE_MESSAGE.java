package nl.ixrivik.x1.corba.Notification.Constants;

public interface TYPE_MESSAGE
{

  // This message will wake up all clients!! Please use carefully.
  // Content depends on "message-sub-type": ...
  public static final String value = "message";
}
