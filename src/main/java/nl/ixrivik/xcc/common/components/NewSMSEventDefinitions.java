/*
 * Names the event id of a new SMS message and the keys that carry its sender, target, reply
 * address, outgoing number, subject and text.
 */
package nl.ixrivik.xcc.common.components;

public interface NewSMSEventDefinitions
{
    static final String eventId = "newSMSMessage";
    static final String fromAddressee = "fromAddressee";
    static final String toReferable = "toReferable";
    static final String smsHttpRepyTo = "smsHttpRepyTo";
    static final String outgoingPhoneNumber = "outgoingPhoneNumber";
    static final String subject = "subject";
    static final String messageText = "messageText";
}
