/*
 * Holds the state of one call as the Phone mirrors it from the native phone library. Every action
 * method, such as dial, answer, hangUp or transfer, passes this line to the Phone singleton.
 * Fields are filled from two sources. updateState copies native state and party details.
 * updateLine takes CSI data and runs it on the phone thread. Remote number and name given through
 * updateLine win over later native values. State changes into and out of connected stamp the
 * connection time, query recording status and start or clear the wrap-up flag.
 */
package nl.ixrivik.xcc.phone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.ixrivik.xcc.common.ExtensionFormat;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.phone.jni.JPhone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;

/**
 * Provides a logical representation of a call. Note that a line isn't an object as implemented
 * by the jphone library, but a maintained state of such an object by the {@link Phone Phone}.
 * <p/>
 * {@link Line Line} is managed by the {@link Phone Phone}
 *
 * @see Phone
 * @see PhoneEventListener
 */
public class Line {
    public static enum LineState {
        initial, dialing, ringing, busy, rejected, incoming, connected, disconnected, hungup, zombie;

        /**
         * Maps the native integer line states onto the enum one to one; any unknown code falls
         * back to initial rather than throwing.
         */
        public static LineState fromJPhoneLineState(int phoneLineState) {
            LineState state;
            switch (phoneLineState) {
                case JPhone.LINE_STATE_INITIAL:
                    state = LineState.initial;
                    break;
                case JPhone.LINE_STATE_DIALING:
                    state = LineState.dialing;
                    break;
                case JPhone.LINE_STATE_RINGING:
                    state = LineState.ringing;
                    break;
                case JPhone.LINE_STATE_BUSY:
                    state = LineState.busy;
                    break;
                case JPhone.LINE_STATE_REJECTED:
                    state = LineState.rejected;
                    break;
                case JPhone.LINE_STATE_INCOMING:
                    state = LineState.incoming;
                    break;
                case JPhone.LINE_STATE_CONNECTED:
                    state = LineState.connected;
                    break;
                case JPhone.LINE_STATE_DISCONNECTED:
                    state = LineState.disconnected;
                    break;
                case JPhone.LINE_STATE_HUNGUP:
                    state = LineState.hungup;
                    break;
                case JPhone.LINE_STATE_ZOMBIE:
                    state = LineState.zombie;
                    break;
                default:
                    state = LineState.initial;
            }
            return state;
        }
    }

    private static final Pattern sipPattern = Pattern.compile("sip:(.*)@.*");
    private String lineId;
    private String callId;
    private String localName;
    private String localNr;
    private String headerLocalNr;
    private String remoteName;
    private String remoteNr;
    private boolean initiator;
    private boolean isInternal;
    private boolean noAnswer;
    private int wrapUpTime;
    private Date connectionTime;
    private Date dialTime;
    private String callLogUrl;
    private String remoteCallerUrl;
    private boolean remoteNrIsSet; // Set when the remote nr was provided through updateLine; updateState never overwrites it then.
    private boolean remoteNameIsSet; // Set when the remote name was provided through updateLine; updateState never overwrites it then.
    private Object lineContext;
    private boolean isConference;
    private boolean isListenIn;
    private String remoteId;
    /**
     * Zero means no unknown-caller index has been assigned yet; getIndexUnknownCaller fills it
     * lazily and other lines read it directly when picking their own index.
     */
    int indexUnknownCaller;
    /**
     * Starts empty so addDtmfDigit can append with += without ever producing a "null" prefix.
     */
    private String dtmfDigits = "";
    private String transferTargetOnConnection;
    private boolean isTwin;
    private boolean isHidden;
    private Line answerLineOnConnection;
    private Line activateLineOnConnection;
    private String dialedString;
    private boolean transfered;
    private boolean hangupRequested;
    private boolean isRecordingStopped;
    private String lineToTransferOnConnection;
    private boolean wrapUpActive;
    private String localVideoSdp;
    private String remoteVideoSdp;
    private ArrayList<String> iceCandidates;
    private boolean iceGatheringComplete;
    private boolean answerRequested;

