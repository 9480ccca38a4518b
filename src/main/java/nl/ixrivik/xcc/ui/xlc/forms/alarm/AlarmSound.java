package nl.ixrivik.xcc.ui.xlc.forms.alarm;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import nl.ixrivik.xcc.phone.SoundUtil;
import nl.ixrivik.xcc.ui.core.ErrorHandler;

/**
 * Utility class to play alarm sounds.
 */
public class AlarmSound {

  /**
   * Created eagerly; the private constructor means this is the only instance.
   */
  private static final AlarmSound INSTANCE = new AlarmSound();

  private static final String defaultAlarmToneFileName = "alarm_beep.wav";
  private static final String defaultAlarmToneResourceName = "sound/" + defaultAlarmToneFileName;
  private static String customDefaultRingToneResourceName = null;

  private Clip defaultAlarmTone = null;
  private Clip alarmTone = null;
  private URL xccDefaultAlarmToneURL = null;
  private URL customDefaultAlarmToneURL = null;
  private String ringToneMixer;

  public static AlarmSound getInstance() {
    return INSTANCE;
  }

  private AlarmSound() {
    // Looked up on the class path first; if it is absent there, a file URL is built from the bare
    // file name instead.
    xccDefaultAlarmToneURL = getClass().getClassLoader().getResource(defaultAlarmToneResourceName);
    if (xccDefaultAlarmToneURL == null) {
      try {
        xccDefaultAlarmToneURL = new URL("file", "", defaultAlarmToneFileName);
      } catch (MalformedURLException e) {
        // This can't really happen, ignore the error.
      }
    }
  }

  /**
   * Set a custom default ring tone.
   * <p/>
   * <p>Note: invoking this method with a null ring tone URL is ignored.
   *
   * @param ringToneURL The URL of the audio file to set as the default ring tone.
   */
  public void setDefaultAlarmTone(URL ringToneURL) {
    // A null URL leaves any earlier custom tone in place.
    if (ringToneURL == null) {
      return;
    }

    // Handle a custom default ring tone
    // Store the ring tone in a member variable; it is applied when the tone is next retrieved.
    // This overrides the XCC default.
    customDefaultAlarmToneURL = ringToneURL;

    // Reset the default ring tone, we will lazily retrieve it again
    if (defaultAlarmTone != null) {
      // Closing the cached clip makes getDefaultAlarmTone load the new URL on the next play.
      closeRingTone(defaultAlarmTone);
      defaultAlarmTone = null;
    }
  }

  /**
   * Are we currently playing the default ring tone?
   *
   * @return Whether we are currently playing the default ring tone.
   */
  public boolean isAlarmToneRunning() {
    return (alarmTone != null && alarmTone.isRunning());
  }

  /**
   * Start playing the default ring tone.
   *
   * @throws UnsupportedAudioFileException The audio file is not supported.
   * @throws IOException                   Could not load the audio file.
   * @throws LineUnavailableException      The line is not available.
   */
  public void playAlarmTone() throws UnsupportedAudioFileException, IOException, LineUnavailableException {
    // Stops a running tone first so that only one clip plays at a time.
    stopAlarmTone();
    alarmTone = getDefaultAlarmTone();
    if (alarmTone != null && !alarmTone.isRunning()) {
      // Clip.loop counts the extra repetitions, so loop(2) plays the tone three times in all.
      alarmTone.loop(2);
    }
  }

  /**
   * Stop playing the default ring tone.
   *
   * @throws UnsupportedAudioFileException The audio file is not supported.
   * @throws IOException                   Could not load the audio file.
   * @throws LineUnavailableException      The line is not available.
   */
  public void stopAlarmTone() throws UnsupportedAudioFileException, IOException, LineUnavailableException {
    // A clip that has already finished is not running, but it is still stopped and rewound here
    // so that the next play starts from the beginning.
    if (alarmTone != null) {
      // The clip is stopped, flushed and rewound rather than closed, because it is still the
      // cached default and must replay from the start.
      alarmTone.stop();
      alarmTone.flush();
      alarmTone.setFramePosition(0);
      alarmTone = null;
    }
  }

  /**
   * Get the ring tone device.
   *
   * @return The name of the preferred ring tone device. If the ring tone device was not initialised
   * 'null' will be returned.
   */
  public String getAlarmToneDevice() {
    return ringToneMixer;
  }

  /**
   * Set the ring tone device.
   *
   * @param device The name of the preferred ring tone device.
   * @throws UnsupportedAudioFileException The audio file is not supported.
   * @throws IOException                   Could not load the audio file.
   * @throws LineUnavailableException      The line is not available.
   */
  public void setAlarmToneDevice(String device) throws UnsupportedAudioFileException, IOException, LineUnavailableException {

    // Only a real change counts, and null is treated as a value, so setting the same device keeps
    // the cached clip.
    if ((device == null && ringToneMixer != null) ||
        (device != null && !device.equals(ringToneMixer))) {
      // The clip is opened on a specific mixer, so the cached one is dropped and reopened on the
      // new device at the next play.
      ringToneMixer = device;

      // Remove the default ring tone
      closeRingTone(defaultAlarmTone);
      defaultAlarmTone = null;
    }
  }

  private static void closeRingTone(Clip clip) {
    if (clip != null) {
      clip.stop();
      clip.close();
    }
  }

  private Clip getDefaultAlarmTone() throws UnsupportedAudioFileException, IOException, LineUnavailableException {
    // Lazily cached; setDefaultAlarmTone and setAlarmToneDevice clear it.
    if (defaultAlarmTone == null) {

      // A pending resource name is resolved once, then cleared, and replaces any custom URL set
      // earlier.
      if (customDefaultRingToneResourceName != null) {
        customDefaultAlarmToneURL = getClass().getClassLoader().getResource(customDefaultRingToneResourceName);
        customDefaultRingToneResourceName = null;
      }

      // First, try to retrieve a custom default ring tone
      if (customDefaultAlarmToneURL != null) {
        try {
          // A failure here is only reported and not rethrown.
          defaultAlarmTone = SoundUtil.getClip(customDefaultAlarmToneURL, getAlarmToneDevice());
        } catch (Throwable e) {
          // Well, if we could not retrieve it, we keep going: we fall back on the default ring tone.
          ErrorHandler.handleError(e, false);
        }
      }

      // Fall back on the default ring tone
      if (defaultAlarmTone == null) {
        // Errors loading the built-in tone propagate to the caller.
        defaultAlarmTone = SoundUtil.getClip(xccDefaultAlarmToneURL, getAlarmToneDevice());
      }
    }

    return defaultAlarmTone;
  }

}
