/*
 * Declares the Java side of a phone engine whose `native` methods are implemented in a native
 * library through JNI. Those methods handle proxy registration, call lines keyed by string line
 * ids, audio levels, mute, DTMF, ringer and audio devices. The abstract methods are left for a
 * subclass to implement, and only addLocalStatistics calls one of them here. Device queries hand
 * an empty ArrayList, typed as Object, to a private native method, and addDevice appends names to
 * such a list.
 */
package nl.ixrivik.xcc.phone.jni;

import java.util.ArrayList;

import nl.ixrivik.xcc.ui.csi.UICallStatistics;

public abstract class JPhone {

    /**
     * Registration state codes, 0 to 3, as plain ints of the kind registrationStateChanged
     * receives in its state argument.
     */
    public final static int REGISTRATION_PENDING = 0;
    public final static int REGISTRATION_SUCCEEDED = 1;
    public final static int REGISTRATION_FAILED = 2;
    public final static int REGISTRATION_TIMED_OUT = 3;

    /**
     * Line state codes 0 to 9, of the kind lineStateChanged receives in its int state argument.
     */
    public final static int LINE_STATE_INITIAL = 0;
    public final static int LINE_STATE_DIALING = 1;
    public final static int LINE_STATE_RINGING = 2;
    public final static int LINE_STATE_BUSY = 3;
    public final static int LINE_STATE_REJECTED = 4;
    public final static int LINE_STATE_INCOMING = 5;
    public final static int LINE_STATE_CONNECTED = 6;
    public final static int LINE_STATE_DISCONNECTED = 7;
    public final static int LINE_STATE_HUNGUP = 8;
    public final static int LINE_STATE_ZOMBIE = 9;

    /**
     * Button codes: digits 0 to 9 map to their own value, star is 10 and hash is 11, and 12 to 20
     * cover hook, focus, volume, mute and clear actions.
     */
    public final static int button_0 = 0;
    public final static int button_1 = 1;
    public final static int button_2 = 2;
    public final static int button_3 = 3;
    public final static int button_4 = 4;
    public final static int button_5 = 5;
    public final static int button_6 = 6;
    public final static int button_7 = 7;
    public final static int button_8 = 8;
    public final static int button_9 = 9;
    public final static int button_star = 10;
    public final static int button_hash = 11;
    public final static int button_on_hook = 12;
    public final static int button_off_hook = 13;
    public final static int button_toggle_hook = 14;
    public final static int button_focus = 15;
    public final static int button_volume_up = 16;
    public final static int button_volume_down = 17;
    public final static int button_mute = 18;
    public final static int button_clear = 19;
    public final static int button_explicit_off_hook = 20;

    protected native void initialize();

    protected native void processEvents();

    protected native void registerWithProxy(String user, String password, String proxy, String realm, String io, int local_port);

    protected native void cancelRegistration();

    protected abstract void registrationStateChanged(int state, String text);

    protected native String createLineId();

    protected native String createLineId(String alt_host);

    protected native String createTwinLineId(String line_id);

    protected native boolean dial(String line_id, String number, String host);

    protected native boolean dialVideo(String line_id, String number, String host, String settings);

    protected native void hangup(String line_id);

    protected native void answerIncoming(String line_id);

    protected native void answerIncomingVideo(String line_id, String settings);

    protected native void setRinging(String line_id);

    protected native void rejectIncoming(String line_id);

    protected native void busyIncoming(String line_id);

    protected native void transfer(String line_id, String number);

    protected native void blindTransfer(String line_id, String number);

    protected native void putOnHold(String line_id);

    protected native void activate(String line_id);

    protected native boolean isTwinActive();

    public native double getInputLevel();

    public native double getOutputLevel();

    public native void setInputLevel(double level);

    public native void setOutputLevel(double level);

    public native void setAutoInputLevel(boolean automatic);

    public native boolean getAutoInputLevel();

    protected abstract void lineStateChanged(String line_id, String linetag, int state, boolean isHeld, boolean isInitiator, String callingNumber, String callingName, String calledNumber, String calledName, String remoteHost, int codec);

    /**
     * A subclass must implement both lineStateChanged overloads; this one takes an extra localHost
     * argument.
     */
    protected abstract void lineStateChanged(String line_id, String linetag, int state, boolean isHeld, boolean isInitiator, String callingNumber, String callingName, String calledNumber, String calledName, String remoteHost, int codec, String localHost);

    protected abstract void buttonPressed(int number);

    protected abstract void requestDialing(String number);

    protected abstract void muteStateChanged(boolean inMute);

    protected native void setMute(boolean state);

    protected native void sendDtmf(char number);

    protected native void playIncomingLineSound();

    /**
     * Final, so subclasses cannot change how names are added; the unchecked cast throws
     * ClassCastException if list is not an ArrayList.
     */
    protected final void addDevice(Object list, String name) {
        ((ArrayList<String>) list).add(name);
    }

    private native void getInputDevices(Object list);

    /**
     * Fills a fresh list through the private native overload and returns it as an array; it
     * returns an empty array if no name was added.
     */
    protected String[] getInputDevices() {
        ArrayList<String> list = new ArrayList<String>();

        getInputDevices(list);

        return list.toArray(new String[0]);
    }

    protected native String getActualInputDevice();

    private native void getOutputDevices(Object list);

    /**
     * Same pattern as getInputDevices, using the native output-device query.
     */
    protected String[] getOutputDevices() {
        ArrayList<String> list = new ArrayList<String>();

        getOutputDevices(list);

        return list.toArray(new String[0]);
    }

    protected native String getActualOutputDevice();

    protected native void setDevices(String input, String output);

    protected native boolean isRIngerEnabled();

    protected native void enableRinger(boolean enable);

    protected abstract void callRequested(String url);

    protected abstract void focus();

    protected abstract void digitPressed(char number);

    protected abstract void okPressed();

    protected abstract void cancelPressed();

    /**
     * Copies name, sync source, packet counts, jitter counts and mean jitter deviation into a new
     * UICallStatistics and hands it to the abstract overload below, which the subclass implements.
     */
    protected final void addLocalStatistics(String line_id, boolean is_initiator, String name, int sync_source, int total_packets, int packets_lost, int jitter10_count, int jitter20_count, int jitter30_count, int mean_jitter_deviation, int glitch1, int glitch2, int glitch4) {
        UICallStatistics stats = new UICallStatistics();
        stats.name = name;
        stats.syncSource = sync_source;
        stats.totalPackets = total_packets;
        stats.lostPackets = packets_lost;
        stats.jitter10Count = jitter10_count;
        stats.jitter20Count = jitter20_count;
        stats.jitter30Count = jitter30_count;
        stats.meanJitterDeviation = mean_jitter_deviation;

        addLocalStatistics(line_id, is_initiator, stats);
    }

    /**
     * Receives the statistics object built by the flat-argument overload above.
     */
    protected abstract void addLocalStatistics(String line_id, boolean is_initiator, UICallStatistics stats);

}
