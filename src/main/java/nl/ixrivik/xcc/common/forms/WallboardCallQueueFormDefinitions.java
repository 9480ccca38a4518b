/*
 * Holds the field and group names of a wallboard form for call queues. One group carries a queue's
 * name, totals and answer and talk times. A second lists entries that each have a name, format,
 * value and two thresholds. A third holds per-agent call and chat figures, with switches for which
 * counts to show. Threshold settings come as minimum, default and maximum triples. WallboardFormat
 * lists the entry formats.
 */
package nl.ixrivik.xcc.common.forms;

public interface WallboardCallQueueFormDefinitions
{
    static final String callQueueGroup = "callQueue";
    /**
     * The value "name" also belongs to wallBoardParamName and agentNameField; only the enclosing
     * group tells these fields apart.
     */
    static final String nameField = "name";
    static final String totalCallsField = "totalCalls";
    static final String answeredCallsField = "answeredCalls";
    static final String nowServingField = "nowServing";
    static final String nowWaitingField = "nowWaiting";
    static final String longestWaitingNowField = "longestWaitingNow";
    static final String averageAnswerTimeField = "averageAnswerTime";
    static final String averageTalkTimeField = "averageTalkTime";

    /**
     * Each wallboard entry combines a name, a format, a value and two thresholds, threshold1 and
     * threshold2.
     */
    static final String wallboardEntriesGroup = "wallboardEntries";
    static final String wallBoardParamName = "name";
    static final String wallBoardParamFormat = "format";
    static final String wallboardParamValue = "value";
    static final String wallboardParamThreshold1 = "threshold1";
    static final String wallboardParamThreshold2 = "threshold2";
    static final String agentsGroup = "agents";

    /**
     * The three show switches pick the inbound, outbound or total counts; agentShowChatStats does
     * the same for the chat counts.
     */
    static final String agentShowInbound = "agentShowInbound";
    static final String agentShowOutbound = "agentShowOutbound";
    static final String agentShowTotal = "agentShowTotal";
    static final String agentNameField = "name";
    static final String agentDisplayNameField = "displayName";
    static final String agentActiveField = "active";
    static final String agentConnectedField = "connected";
    static final String agentCallsCountField = "callsCount";
    static final String agentInboundCallsCountField = "inboundCallsCount";
    static final String agentOutboundCallsCountField = "outboundCallsCount";
    static final String agentAverageCallTimeField = "averageCallTime";
    static final String agentCurrentCallTime = "agentCurrentCallTime";
    static final String agentNumChats = "agentNumChats";
    static final String agentActiveChats = "agentActiveChats";
    static final String agentIdleChats = "agentIdleChats";
    static final String agentShowChatStats = "agentShowChatStats";

    static final String thresholdsGroup = "thresholdsGroup";
    static final String settingsGroup = "settingsGroup";

    /**
     * Each measure, waiting, duration and answer time, has a Min, a plain and a Max key, so nine
     * keys in all.
     */
    static final String waitingThresholdMin = "waitingThresholdMin";
    static final String waitingThreshold = "waitingThreshold";
    static final String waitingThresholdMax = "waitingThresholdMax";
    static final String durationThresholdMin = "durationThresholdMin";
    static final String durationThreshold = "durationThreshold";
    static final String durationThresholdMax = "durationThresholdMax";
    static final String answerTimeThresholdMin = "answerTimeThresholdMin";
    static final String answerTimeThreshold = "answerTimeThreshold";
    static final String answerTimeThresholdMax = "answerTimeThresholdMax";

    static final String agentCallsHandledThreshold = "agentCallsHandledThreshold";

    static final String wallBoardDetailsFormId = "wallboardDetailsFormId";
    static final String wallBoardDetailType = "wallBoardDetailType";
    static final String wallBoardPhoneLineId = "wallBoardPhoneLineId";

    /**
     * The constant names are lowercase, so name() yields these exact strings, such as
     * "static_time".
     */
    public enum WallboardFormat
    {
        text,
        number,
        static_time,
        dynamic_time
    }
}
