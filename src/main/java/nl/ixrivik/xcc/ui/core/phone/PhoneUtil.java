/*
 * Static helpers that turn a phone Line into display text and call-log identifiers for the UI.
 * Most name helpers check for a conference first, then use the line's own name, then fall back to
 * a number or a localized placeholder from XccLocale. lineLongRemoteName, lineCommonRemoteName and
 * the name-or-number helpers build on lineRemoteName, lineRemoteNumber and lineLocalNumber rather
 * than repeating their fallbacks. lineRemoteCallerUrl falls back to lineCallLogUrl, which builds a
 * "CallLog" id from the call id when the line has no URL. isNumberDialed searches the lines of the
 * Phone singleton.
 */
package nl.ixrivik.xcc.ui.core.phone;

import nl.ixrivik.xcc.common.ExtensionFormat;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.XccLocale;

public final class PhoneUtil {
    /**
     * Holds only static methods, so instances are not allowed.
     */
    private PhoneUtil() {}

    /**
     * A conference gets the localized conference label, and a non-empty remote name is returned as
     * is. Otherwise the result is the "phoneLine" text, a space, and the line's number from the
     * Phone singleton, for example the label followed by " 2". An empty name is treated like a
     * null one.
     */
    public static String lineCommonName(Line line) {
        if (line.isConference()) {
            return XccLocale.getString("conference");
        }
        String name = line.getRemoteName();
        if (name != null && name.length() > 0) {
            return name;
        }
        return XccLocale.getString("phoneLine") + " " + Phone.get().getLineNumber(line);
    }

    /**
     * Without a remote name this returns the "unknownCaller" text, with the line's unknown-caller
     * index appended with no space when it is above 1. Index 3 gives the label followed by "3",
     * while index 0 or 1 gives the bare label.
     */
    public static final String lineRemoteName(Line line) {
        if (line.isConference()) {
            return XccLocale.getString("conference");
        }
        String name = line.getRemoteName();
        if (name != null && name.length() > 0) {
            return name;
        }
        name = XccLocale.getString("unknownCaller");
        int index = line.getIndexUnknownCaller();

        if (index > 1) {
            name = name + index;
        }
        return name;
    }

    /**
     * The remote number is appended in parentheses unless it is empty or equal to the name. For
     * example, name "Alice" and number "1234" give "Alice (1234)".
     */
    public static String lineLongRemoteName(Line line) {
        String name = lineRemoteName(line);
        String nr = line.getRemoteNr();

        if (nr != null && nr.length() > 0 && !name.equals(nr)) {
            name += " (" + nr + ")";
        }
        return name;
    }

    /**
     * Unlike lineLongRemoteName, the number is added only when the line has no remote name. A
     * named line returns just the name, while an unnamed line with number "1234" returns the
     * unknown-caller label (with any index suffix) followed by " (1234)".
     */
    public static String lineCommonRemoteName(Line line) {
        if (line.isConference()) {
            return XccLocale.getString("conference");
        }
        String name = line.getRemoteName();
        String nr;

        if (name == null || name.length() == 0) {
            nr = line.getRemoteNr();

            if (nr != null && nr.length() > 0) {
                return lineRemoteName(line) + " (" + nr + ")";
            }
        }
        return lineRemoteName(line);
    }

    /**
     * Conference and listen-in lines return an empty string. A non-empty number is passed through
     * ExtensionFormat.getExtension, and a missing number gives the localized "unknownNumber" text.
     */
    public static final String lineRemoteNumber(Line line) {
        if (line.isConference() || line.isListenIn()) {
            return "";
        }
        String nr = line.getRemoteNr();
        if (nr != null && nr.length() > 0) {
            return ExtensionFormat.getExtension(nr);
        }
        return XccLocale.getString("unknownNumber");
    }

    /**
     * The local number is returned unformatted, unlike lineRemoteNumber. Only conference lines,
     * not listen-in lines, give an empty string here.
     */
    public static final String lineLocalNumber(Line line) {
        if (line.isConference()) {
            return "";
        }
        String nr = line.getLocalNr();
        if (nr != null && nr.length() > 0) {
            return nr;
        }
        return XccLocale.getString("unknownNumber");
    }

    /**
     * The line's own caller URL is preferred. Otherwise the call-log URL is parsed as a
     * ParameterizedId, given the property target=remoteAddressable and formatted again. The result
     * is null when neither URL is available.
     */
    public static String lineRemoteCallerUrl(Line line) {
        String callerUrl = line.getRemoteCallerUrl();

        if (callerUrl != null && callerUrl.length() > 0) {
            return callerUrl;
        }
        String callLogUrl = lineCallLogUrl(line);
        if (callLogUrl == null || callLogUrl.length() == 0) {
            return null;
        }
        ParameterizedId parameterizedUrl = new ParameterizedId(callLogUrl);
        parameterizedUrl.addProperty("target", "remoteAddressable");
        return parameterizedUrl.format();
    }

