package nl.ixrivik.x1.corba.Notification.Constants;

public interface TYPE_NEW_MAIL
{

  // Sent by a plugin or email server to inform the clients of
  // new email messages. The destination number is sent as ID.
  // The display stats of the mail client can be updated based
  // on this destination ID (and timestamp check).
  //
  // Message content:
  //   Destination (int)
  //   Number of unread email messages (int)
  public static final String value = "newmail";
}
