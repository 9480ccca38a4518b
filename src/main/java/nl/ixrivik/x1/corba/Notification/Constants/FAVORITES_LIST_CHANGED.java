package nl.ixrivik.x1.corba.Notification.Constants;

public interface FAVORITES_LIST_CHANGED
{

  // A message from the server is sent to the client that the
  // user favorites list situation has changed.
  // Message:
  // (no message)
  public static final String value = "favoritesListChanged";
}
