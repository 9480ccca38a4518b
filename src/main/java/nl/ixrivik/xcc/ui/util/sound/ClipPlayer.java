/*
 * Plays a sound fully loaded into a Clip, exposing position and length in milliseconds. Stream
 * constructors obtain the clip through SoundUtil and keep the stream so close() can release it;
 * the length is computed once.
 */
package nl.ixrivik.xcc.ui.util.sound;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import nl.ixrivik.xcc.phone.SoundUtil;

public class ClipPlayer {

    private Clip clip;

    private InputStream inputStream;

    private int audioLength;

    public ClipPlayer(InputStream is) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        this(is, null);
    }

    public ClipPlayer(InputStream is, String mixerName) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        this(SoundUtil.getClip(is, mixerName));
        this.inputStream = is;
    }

    public ClipPlayer(Clip clip) {
        if (clip == null) {
            throw new NullPointerException("clip");
        }

        this.clip = clip;
        // Microseconds divided by 1000 give milliseconds, e.g. 2,500,000 µs becomes 2500.
        this.audioLength = (int) (clip.getMicrosecondLength() / 1000);
    }

    public void play() {
        clip.start();
    }

    public void stop() {
        clip.stop();
        // stop pauses at the current position and flush discards queued data; play() resumes from
        // there.
        clip.flush();
    }

    public void reset() {
        stop();
        clip.setMicrosecondPosition(0);
    }

    public void skip(int position) {

        // Positions outside 0..audioLength are ignored, e.g. 3000 on a 2500 ms clip.
        if (position < 0 || position > audioLength) {
            return;
        }

        // Milliseconds are multiplied by 1000 to give the clip's microseconds.
        clip.setMicrosecondPosition(position * 1000);
    }

    public int getAudioPosition() {
        return (int) (clip.getMicrosecondPosition() / 1000);
    }

    public int getAudioLength() {
        return audioLength;
    }

    public boolean isPlaying() {
        return clip.isRunning();
    }

    public void close() {
        if (clip == null) {
            // A null clip marks a closed player, so repeated calls do nothing.
            return;
        }

        stop();
        clip.close();
        clip = null;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Only the clip is released here; the input stream is closed only by close().
        if (clip != null) {
            clip.close();
        }
    }

}
