package nl.ixrivik.x1.corba.Notification.Constants;

public interface PBX_STATUS_CHANGED
{

  // The PBX connection indicated in the message is changed.
  // Note: The notification can be optimized by checking if the
  //       shown state.
  // Message: (String) PBX name that is changed
  public static final String value = "pbxStatusChanged";
}
