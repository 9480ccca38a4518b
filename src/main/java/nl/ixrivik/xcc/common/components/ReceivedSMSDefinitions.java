/*
 * Names the received SMS event id and the keys of its message fields.
 */
package nl.ixrivik.xcc.common.components;

public interface ReceivedSMSDefinitions
{
    String messageId = "messageId";
    String receivedDate = "receivedDate";
    String eventId = "receivedSMS";
    String fromNumber = "fromNumber";
    String toNumber = "toNumber";
    String messageText = "messageText";
}