    boolean isActive = false; // Is the line active, or is it on hold
    LineState state;
    boolean isZombie = false;

    /**
     * A new line always starts in initial state, and its dial time is the moment of creation, not
     * the moment a state update arrives.
     */
    Line(String lineId, String callId) {
        state = LineState.initial;
        this.lineId = lineId;
        this.callId = callId;
        iceCandidates = new ArrayList<String>();

        state = LineState.initial;
        dialTime = new Date();

        System.out.println("init line " + lineId);
    }

    /**
     * The call id starts equal to the jphone line id; updateLineInPhoneThread replaces it once a
     * different, non-null CSI call id is supplied.
     */
    Line(String lineId) {
        this(lineId, lineId);
    }

    // Public accessors for interacting with the phone
    public void dial(String number, String name) {
        Phone.get().dial(this, number, name);
    }

    public void answer() {
        Phone.get().answerCall(this);
    }

    public void reject() {
        Phone.get().rejectCall(this);
    }

    public void hangUp() {
        // The flag is set before delegating, so isHangupRequested already reports true while
        // Phone.hangUp and any listeners it triggers run.
        hangupRequested = true;

        Phone.get().hangUp(this);
    }

    public void transfer(Line transfer_to) {
        Phone.get().transfer(this, transfer_to);
    }

    public void transfer(String transfer_number, String transfer_name) {
        Phone.get().transfer(this, transfer_number, transfer_name);
    }

    public void blindTransfer(String transfer_number) {
        Phone.get().blindTransfer(this, transfer_number);
    }

    public void joinConference() {
        Phone.get().joinConference(this);
    }

    public void putOnHold() {
        Phone.get().putOnHold(this);
    }

    public void park() {
        Phone.get().park(this);
    }

    public void activate() {
        Phone.get().activate(this);
    }

    /**
     * An empty or null call id gives null. Otherwise the dialling side is prefixed, so call id
     * "42" logs as "caller_42" for an initiator and "42" for the receiving side, keeping the two
     * sides of one call apart.
     */
    public String getCallLogId() {
        if (callId == null || callId.length() == 0) {
            return null;
        }
        return isInitiator() ? "caller_" + callId : callId;
    }

    // Accessors for reading line properties
    /**
     * The jphone line id
     */
    String getLineId() {
        return lineId;
    }

    /**
     * The CSI Call id
     */
    public String getCallId() {
        return callId;
    }

    public boolean isInitiator() {
        return initiator;
    }

    public boolean isInternal() {
        return isInternal;
    }

