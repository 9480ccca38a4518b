package nl.ixrivik.xcc.phone;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Static helpers for clips, playback and record lines, mixer lookup and recording. A null mixer
 * name means the system default.
 */
public class SoundUtil {

    /**
     * Defines the default sample size in bits for operations in which the
     * sample size does not matter about as long as it is one value for
     * all operations.
     */
    private static final int defaultSampleSizeInBits = 16;

    /**
     * A standard transmission format: 16 bit 8000 Hz signed PCM mono, little-endian
     */
    private static final AudioFormat defaultTargetAudioFormat 
            = new AudioFormat(
                AudioFormat.Encoding.PCM_SIGNED,
                8000.0F, //8000 Hz
                defaultSampleSizeInBits, //16 bit
                1, //1 channel
                2, //frame size = 2 bytes * 1 channel 
                8000.0F, //8000 frames per second
                false // little-endian
            );	
    
	private SoundUtil() {
	}

	/**
	 * Returns a clip from the URL with the indicated mixer as the master playing device.
	 * @param url
	 * @param mixerName 
	 * @throws IOException 
	 * @throws UnsupportedAudioFileException 
	 */
	public final static Clip getClip(URL url, String mixerName) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        return clipFromAudioStream(AudioSystem.getAudioInputStream(url), mixerName);
	}
	
    /**
     * Returns a clip from a file, played on the default mixer.
     * @param file to play.
     * @throws IOException 
     * @throws UnsupportedAudioFileException 
     */
	public final static Clip getClip(File file) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
	    // -1 means no length limit; null uses the default mixer.
	    return getClip(file, -1, null);
	}

	/**
	 * Returns a clip from a file with the indicated mixer as the master playing device.
	 * @param file to play.
	 * @param maxLength maximum number of bytes to read; no limit when not positive.
	 * @param mixerName to use.
	 * @throws IOException 
	 * @throws UnsupportedAudioFileException 
	 */
	public final static Clip getClip(File file, int maxLength, String mixerName) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
	    final InputStream is;
	    // The limit counts bytes of the whole file as read from disk.
	    if (maxLength > 0){
            is = new BufferedInputStream(new LimitedLengthInputStream(new FileInputStream(file), maxLength));	        
	    }else{
	        is = new BufferedInputStream(new FileInputStream(file));
	    }
	    
        // The header is read from the stream, so only samples are played; the clip takes as many
        // frames as the limited stream holds.
        final AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(is);
        
        return clipFromAudioStream(audioInputStream, mixerName);
	}

	/**
	 * Returns a clip from an input stream with the indicated mixer as the master playing device.
	 * @param is stream to play.
	 * @param mixerName to use.
	 * @throws IOException 
	 * @throws UnsupportedAudioFileException 
	 */
	public final static Clip getClip(InputStream is, String mixerName) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        // AudioSystem needs a stream that supports mark and reset here; otherwise it throws
        // IOException.
        final AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(is);
	    return clipFromAudioStream(audioInputStream, mixerName);
	}
	
    public final static Clip clipFromAudioStream(AudioInputStream audioInputStream, String mixerName) throws LineUnavailableException, IOException {
        
        // Convert first so the clip is requested in a format a playback line accepts.
        audioInputStream = getSupportedAudioInputStream(audioInputStream);
        final AudioFormat format = audioInputStream.getFormat();        
        final DataLine.Info info = new DataLine.Info(Clip.class, format);
        
        Clip clip = null;
        // The named mixer is tried first, but getMixer may return another capable mixer. The
        // system default line is used when none is found.
        if (mixerName != null){
            final Mixer mixer = getMixer(mixerName, info);
            if (mixer != null){
                clip = (Clip)mixer.getLine(info);
            }
        }
        
        if (clip == null){
            clip = (Clip)AudioSystem.getLine(info);
        }
        
        // Opening loads the whole stream into the clip's memory.
        clip.open(audioInputStream);
        
        return clip;
    }
	
	/**
	 * Returns a new audio line that the SoundUtil can record sound to.
	 * 
	 * @param mixerName. If null the default mixer is used.
	 * @param audioFormat. If null the defaultTargetAudioFormat is used.
	 */
	public static TargetDataLine getTargetDataLine(String mixerName, AudioFormat audioFormat) throws LineUnavailableException {
		
        if (audioFormat == null) audioFormat = defaultTargetAudioFormat;

		// Without a mixer name the line is returned unopened; with a name it is opened in
		// audioFormat.
		if (mixerName == null)
			return AudioSystem.getTargetDataLine(audioFormat);
		
	    final DataLine.Info lineInfo = new DataLine.Info(TargetDataLine.class, audioFormat);
	    
	    final Mixer mixer = getMixer(mixerName, lineInfo);
        // Returns null when no mixer supports a record line in this format.
        if (mixer == null) return null;
		
		final TargetDataLine line = (TargetDataLine) mixer.getLine(lineInfo);
		
		line.open(audioFormat);
		
		return line;
	}
	
    /**
     * Returns a new audio line that the SoundUtil can playback audio to.
     * 
     * @param audioInputStream. Used to determine the best matching line for the audio input stream.
     * @param mixerName. If null the default mixer is used.
     * @throws LineUnavailableException 
     */
    public static SourceDataLine getSourceDataLine(AudioInputStream audioInputStream, String mixerName) throws LineUnavailableException {
        final AudioFormat format = audioInputStream.getFormat();
        final DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
        
        SourceDataLine line = null;
        if (mixerName != null){
            final Mixer mixer = getMixer(mixerName, info);
            if (mixer != null){
                line = (SourceDataLine)mixer.getLine(info);
            }
        }
        
        if (line == null){
            line = (SourceDataLine)AudioSystem.getLine(info);
        }
        
        line.open(format);
        
        return line;
    }

    /**
     * Only when no playback line accepts the original format is the stream converted to signed
     * 16-bit little-endian PCM, keeping rate and channels. For example, 8-bit stereo at 22050 Hz
     * becomes 16-bit stereo at 22050 Hz.
     */
    public static AudioInputStream getSupportedAudioInputStream(AudioInputStream audioInputStream) {

        AudioFormat format = audioInputStream.getFormat();

        DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);

        if (!AudioSystem.isLineSupported(info)) {

            AudioFormat sourceFormat = format;

            // Frame size is 2 bytes per channel for 16-bit samples, so stereo gives 4.
            AudioFormat targetFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sourceFormat.getSampleRate(), defaultSampleSizeInBits, sourceFormat.getChannels(), sourceFormat.getChannels()
                    * 2, sourceFormat.getSampleRate(), false);

            audioInputStream = AudioSystem.getAudioInputStream(targetFormat, audioInputStream);
        }
        return audioInputStream;
    }
	
    /**
     * Get the sound devices that can handle sound out.
     */
    public final static String[] getOutputDevices() {
        final Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        final ArrayList<String> outputDevices = new ArrayList<String>();
        final javax.sound.sampled.Line.Info lineInfo = new javax.sound.sampled.Line.Info(SourceDataLine.class);
        for (int i = 0; i < mixerInfo.length; i++) {
            final Mixer mixer = AudioSystem.getMixer(mixerInfo[i]);
            // Only mixers that offer a playback line are listed.
            if (mixer.isLineSupported(lineInfo)) {
                outputDevices.add(mixerInfo[i].getName());
            }
        }
        return outputDevices.toArray(new String[outputDevices.size()]);
    }
    
    /**
     * The mixer's own name is trimmed before comparing, but mixerName is not. Without an exact
     * match, any mixer supporting the line is returned, so the result may be a different device.
     * Returns null when no mixer supports the line.
     */
    public static Mixer getMixer(String mixerName, javax.sound.sampled.Line.Info info) {
        final Mixer.Info[] infos = AudioSystem.getMixerInfo();
        
        // Prefer the mixer with the proper name
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getName().trim().equals(mixerName)){
                final Mixer mixer = AudioSystem.getMixer(infos[i]);
                if (mixer.isLineSupported(info)) return mixer; // Choose this one
            }
        }

        // If not found, look for a mixer that can do its job
        for (int i = 0; i < infos.length; i++) {
            final Mixer mixer = AudioSystem.getMixer(infos[i]);
            if (mixer.isLineSupported(info)) return mixer; // We need some mixer so take this one
        }

        // no match found
        return null;
    }
    
    public final static Mixer.Info getMixerInfo(String mixerName){
        final Mixer.Info[] aInfos = AudioSystem.getMixerInfo();
        for (int i = 0; i < aInfos.length; i++) {
            // Exact match without trimming, unlike getMixer.
            if (aInfos[i].getName().equals(mixerName)) {
                return aInfos[i];
            }
        }
        return null;
    }

    /**
     * Reports end of stream once limit bytes have been counted.
     */
    public static class LimitedLengthInputStream extends InputStream {
        
        private InputStream input;
        private int limit;
        private int bytesRead;
        
        public LimitedLengthInputStream(InputStream stream, int limit){
            input = stream;
            this.limit = limit;
        }
        public int read() throws IOException {
            if (bytesRead >= limit) return -1;
            int b = input.read();
            if (b >= 0) bytesRead ++;
            return b;
        }
        public int available() throws IOException {
            return Math.min(input.available(), limit - bytesRead);
        }
        public void close() throws IOException {
            input.close();
        }
        /**
         * Reads up to len bytes and then returns at most the remaining allowance. For example,
         * with limit 100 and 90 already read, a 20-byte read returns 10; bytesRead becomes 110 and
         * the next read returns -1.
         */
        public int read(byte[] b, int off, int len) throws IOException {
            if (bytesRead >= limit) return -1;
            int n = input.read(b, off, len);
            if (n < 0) return n;
            int avail = limit - bytesRead;
            bytesRead += n;
            return Math.min(n, avail);
        }
        public int read(byte[] b) throws IOException {
            return read(b, 0, b.length);
        }
        
    }

    /**
     * isRecording is set by the recording thread once it starts, not by startRecording.
     */
    public static abstract class AbstractRecorder {

        protected TargetDataLine targetLine;

        protected AudioFileFormat.Type audioFileFormatType;

        protected File audioFile;

        protected boolean isRecording;
        
        private Thread recordingThread;

        public AbstractRecorder(TargetDataLine line, AudioFileFormat.Type targetType, File file) {
            if (line == null)
                throw new NullPointerException("line");
            targetLine = line;
            audioFileFormatType = targetType;
            audioFile = file;
        }

        public void startRecording() {
            targetLine.start();
            recordingThread = new Thread(createRecordingRunnable());
            recordingThread.start();
        }
        
        public void stopRecording() {
            if (!isRecording) return;
            isRecording = false;
            // Stopping and closing the line ends the stream the recording thread reads from, which
            // lets that thread finish.
            targetLine.stop();
            targetLine.drain();
            targetLine.close();
            try {
                // Waits until that thread has written the file, so it is complete once this returns.
                recordingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        
        protected abstract Runnable createRecordingRunnable();

        /**
         * Returns wether the recorder is currently recording.
         */
        public boolean isRecording() {
            return isRecording;
        }
        
    }

    public static class DirectRecorder extends AbstractRecorder {

        private AudioInputStream audioInputStream;

        public DirectRecorder(TargetDataLine line, AudioFileFormat.Type targetType, File file) {
            super(line, targetType, file);
            // AudioSystem.write streams from the line until it is stopped and closed.
            audioInputStream = new AudioInputStream(line);
        }

        protected Runnable createRecordingRunnable() {
            return new Runnable(){
                public void run() {
                    try {
                        isRecording = true;
                        AudioSystem.write(audioInputStream, audioFileFormatType, audioFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
        }

    }

    public static class BufferingRecorder extends AbstractRecorder {

        public BufferingRecorder(TargetDataLine line, AudioFileFormat.Type targetType, File file) {
            super(line, targetType, file);
        }

        protected Runnable createRecordingRunnable() {
            return new Runnable(){
                public void run() {
                    BufferingRecorder.this.run();
                }
            };
        }

        public void run() {

            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final OutputStream outputStream = byteArrayOutputStream;

            // 64 KiB buffer.
            final byte[] abBuffer = new byte[65536];
            final AudioFormat format = targetLine.getFormat();
            final int nFrameSize = format.getFrameSize();
            final int nBufferFrames = abBuffer.length / nFrameSize;

            isRecording = true;

            while (isRecording) {

                // TargetDataLine.read takes a byte count, so this asks for nBufferFrames bytes per
                // call. With 2-byte frames that is 65536 / 2 = 32768 bytes.
                int nBytesToWrite = targetLine.read(abBuffer, 0, nBufferFrames);

                try {
                    outputStream.write(abBuffer, 0, nBytesToWrite);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The whole recording stays in memory until the loop ends, then it is written as one
            // file.
            byte[] abData = byteArrayOutputStream.toByteArray();

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(abData);

            // Frame count is bytes divided by frame size. For example, 16000 bytes of 2-byte
            // frames is 8000 frames, one second at 8000 Hz.
            AudioInputStream audioInputStream = new AudioInputStream(byteArrayInputStream, format, abData.length / format.getFrameSize());
            try {
                AudioSystem.write(audioInputStream, audioFileFormatType, audioFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
}
