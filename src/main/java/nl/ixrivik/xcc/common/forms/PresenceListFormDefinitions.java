/*
 * Holds the ids and column layouts of the presence list forms. The list ids name the detailed,
 * plain, custom and active presence lists, the listen-in list, the queues and the calls. Three
 * tables, queues, presence and calls, each get a block of zero-based column indexes followed by a
 * column count. The indexes in each block run without gaps, so each count is its highest index
 * plus one. Three enums give the line statuses, the role of a party in a call and the state of a
 * call.
 */
package nl.ixrivik.xcc.common.forms;

public interface PresenceListFormDefinitions
{
    String detailedPresenceListId = "_detailedPresenceList";
    String presenceListId = "_presenceList";
    String customPresenceListId = "_customPresenceList";
    String activePresenceListId = "_activePresenceList";
    String listenInListId = "_listenInList";
    String queuesListId = "_queues";
    String callsListId = "_calls";
    /**
     * These two table ids hold the same strings as the ones in CustomPresenceListFormDefinitions.
     */
    String presenceListTableId = "PresenceListEntry";
    String presenceGroupTableId = "presenceGroupTable";
    String presenceGroupAllId = "presenceGroupAll";
    String customPresenceSelectionTableId = "CustomPresenceListEntry";
    public final static String queuesTableId = "_queuesTable";
    public final static String callsTableId = "_callsTable";

    /**
     * A queue row holds its line id, name, form id, number of calls and wait time.
     */
    public final static int queuesTableLineIdColumnIndex = 0;
    public final static int queuesTableNameColumnIndex = 1;
    public final static int queuesTableFormIdColumnIndex = 2;
    public final static int queuesTableCallsCountColumnIndex = 3;
    public final static int queuesTableWaitTimeColumnIndex = 4;

    /**
     * The highest queue index is 4, so 4 + 1 gives 5.
     */
    public final static int queuesTableColumnCount = 5;

    /**
     * The presence row runs without gaps from the entry id at 0 to the external busy flag at 16.
     */
    public final static int idColumnIndex = 0;
    public final static int callerNameColumnIndex = 1;
    public final static int iconColumnIndex = 2;
    public final static int addressableNameColumnIndex = 3;
    public final static int addressableOidColumnIndex = 4;
    public final static int addressableClassColumnIndex = 5;
    public final static int extensionColumnIndex = 6;
    public final static int messageColumnIndex = 7;
    public final static int statusMessageColumnIndex = 8;
    public final static int dontDisturbColumnIndex = 9;
    public final static int statusColumnIndex = 10;
    public final static int addressableIconOidColumnIndex = 11;
    public final static int busyColumnIndex = 12;
    public final static int hideInPresenceColumnIndex = 13;
    public final static int locationColumnIndex = 14;
    public final static int locationOrganisationColumnIndex = 15;
    public final static int externalBusyColumnIndex = 16;

    /**
     * The highest presence index is 16, so 16 + 1 gives 17.
     */
    public final static int presenceTableColumnCount = 17;

    /**
     * The call row runs without gaps from the call id at 0 to the phone user at 12.
     */
    public final static int callsTableCallIdColumnIndex = 0;
    public final static int callsTableChannelIdColumnIndex = 1;
    public final static int callsTableCallerNameColumnIndex = 2;
    public final static int callsTableCallerIconColumnIndex = 3;
    public final static int callsTableCallerFormIdColumnIndex = 4;
    public final static int callsTableCallerRoleColumnIndex = 5;
    public final static int callsTableCallStateColumnIndex = 6;
    public final static int callsTablePhoneLineColumnIndex = 7;
    public final static int callsTableChannelNameColumnIndex = 8;
    public final static int callsTablePhoneAccountColumnIndex = 9;
    public final static int callsTablePropertiesColumnIndex = 10;
    public final static int callsTableCallerOrganisationColumnIndex = 11;
    public final static int callsTablePhoneUserColumnIndex = 12;

    /**
     * The highest call index is 12, so 12 + 1 gives 13.
     */
    public final static int callsTableColumnCount = 13;

    /**
     * Same values as the custom lines indexes in CustomPresenceListFormDefinitions.
     */
    public final static int customLinesTableLineIdColumnIndex = 0;
    public final static int customLinesTableOrderNumberColumnIndex = 1;

    public enum PhoneLineStatus
    {
        online,
        offline,
        available,
        unavailable,
        dnd,
        at_appointment,
        short_out_of_office,
        long_out_of_office
    }

    public enum CallerRole
    {
        CALLER,
        CALLEE,
        CONFERENCE,
        LISTENING
    }

    public enum CallState
    {
        CONNECTED,
        RINGING,
        PARKED
    }

}