    public int getWrapUpTime() {
        return wrapUpTime;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalNr() {
        return localNr;
    }

    public String getHeaderLocalNr() {
        return headerLocalNr;
    }

    /**
     * Used to determine if this call should be twinning to activate a phone-device call.
     * Should be called when the line is in incoming mode.
     */
    public boolean isIncomingForTwin() {
        // Relies on the header local number that updateState stores; it looks for the ":_twin_"
        // marker anywhere in it.
        return getHeaderLocalNr().contains(":_twin_");
    }

    /**
     * @return true if this line has set an internal twin property on it.
     * This is an older mechanism than #isIncomingForTwin()
     * #isIncomingForTwin() is the prefered mechanism to determine we are dealing with a twin, this one
     * is only used to determine twinning for lines which have not yet gone incoming.
     */
    public boolean isTwin() {
        return isTwin;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public String getRemoteNr() {
        return remoteNr;
    }

    public LineState getState() {
        return state;
    }

    public Date getDialTime() {
        return dialTime;
    }

    public Date getConnectionTime() {
        return connectionTime;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean noAnswer() {
        // True if setNoAnswer was called or if the header local number carries the ":__noanswer__"
        // marker.
        return noAnswer || getHeaderLocalNr().contains(":__noanswer__");
    }

    void setNoAnswer() {
        noAnswer = true;
    }

    public boolean isHidden() {
        return isHidden;
    }

    void setHidden() {
        isHidden = true;
    }

    public String getRemoteCallerUrl() {
        return remoteCallerUrl;
    }

    public String getCallLogUrl() {
        return callLogUrl;
    }

    public int getIndexUnknownCaller() {
        if (indexUnknownCaller == 0) {
            indexUnknownCaller = 1;
            for (Line line : Phone.get().getLines()) {
                if (line != this && line.indexUnknownCaller >= indexUnknownCaller) {
                    indexUnknownCaller = line.indexUnknownCaller + 1;
                }
            }
        }
        return indexUnknownCaller;
    }

    void setConference(boolean isConference) {
        this.isConference = isConference;
    }

    public boolean isConference() {
        return isConference;
    }

    public boolean isListenIn() {
        return isListenIn;
    }

    public Object getLineContext() {
        return lineContext;
    }

    public void setLineContext(Object lineContext) {
        this.lineContext = lineContext;
    }

    /**
     * The remote extension id
     */
    public String getRemoteId() {
        return remoteId;
    }

    void addDtmfDigit(char c) {
        dtmfDigits += c;
        // Fired after every digit, so listeners see the digit string grow one character at a time.
        Phone.get().fireLinePropertyChangedEvent(this);
    }

    public String getDtmfDigits() {
        return dtmfDigits;
    }

    public String getTransferTargetOnConnection() {
        return transferTargetOnConnection;
    }

    /**
     * Any of the three on-connection targets also marks the line as twin; nothing in this class
     * ever clears isTwin again.
     */
    void setTransferTargetOnConnection(String tranferTargetOnConnection) {
        this.transferTargetOnConnection = tranferTargetOnConnection;
        isTwin = true;
    }

    public String getLineToTransferOnConnection() {
        return lineToTransferOnConnection;
    }

    void setLineToTransferOnConnection(String lineToTransferOnConnection) {
        this.lineToTransferOnConnection = lineToTransferOnConnection;
    }

    Line getAnswerLineOnConnection() {
        return answerLineOnConnection;
    }

    void setAnswerLineOnConnection(Line answerLine) {
        this.answerLineOnConnection = answerLine;
        isTwin = true;
    }

    Line getActivateLineOnConnection() {
        return activateLineOnConnection;
    }

    void setActivateLineOnConnection(Line activateLine) {
        this.activateLineOnConnection = activateLine;
        isTwin = true;
    }

    public boolean isHangupRequested() {
        return hangupRequested;
    }

    public void setWrapUpActive(boolean active) {
        wrapUpActive = active;
    }

    public boolean isWrapUpActive() {
        return wrapUpActive;
    }

    /**
     * @return true if any video stream exists for this line.
     */
    public boolean isVideoLine() {
        // A line counts as video as soon as either side has a non-empty SDP, so a remote offer
        // alone is enough.
        return (localVideoSdp != null && !localVideoSdp.isEmpty())
                || (remoteVideoSdp != null && !remoteVideoSdp.isEmpty());
    }

    public synchronized void setLocalVideoSdp(String localVideoSdp) {
        this.localVideoSdp = localVideoSdp;
    }

    public synchronized String getLocalVideoSdp() {
        return localVideoSdp;
    }

    public void setRemoteVideoSdp(String remoteVideoSdp) {
        this.remoteVideoSdp = remoteVideoSdp;
    }

    public String getRemoteVideoSdp() {
        return remoteVideoSdp;
    }

    /**
     * Candidates keep arrival order; getIceCandidates returns this live list itself, so callers
     * see later additions.
     */
    public void addICECandidate(String iceCandidate) {
        iceCandidates.add(iceCandidate);
    }

    public ArrayList<String> getIceCandidates() {
        return iceCandidates;
    }

    public void setIceGatheringComplete(boolean iceGatheringComplete) {
        this.iceGatheringComplete = iceGatheringComplete;
    }

    public boolean isIceGatheringComplete() {
        return iceGatheringComplete;
    }

    public synchronized boolean isAnswerRequested() {
        return answerRequested;
    }

    public synchronized void setAnswerRequested(boolean answerRequested) {
        this.answerRequested = answerRequested;
    }

    /**
     * Omits ",ONHOLD" for an active line, adds ",TWINNING" for twin lines and formats the dial
     * time as HH:mm:ss.
     */
    public String toString() {
        String active = isActive() ? "" : ",ONHOLD";
        String twin = isTwin() ? ",TWINNING" : "";
        String time = dialTime == null ? "" : ",dial=" + new SimpleDateFormat("HH:mm:ss").format(dialTime);
        return "Line[id=" + lineId + ",call-id=" + callId + ",state=" + getState().name() + active + twin + time + ",nr=" + getRemoteNr() + "]";
    }

    /**
     * Full native update. State, local details, wrap-up time and active flag are overwritten on
     * every call. Remote number and name are kept if updateLine supplied them. The remote video
     * SDP is only taken while none is stored. The old state is captured first so transitions can
     * be detected.
     */
    void updateState(LineState new_state, boolean is_active, boolean isInternal, String localName, String localNumber, String headerLocalNumber, String remoteName, String remoteNumber, int wrapUpTime, String remoteVideoSdp) {
        LineState oldState = getState();

        this.state = new_state;
        this.isInternal = isInternal;
        this.localName = localName;
        this.localNr = localNumber;
        this.headerLocalNr = headerLocalNumber;
        this.wrapUpTime = wrapUpTime;
        if (!remoteNrIsSet) {
            this.remoteNr = remoteNumber;
        }
        this.isActive = is_active;
        if (!remoteNameIsSet) {
            this.remoteName = remoteName;
        }
        if (this.remoteVideoSdp == null || this.remoteVideoSdp.isEmpty()) {
            this.remoteVideoSdp = remoteVideoSdp;
        }

        // Only incoming and dialing decide the initiator; every other state keeps whatever was set
        // before.
        if (new_state == LineState.incoming) {
            initiator = false;
        } else if (new_state == LineState.dialing) {
            initiator = true;
        }

        // The timestamp is taken only on the transition into connected, so repeated connected
        // updates keep the original connection time.
        if (oldState != new_state && new_state == LineState.connected) {
            connectionTime = new Date();
        }

        // Runs after the remoteNrIsSet check, so a number supplied through updateLine is also
        // reduced; "sip:200@pbx" becomes "200".
        if (localNr != null) {
            localNr = extractNumberFromSipUri(localNr);
        }
        if (remoteNr != null) {
            remoteNr = extractNumberFromSipUri(remoteNr);
        }

        // Recording status is read from the server once per entry into connected, which makes a
        // CSI round trip on that transition.
        if (oldState != LineState.connected && new_state == LineState.connected) {
            initializeRecordingStopped();
        }
        // Wrap-up only starts when a connected call ends in hungup or disconnected, the frame
        // configuration is XLC, the wrap-up time is positive and wrap-up is not already active.
        // Every other full update, including a repeated hungup, clears the flag.
        if (oldState == LineState.connected && (new_state == LineState.hungup || new_state == LineState.disconnected)) {
            ApplicationController.FrameConfiguration frameConfiguration = ApplicationController.instance().getFrameConfiguration();
            if (frameConfiguration == ApplicationController.FrameConfiguration.XLC && !wrapUpActive && wrapUpTime > 0) {
                wrapUpActive = true;
            } else {
                wrapUpActive = false;
            }
        } else {
            wrapUpActive = false;
        }
    }

    /**
     * Input that does not match the whole pattern comes back unchanged, so "1234" stays "1234".
     */
    static String extractNumberFromSipUri(String sipUri) {
        Matcher m = sipPattern.matcher(sipUri);
        if (m.matches()) {
            sipUri = m.group(1);
        }
        return sipUri;
    }

    /**
     * Changes the state only: no timestamps, initiator, recording or wrap-up handling as in the
     * full update.
     */
    void updateState(LineState new_state) {
        this.state = new_state;
    }

    /**
     * When called off the phone thread, the update is queued through Phone.invokeLater, so the
     * fields have not changed yet when this method returns.
     */
    public void updateLine(final String callId, final String remoteName, final String remoteNumber, final String callLogFormId, final String callerFormId, final String remoteId) {
        if (Phone.get().inPhoneThread()) {
            updateLineInPhoneThread(callId, remoteName, remoteNumber, callLogFormId, callerFormId, remoteId);
        } else {
            Phone.get().invokeLater(new Runnable() {
                @Override
                public void run() {
                    updateLineInPhoneThread(callId, remoteName, remoteNumber, callLogFormId, callerFormId, remoteId);
                }
            });
        }
    }

    private void updateLineInPhoneThread(String callId, String remoteName, String remoteNumber, String callLogFormId, String callerFormId, String remoteId) {
        // A changed call id means a new call. Every following field is then replaced, even with
        // null, to drop the previous call's data. With the same or a null call id, a null argument
        // keeps the current value.
        boolean callIdUpdated = callId != null && !callId.equals(this.callId);
        if (callIdUpdated) {
            this.callId = callId;
        }
        if (remoteName != null || callIdUpdated) {
            this.remoteName = remoteName;
            // The flag follows the value actually stored, so a new call id with a null name lets
            // updateState supply the name again.
            remoteNameIsSet = remoteName != null;
        }
        if (remoteNumber != null || callIdUpdated) {
            this.remoteNr = remoteNumber;
            remoteNrIsSet = remoteNumber != null;
        }
        if (callLogFormId != null || callIdUpdated) {
            this.callLogUrl = callLogFormId;
        }
        if (callerFormId != null || callIdUpdated) {
            this.remoteCallerUrl = callerFormId;
        }
        if (remoteId != null || callIdUpdated) {
            this.remoteId = remoteId;
        }

        // Listen-in stays true once any number marks it, while the conference flag is recomputed
        // from each non-null number.
        if (remoteNumber != null) {
            ExtensionFormat.ExtensionType type = ExtensionFormat.getType(remoteNumber);
            this.isListenIn = isListenIn || type == ExtensionFormat.ExtensionType.listen_in;
            this.isConference = type == ExtensionFormat.ExtensionType.conference_room;
        }

        Phone.get().fireLinePropertyChangedEvent(this, true);
    }

    public String getDialedString() {
        return dialedString;
    }

    public void setDialedString(String dialedString) {
        this.dialedString = dialedString;
    }

    /**
     * Overrides the value updateState derives; the next incoming or dialing update replaces it
     * again.
     */
    public void setInitator(boolean isInitiator) {
        this.initiator = isInitiator;
    }

    public void setTransfered(boolean isTransfered) {
        this.transfered = isTransfered;
    }

    public boolean isTransfered() {
        return transfered;
    }

    /**
     * Stores the inverse of the server's recording flag for this call id. On a CsiException the
     * trace is printed and the previous flag is kept.
     */
    public void initializeRecordingStopped() {
        try {
            Connection cnn = ApplicationController.instance().getConnection();
            boolean isCallRecording = cnn.isCallRecording(callId);
            setRecordingStopped(!isCallRecording);
        } catch (CsiException e) {
            e.printStackTrace();
        }
    }

    public boolean isRecordingStopped() {
        return isRecordingStopped;
    }

    public void setRecordingStopped(boolean isRecordingStopped) {
        this.isRecordingStopped = isRecordingStopped;
    }

    /**
     * A line already hung up leaves wrap-up and is removed from the Phone. Any other line is hung
     * up instead. The server is told that wrap-up ended only when it ended by hand, not by timer,
     * and a CSIInternalException there is printed and swallowed.
     */
    public void wrapUpTimeEnded(boolean isEndedByTimer) {
        if (this.state == LineState.hungup) {
            wrapUpActive = false;
            Phone.get().removeLine(this, Phone.TwinProcess.check);
            Phone.get().fireLinePropertyChangedEvent(this);
        } else {
            this.hangUp();
        }

        if (!isEndedByTimer) {
            try {
                ApplicationController.instance().getConnection().wrapUpEnded(this.callId);
            } catch (CSIInternalException e) {
                e.printStackTrace();
            }
        }
    }

}
