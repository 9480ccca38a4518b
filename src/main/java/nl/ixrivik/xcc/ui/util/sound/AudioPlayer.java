/*
 * Streams audio from a seekable input stream to an output line on a background thread, with play,
 * stop, seek and rewind controls. The constructor wraps the stream in a format the line supports
 * and opens the line through SoundUtil. play() starts a worker that copies chunks of up to
 * BUFFER_SIZE bytes from the audio stream to the line. The playThread field acts as the shared run
 * flag: the worker keeps going only while the field still refers to its own thread, so stop() just
 * clears it and interrupts. Seeking waits for the old worker to die, repositions the raw stream,
 * rebuilds the audio stream and flushes the line.
 */
package nl.ixrivik.xcc.ui.util.sound;

import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.SoundUtil;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.RandomAccessInputStream;

public class AudioPlayer {

    private static final int BUFFER_SIZE = 10000;

    private RandomAccessInputStream inputStream;

    private AudioInputStream audioInputStream;

    private SourceDataLine sourceDataLine;

    /**
     * Volatile because the worker reads it in its loop without holding the lock.
     */
    private volatile Thread playThread;

    /**
     * Set by reset() and consumed by the next play(), which rewinds to the start first.
     */
    private boolean resetStream;

    public AudioPlayer(RandomAccessInputStream is) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        this(is, null);
    }

    public AudioPlayer(RandomAccessInputStream is, String mixerName) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        this.inputStream = is;
        this.audioInputStream = SoundUtil.getSupportedAudioInputStream(javax.sound.sampled.AudioSystem.getAudioInputStream(is));
        this.sourceDataLine = SoundUtil.getSourceDataLine(audioInputStream, mixerName);
    }

    public synchronized void play() throws IOException {
        if (isPlaying()) {
            return; // already playing
        }

        if (resetStream) {
            moveToPosition(0);
            resetStream = false;
        }

        if (playThread == null) {
            // A Thread can be started only once, so each playback gets a new one; stop() and the
            // worker's exit both clear the field.
            playThread = new Thread(new PlayThread(), "XCC playback");
        }
        playThread.start();
    }

    public synchronized void stop() {
        if (playThread == null) {
            return; // already stopped
        }

        // Clearing the field before interrupting makes the worker's identity check fail, so it
        // stops writing even if the interrupt goes unnoticed.
        Thread moribund = playThread;
        playThread = null;
        moribund.interrupt();
    }

    public synchronized void reset() {
        stop();
        resetStream = true;
    }

    /**
     * The position is in the raw stream's units, the same ones getAudioPosition returns; playback
     * resumes only if it was running before the move.
     */
    public synchronized void setAudioPosition(int position) throws IOException {
        boolean isPlaying = isPlaying();
        moveToPosition(position);
        if (isPlaying) {
            play();
        }
    }

    public synchronized int getAudioPosition() throws IOException {
        return inputStream.getPosition();
    }

    public synchronized boolean isPlaying() {
        return playThread != null;
    }

    public void close() throws IOException {
        stop();
        if (audioInputStream != null) {
            audioInputStream.close();
        }
        if (sourceDataLine != null) {
            sourceDataLine.close();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        close();
    }

    private void moveToPosition(int newPosition) throws IOException {
        // Captured before stop() clears the field, so the loop below can wait on the old worker.
        Thread moribund = playThread;
        stop();

        // wait for complete stop
        while ((moribund != null) && moribund.isAlive()) {
            synchronized (this) {
                try {
                    // wait releases this object's monitor, which the synchronized callers hold,
                    // letting the worker enter its finally block and finish.
                    this.wait(50);
                } catch (InterruptedException e) {
                    // ignore
                }
            }
        }

        // move stream to position, and make input stream as well
        inputStream.seek(newPosition);
        try {
            // The audio stream is rebuilt over the raw stream from its new position, so the next
            // worker reads from there.
            audioInputStream = SoundUtil.getSupportedAudioInputStream(javax.sound.sampled.AudioSystem.getAudioInputStream(inputStream));
        } catch (UnsupportedAudioFileException e) {
            // On an unsupported format the player closes itself and reports the error, and the
            // line is not flushed.
            this.close();
            ErrorHandler.handleError(e);
            return;
        }

        // flush old contents of line
        if (sourceDataLine != null) {
            // Discards audio still buffered from the old position so it is not heard after the
            // jump.
            sourceDataLine.flush();
        }
    }

    private class PlayThread implements Runnable {

        @Override
        public void run() {
            Thread thisThread = Thread.currentThread();
            sourceDataLine.start(); // start has no effect when already started
            try {
                int nBytesRead = 0;
                byte[] data = new byte[BUFFER_SIZE];

                while ((playThread == thisThread) && (nBytesRead != -1)) {
                    nBytesRead = audioInputStream.read(data, 0, data.length);
                    // Checked again after the blocking read so a stopped worker does not write one
                    // more chunk.
                    if ((playThread == thisThread) && (nBytesRead >= 0)) {
                        sourceDataLine.write(data, 0, nBytesRead);
                    }
                }
                // Blocks until everything written has been played before the line is stopped
                // below.
                sourceDataLine.drain();
            } catch (final Exception e) {
                // The error is reported on the Swing event thread.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        ErrorHandler.handleError(e, false);
                    }
                });
            } finally {
                synchronized (AudioPlayer.this) {
                    // Only the current worker clears the state; a stopped worker leaves it, since
                    // stop() already cleared it and a new worker may own it.
                    if (playThread == Thread.currentThread()) {
                        playThread = null;
                        sourceDataLine.stop();
                    }
                }
            }
        }
    }
}
