package nl.ixrivik.x1.corba.Notification.Constants;

public interface TYPE_OUT_OFFICE
{

  // Notify the client that the user is set 'out of office'
  // for the given destination.
  //
  // Message content:
  //   Destination (int)
  public static final String value = "outofoffice";
}
