/*
 * Defines the states a communication can end in and the roles its participants can take.
 * CallStatus covers call outcomes, product states and mail transfer states. Each ParticipantRole
 * is tied to one of three directions when the enum is created. Both enums offer a lookup by exact
 * name that returns null when nothing matches.
 */
package nl.ixrivik.xcc.common.components;

public interface CommunicationEventDefinitions
{
    enum CallStatus
    {
        // General cross-method states.
        ANSWER,
        NOANSWER,
        BUSY,
        CANCEL,
        DONTCALL,
        FAILED,
        REDIRECT,
        CHANUNAVAIL,
        CONGESTION,
        TORTURE,

        // Ixrivik specific states.
        XCC_SPEED_DIAL,
        XCC_LISTEN_IN,
        XCC_HD_FAILED,
        XCC_HD_ACTIVATED,
        XCC_HD_DEACTIVATED,
        XCC_VM_SUCCESS, // Left message on voicemail of the called party.
        XCC_VM_USEREXIT, // Person on the originate leg pressed '*' to exit from voicemail.
        XCC_VM_FAILED, // Fail on voicemail. Can either be the originate leg or terminate leg.

        // SMTP related states.
        RECEIVED,
        SENT,
        PRIOR_TO_SEND,
        READY_TO_SEND,
        FAILED_TO_SEND,
        READY_TO_RECEIVE,
        RECEIVING,
        FAILED_TO_RECEIVE,
        UNKNOWN_RECIPIENT;

        /**
         * Scans the values in declaration order and compares names exactly and case-sensitively,
         * so "ANSWER" gives ANSWER while "answer", an unknown name or null all give null instead
         * of an exception.
         */
        public static CallStatus fromString(String statusStr)
        {
            for(CallStatus status : values()) {
                if(status.name().equals(statusStr)) {
                    return status;
                }
            }
            return null;
        }
    }

    /**
     * Groups the roles: receiver for To, Cc and Bcc, sender for From, ReplyTo and Sender, and
     * viewer for the rest.
     */
    enum ParticipantRoleDirection
    {
        sender,
        receiver,
        viewer
    }

    enum ParticipantRole
    {
        rtTo(ParticipantRoleDirection.receiver),
        rtCc(ParticipantRoleDirection.receiver),
        rtBcc(ParticipantRoleDirection.receiver),
        rtFrom(ParticipantRoleDirection.sender),
        rtReplyTo(ParticipantRoleDirection.sender),
        rtSender(ParticipantRoleDirection.sender),
        rtOriginator(ParticipantRoleDirection.viewer),
        rtParticipant(ParticipantRoleDirection.viewer),
        rtListMember(ParticipantRoleDirection.viewer),
        rtDispositionNotificationTo(ParticipantRoleDirection.viewer);

        /**
         * Set once from the constructor argument, so rtCc.direction() is receiver and
         * rtReplyTo.direction() is sender.
         */
        private ParticipantRoleDirection direction;

        ParticipantRole(ParticipantRoleDirection direction)
        {
            this.direction = direction;
        }

        public ParticipantRoleDirection direction()
        {
            return this.direction;
        }

        /**
         * Same lookup as CallStatus.fromString: "rtTo" gives rtTo, while "rtto", any other unknown
         * name or null gives null.
         */
        public static ParticipantRole fromString(String string)
        {
            for(ParticipantRole role : values()) {
                if(role.name().equals(string)) {
                    return role;
                }
            }
            return null;
        }
    }
}
