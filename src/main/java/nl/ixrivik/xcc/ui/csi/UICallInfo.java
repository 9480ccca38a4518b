package nl.ixrivik.xcc.ui.csi;

/**
 * For an external number the remote name and ID are empty rather than null, so test for emptiness
 * to tell external callers from internal ones. Both form IDs are optional.
 */
public interface UICallInfo
{
    /** The CTI call ID of the call. */
    public String getCallId();

    /** Gets the number of the local party. */
    public String getLocalNumber();

    /** Gets the name of the local party. */
    public String getLocalName();

    /** Gets the number of the connected party. */
    public String getRemoteNumber();

    /** Gets the name of the connected party. Is empty if it's an external number. */
    public String getRemoteName();

    /** Gets the match ID of the remote party. Is empty if it's an external number. */
    public String getRemoteId();

    /** The form ID for the call log (optional). */
    public String getCallLogFormId();

    /** The form ID for the remote caller (optional) */
    public String getRemoteCallerFormId();

    /** Get the last-but-one twinned phone identifier used in the conversation (if any) */
    public String getTwinnedPhone();   
}
