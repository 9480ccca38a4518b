/*
 * Records from an input line into a sound file, WAVE by default. Setup is lazy: startRecording
 * stops and drops any earlier recorder, then init creates a temporary file if none was given,
 * picks the phone's input device when no mixer was named, opens a target line and wraps it in a
 * SoundUtil.BufferingRecorder. The file chosen on the first recording is reused by later ones.
 */
package nl.ixrivik.xcc.ui.util.sound;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.SoundUtil;

public class AudioRecorder {

    public final static AudioFileFormat.Type defaultAudioFileFormat = AudioFileFormat.Type.WAVE;

    private File audioFile;

    private TargetDataLine targetLine;

    private AudioFileFormat.Type fileFormat;

    private String mixerName;

    private SoundUtil.AbstractRecorder recorder;

    public AudioRecorder() {
        this(null, null, defaultAudioFileFormat);
    }

    public AudioRecorder(File audioFile) {
        this(audioFile, null, defaultAudioFileFormat);
    }

    public AudioRecorder(File audioFile, String mixerName) {
        this(audioFile, mixerName, defaultAudioFileFormat);
    }

    public AudioRecorder(File audioFile, String mixerName, AudioFileFormat.Type fileFormat) {
        this.audioFile = audioFile;
        this.mixerName = mixerName;
        this.fileFormat = fileFormat;
    }

    public void startRecording() throws IOException, LineUnavailableException {
        // Dropping the old recorder makes init build a fresh one on a newly opened line.
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }

        init();
        recorder.startRecording();
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        // The recorder is kept, so isRecording still asks it and a later start replaces it.
        recorder.stopRecording();
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public File getAudioFile() {
        return audioFile;
    }

    private void init() throws IOException, LineUnavailableException {
        if (recorder != null) {
            return;
        }

        if (audioFile == null) {
            // The suffix comes from the format's extension, for example ".wav" for WAVE; the file
            // is removed when the JVM exits.
            audioFile = File.createTempFile("xcc_audio", "." + fileFormat.getExtension());
            audioFile.deleteOnExit();
        }

        if (mixerName == null) {
            // With no phone the mixer name stays null and SoundUtil picks the line.
            if (Phone.get() != null) {
                mixerName = Phone.get().getActualInputDevice();
            }
        }
        targetLine = SoundUtil.getTargetDataLine(mixerName, null);
        if (targetLine == null) {
            // A missing line is reported as an IllegalStateException rather than returned.
            throw new IllegalStateException("No target line found");
        }

        recorder = new SoundUtil.BufferingRecorder(targetLine, fileFormat, audioFile);
    }

}
