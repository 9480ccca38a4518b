package nl.ixrivik.xcc.ui.core;

/**
 * Property keys.
 */
public interface XccProperties {

    /**
     * The location of the ringtone.
     */
    final static String ringTone = "xcc.ringtone";

    /**
     * The last audio output device used.
     */
    final static String audioOutputDevice = "xcc.audioOutputDevice";

    /**
     * The last audio input device used.
     */
    final static String audioInputDevice = "xcc.audioInputDevice";

    /**
     * The x position of the phone control window.
     */
    final static String phoneControlWindowX = "xcc.phoneControlWindowX";

    /**
     * The y position of the phone control window.
     */
    final static String phoneControlWindowY = "xcc.phoneControlWindowY";

    /**
     * Whether numbers should be detected in the text by default.
     */
    final static String numberDetection = "xcc.numberDetection";

}