    /**
     * An explicit call-log URL wins. Otherwise a "CallLog" id carrying the callId property is
     * built, and null is returned when there is no call id.
     */
    public static String lineCallLogUrl(Line line) {
        String callLogUrl = line.getCallLogUrl();

        if (callLogUrl != null && callLogUrl.length() > 0) {
            return callLogUrl;
        }
        String callId = line.getCallLogId();

        if (callId == null || callId.length() == 0) {
            return null;
        }
        ParameterizedId parameterizedUrl = new ParameterizedId("CallLog");
        parameterizedUrl.addProperty("callId", callId);
        return parameterizedUrl.format();
    }

    /**
     * Each handled LineState maps to one localization key. A connected line is split by isActive
     * into "connected" and "on hold", and any other state, including null, yields "?".
     */
    public static final String localizedCallState(Line line) {
        LineState state = line.getState();

        boolean active = (state == LineState.connected) && line.isActive();

        if (state == LineState.connected) {
            if (active) {
                return XccLocale.getString(LOCALIZATION_CONNECTED);
            }

            return XccLocale.getString(LOCALIZATION_ONHOLD);
        }

        if (state == LineState.disconnected) {
            return XccLocale.getString(LOCALIZATION_DISCONNECTED);
        }
        if (state == LineState.initial) {
            return XccLocale.getString(LOCALIZATION_INITIAL);
        }
        if (state == LineState.dialing) {
            return XccLocale.getString(LOCALIZATION_DIALING);
        }
        if (state == LineState.ringing) {
            return XccLocale.getString(LOCALIZATION_RINGING);
        }
        if (state == LineState.busy) {
            return XccLocale.getString(LOCALIZATION_BUSY);
        }
        if (state == LineState.rejected) {
            return XccLocale.getString(LOCALIZATION_REJECTED);
        }
        if (state == LineState.incoming) {
            return XccLocale.getString(LOCALIZATION_INCOMING);
        }

        return "?";
    }

    /**
     * Falls back to lineRemoteNumber, so the result can be an empty string for listen-in lines or
     * the "unknownNumber" text when the number is missing.
     */
    public static String lineRemoteNameOrNumber(Line line) {
        if (line.isConference()) {
            return XccLocale.getString("conference");
        }
        String name = line.getRemoteName();
        if (name != null && name.length() > 0) {
            return name;
        }
        return lineRemoteNumber(line);
    }

    /**
     * This is the local-side twin of lineRemoteNameOrNumber and falls back to lineLocalNumber.
     */
    public static String lineLocalNameOrNumber(Line line) {
        if (line.isConference()) {
            return XccLocale.getString("conference");
        }
        String name = line.getLocalName();
        if (name != null && name.length() > 0) {
            return name;
        }
        return lineLocalNumber(line);
    }

    /**
     * Only the first line that this side initiated with a dialed string equal to number is
     * checked, and later matches are ignored. A null number throws on number.equals. For example,
     * a dial time of 10000 ms with now at 12500 ms and ms = 3000 gives 2500 < 3000, which is true.
     */
    public static boolean isNumberDialed(String number, int ms) {
        Line line = null;

        for (Line other : Phone.get().getLines()) {
            if (other.isInitiator() && number.equals(other.getDialedString())) {
                line = other;
                break;
            }
        }

        if (line == null) {
            return false;
        }
        long dialTimeMS = line.getDialTime().getTime();
        long nowMS = System.currentTimeMillis();

        return (nowMS - dialTimeMS < ms);
    }

    /**
     * These are XccLocale keys read by localizedCallState. The on-hold key serves connected lines
     * that are not active.
     */
    private static final String LOCALIZATION_CONNECTED = "lineState_connected";
    private static final String LOCALIZATION_DISCONNECTED = "lineState_disconnected";
    private static final String LOCALIZATION_INITIAL = "lineState_initial";
    private static final String LOCALIZATION_DIALING = "lineState_dialing";
    private static final String LOCALIZATION_RINGING = "lineState_ringing";
    private static final String LOCALIZATION_BUSY = "lineState_busy";
    private static final String LOCALIZATION_REJECTED = "lineState_rejected";
    private static final String LOCALIZATION_INCOMING = "lineState_incoming";
    private static final String LOCALIZATION_ONHOLD = "lineState_onhold";
}
