package nl.ixrivik.x1.corba.Notification.Constants;

public interface CHAT_EVENT
{

  //
  // Chat events
  //
  // This notification is used when a chat message from a
  // client must be redirected to the XMPP server.
  // Values:
  // "messageRecipientJID" - The receipient of the message.
  // "messageText" - The text message.
  public static final String value = "chatEvent";
}
