package nl.ixrivik.x1.corba.Notification.Constants;

public interface OLD_CALL_ID_PROPERTY
{

  // Call id that should be replaced (updated) with the new call id.
  // Content: Number (Integer)
  public static final String value = "oldCallId";
}
