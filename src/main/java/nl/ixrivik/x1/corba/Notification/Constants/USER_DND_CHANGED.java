package nl.ixrivik.x1.corba.Notification.Constants;

// This message is sent to the client to notify that the user's DND
// status has been changed over the personal XMPP connection.
// Note: per destination DND is not used. The DND status is
//       determined by the UCB subscribe settings.
// Message: '0' for off, '1' for on.
public interface USER_DND_CHANGED
{
  public static final String value = "userDNDChanged";
}
