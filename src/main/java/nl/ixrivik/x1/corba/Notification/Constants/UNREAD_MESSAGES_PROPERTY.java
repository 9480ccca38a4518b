package nl.ixrivik.x1.corba.Notification.Constants;

public interface UNREAD_MESSAGES_PROPERTY
{

  // Number of unread messages  (OptionalLong)
  public static final String value = "unreadMessages";
}
