/*
 * Names the hidden participant field, the mailbox selector, the switch that follows all mailboxes,
 * and the communication table. It also fixes the zero-based column indexes of that table, which
 * run without gaps from the oid at 0 to the chat session at 17, so a row has eighteen columns.
 */
package nl.ixrivik.xcc.common.forms;

public interface RecentCommunicationFormDefinition
{
    public final static String hiddenParticipantOidFieldId = "hiddenParticipantOid";
    public final static String mailboxSelectorFieldId = "mailboxSelector";
    public final static String followAllMailboxSwitchFieldId = "followAllMailboxes";
    public final static String communicationTableId = "Communication";

    public final static int oidColumnIndex = 0;
    public final static int typeColumnIndex = 1;
    public final static int dateColumnIndex = 2;
    public final static int subjectColumnIndex = 3;
    public final static int incomingColumnIndex = 4;
    public final static int durationColumnIndex = 5;
    public final static int statusColumnIndex = 6;
    public final static int  participantRoleColumnIndex = 7;
    public final static int  participantAddressColumnIndex = 8;
    public final static int addressableOidColumnIndex = 9;
    public final static int addressableClassColumnIndex = 10;
    public final static int addressableIconColumnIndex = 11;
    public final static int addressableNameColumnIndex = 12;
    public final static int displayedColumnIndex = 13;
    public final static int publicColumnIndex = 14;
    public final static int flaggedColumnIndex = 15;
    public final static int participantLabelColumnIndex = 16;
    public final static int chatSessionColumnIndex = 17;
}
