/*
 * Holds the keys that a chat form uses for messages, the fields of a new message, typing, replies,
 * session and participant changes, delivery and seen dates, status and sending. Most values start
 * with an underscore and differ from their constant names.
 */
package nl.ixrivik.xcc.common.forms;

public interface ChatFormDefinitions
{
    public final static String messageId = "_messageId";
    public final static String newMessageTextId = "_newMessageTextId";
    public final static String newMessageEmoticonId = "_newMessageEmoticonId";
    public final static String newMessageReferenceId = "_newMessageReferenceId";
    public final static String newMessageUrlId = "_newMessageUrlId";
    public final static String newMessageAttachmentId = "_newMessageAttachmentId";
    public final static String isTypingId = "_isTypingId";
    public final static String replyId = "_replyId";
    public final static String chatSessionChanged = "_chatSessionChangedId";
    public final static String participantsChanged = "_participantsChangedId";
    public final static String newMessagesId = "_newMessagesId";
    public final static String lastDeliveryDateId = "_lastDeliveryDate";
    public final static String lastSeenDateId = "_lastSeendDate";
    /**
     * These three keys have no underscore prefix, and their values equal their constant names.
     */
    public final static String statusId = "statusId";
    public final static String sendMessageId = "sendMessageId";
    public final static String chatTypeNotificationProperty = "chatTypeNotificationProperty";
    public final static String chatSessionEnded = "_chatSessionEndedId";
    public final static String activeUserIsChanged = "_activeUserIsChanged";
}
