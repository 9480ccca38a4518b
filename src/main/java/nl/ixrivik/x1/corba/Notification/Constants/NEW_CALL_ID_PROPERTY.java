package nl.ixrivik.x1.corba.Notification.Constants;

public interface NEW_CALL_ID_PROPERTY
{

  // The id of the new call that should get focus.
  // Content: Number (Integer)
  public static final String value = "newCallId";
}
