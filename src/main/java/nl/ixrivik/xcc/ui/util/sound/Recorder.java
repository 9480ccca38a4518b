/*
 * Records mono 16-bit signed little-endian PCM at 8 kHz from the default input line into a
 * temporary WAVE file. start checks and opens a line, creates the file and launches a RecordThread
 * whose run writes the line's stream to the file with AudioSystem.write, which blocks until the
 * stream ends. stopRecording stops, drains and closes the line, ending that stream; stop then
 * waits for the thread. close stops if needed and deletes the file.
 */
package nl.ixrivik.xcc.ui.util.sound;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

public class Recorder {

    /**
     * Frame size 2 bytes is 16 bits times one channel; frame rate equals sample rate; false
     * selects little-endian.
     */
    private static AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 8000.0f, 16, 1, 2, 8000.0f, false);

    private File file;

    private RecordThread recordThread;

    /**
     * Nothing is acquired here; the line and file are opened in start.
     */
    public Recorder() throws LineUnavailableException {

    }

    public void start() throws LineUnavailableException, IOException {
        DataLine.Info info = new DataLine.Info(TargetDataLine.class, format);
        if (!AudioSystem.isLineSupported(info)) {
            // Thrown when no installed line can capture this format.
            throw new IllegalArgumentException("Format not supported");
        }
        TargetDataLine line = (TargetDataLine) AudioSystem.getLine(info);
        line.open(format);

        // Each start creates a new temporary file and replaces the field.
        file = File.createTempFile("xcc", ".wav");
        file.deleteOnExit();
        
        recordThread = new RecordThread(line, AudioFileFormat.Type.WAVE, file);
        recordThread.start();
    }

    public void stop() {
        if (recordThread == null) {
            // Calling stop without a running recording throws.
            throw new IllegalStateException("Recording not started");
        }
        
        recordThread.stopRecording();
        try {
            // Waits until run() has finished the file, so it is complete once stop returns.
            recordThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers can still see it.
            Thread.currentThread().interrupt();
        }
        recordThread = null;
    }

    public void close() {
        if (recordThread != null) {
            stop();
        }
        
        if (file != null && file.exists()) {
            // After close the file returned by getAudioFile no longer exists.
            file.delete();
        }
    }

    public boolean isRecording() {
        return recordThread != null;
    }

    public File getAudioFile() {
        return file;
    }

    private static class RecordThread extends Thread {

        private TargetDataLine line;

        private AudioFileFormat.Type targetType;

        private File file;

        private AudioInputStream audioInputStream;

        public RecordThread(TargetDataLine line, AudioFileFormat.Type targetType, File file) {
            this.line = line;
            this.targetType = targetType;
            this.file = file;
            // The stream has no set length; reading continues until the line is closed.
            this.audioInputStream = new AudioInputStream(line);
        }

        @Override
        public void start() {
            // The line is started before the thread so capture begins at once.
            line.start();
            super.start();
        }

        public void stopRecording() {
            line.stop();
            line.drain();
            // Closing the line ends the stream, which lets AudioSystem.write in run return.
            line.close();
        }

        @Override
        public void run() {
            try {
                AudioSystem.write(audioInputStream, targetType, file);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
