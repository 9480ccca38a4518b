package nl.ixrivik.xcc.phone;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import nl.ixrivik.xcc.ui.core.ErrorHandler;

/**
 * Keeps one cached clip per ring tone type, loaded on first play. Closing a clip after a file or
 * device change forces it to be reloaded on the new settings at the next play.
 */
public class Sound {
	
	public enum RingToneType {
		DEFAULT,
		INTERNAL,
		EXTERNAL
	} 

    /**
     * Ring tone files are read up to 250000 bytes; anything beyond is cut off.
     */
    private static final int maxRingToneLengthInBytes = 250000;
    private static final String defaultRingToneFileName = "ringin_s.wav";
    private static final String incomingLineToneResourceName = "sound/incoming_line.wav";
	private static final String defaultRingToneResourceName = "sound/"+ defaultRingToneFileName;
    private static String customDefaultRingToneResourceName = null;
    
	private Clip internalRingTone = null;
	private Clip externalRingTone = null;
	private Clip defaultRingTone = null;
	private Clip ringTone = null;
    private Clip incomingLineTone = null;
	
	private URL xccDefaultRingToneURL = null;
	private URL customDefaultRingToneURL = null;
	
	private File externalRingToneFile;
	private File internalRingToneFile;
	private String ringToneMixer;
    private String incomingLineToneMixer;
    
	Sound(){
		
		// The class path copy is preferred; otherwise a file of the same name is looked for
		// relative to the working directory.
		xccDefaultRingToneURL = getClass().getClassLoader().getResource(defaultRingToneResourceName);
		if (xccDefaultRingToneURL == null){ //try the current directory
		    try {
                // The URL is not checked here, so a missing file only shows up when the default
                // tone is played.
                xccDefaultRingToneURL = new URL("file", "", defaultRingToneFileName);
            } catch (MalformedURLException e) {
                // If this is null then no default sound is available.
            }
		}
	}
	
	/**
	 * Static, so it affects every instance. The name is resolved and cleared at the next default
	 * tone load, and only takes effect while no default clip is cached.
	 */
	public static void setDefaultRingTone(String resourceName){
	    customDefaultRingToneResourceName = resourceName;
	}
	
	/**
	 * A null URL is ignored. The cached default clip is closed so the next play loads this URL.
	 */
	public void setDefaultRingTone(URL ringToneURL){
	    if (ringToneURL == null) return;
	    customDefaultRingToneURL = ringToneURL;
	    if (defaultRingTone != null){
	        defaultRingTone = closeRingTone(defaultRingTone);
	    }
	}
	
	/**
	 * DEFAULT has no file and returns null.
	 */
	public File getRingToneFile(RingToneType ringType){
		if (ringType == RingToneType.EXTERNAL) return externalRingToneFile;
		if (ringType == RingToneType.INTERNAL) return internalRingToneFile;
		return null;
	}
	
	/**
	 * Sets the ring tone file for the given type and closes the clip loaded for that type.
	 * @param ringType
	 * @param file
	 * @throws UnsupportedAudioFileException
	 * @throws IOException
	 * @throws LineUnavailableException 
	 */
	public void setRingToneFile(RingToneType ringType, File file) throws UnsupportedAudioFileException, IOException, LineUnavailableException{
        // DEFAULT is ignored. A null file makes that type fall back to the default tone.
        if (ringType == RingToneType.EXTERNAL){
        	externalRingToneFile = file;
        	externalRingTone = closeRingTone(externalRingTone);
        }else if (ringType == RingToneType.INTERNAL){
        	internalRingToneFile = file;
        	internalRingTone = closeRingTone(internalRingTone);
        }
	}
	
	/**
	 * Start playing the incoming phone line tone from the beginning, looping it once.
	 * @throws LineUnavailableException 
	 * @throws IOException 
	 * @throws UnsupportedAudioFileException 
	 */
	public void playIncomingLineTone() throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        if (incomingLineTone == null) loadDefaultIncomingLineTone(incomingLineToneMixer);
        if (incomingLineTone != null){
            // Rewind so every call starts at the beginning; loop(1) repeats the tone once, so it
            // sounds twice.
            incomingLineTone.setFramePosition(0);
            incomingLineTone.loop(1);
        }
	}
	
	/**
	 * Returns true when the ring tone is still playing.
	 */
	public boolean isRingToneRunning(){
		return (ringTone != null) && ringTone.isRunning();
	}
	
	public void playRingTone(RingToneType type) throws UnsupportedAudioFileException, IOException, LineUnavailableException{
		
		// Stop any running tone first so only one ring tone plays at a time.
		stopRingTone();
		ringTone = null;
		
		if (type == RingToneType.EXTERNAL){
			if ((externalRingTone == null) && (externalRingToneFile != null)){
				externalRingTone = createRingToneClip(externalRingToneFile);
			}	
			ringTone = externalRingTone;
		}else if (type == RingToneType.INTERNAL){
			if ((internalRingTone == null) && (internalRingToneFile != null)){
				internalRingTone = createRingToneClip(internalRingToneFile);
			}	
			ringTone = internalRingTone;
		}
		
		// Used for DEFAULT, or when no file is set for the type.
		if (ringTone == null){
			ringTone = getDefaultRingTone();
		}
		
		// A clip that is already running is left as it is.
		if (ringTone != null && (!ringTone.isRunning())){
			ringTone.loop(Clip.LOOP_CONTINUOUSLY);
		}
	}
	
	/**
	 * Stop playing the ring tone that was started by using playRingTone().
	 * 
	 * @throws LineUnavailableException 
	 * @throws IOException 
	 * @throws UnsupportedAudioFileException 
	 */
	public void stopRingTone() throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		// Only a running tone is stopped and rewound. The clip stays open and cached in its type
		// field, so the next play starts it from the start.
		if (isRingToneRunning()){
			ringTone.stop();
			ringTone.flush();
            ringTone.setFramePosition(0);
            ringTone = null;
		}
	}
	
	public String getRingToneDevice(){
		return ringToneMixer;
	}
	
	public void setRingToneDevice(String device) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		// Null-safe comparison: clips are closed only when the device really changes, then
		// recreated on the new mixer at the next play.
		if (   ( device == null && ringToneMixer != null )
		    || (device != null && (!device.equals(ringToneMixer))) 
		){
			ringToneMixer = device;
			
			externalRingTone = closeRingTone(externalRingTone);
			internalRingTone = closeRingTone(internalRingTone);
			defaultRingTone = closeRingTone(defaultRingTone);	
		}
	}
    
    /**
     * Always returns null so the caller can clear its field in the same statement.
     */
    private static Clip closeRingTone(Clip clip){
        if (clip != null){
            clip.stop();
            clip.close();
            clip = null;
        }
        return clip;
    }
	
    /**
     * Set the incoming phone line device mixer.
     * This mixer is only used for playing the incoming line tone.
     * 
     * <p>When the device changes, the ring tone is stopped and the incoming phone line tone is closed.
     * @param device The host's audio mixer name to use.
     * @throws UnsupportedAudioFileException 
     * @throws IOException 
     */
    public void setIncomingLineToneDevice(String device) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        // Null-safe comparison. A change also stops the ring tone, and the incoming line tone is
        // closed so it is reloaded on the new mixer at the next play.
        if (   ( device == null && incomingLineToneMixer != null )
            || (device != null && (!device.equals(incomingLineToneMixer))) 
           )
        {
            incomingLineToneMixer = device;
            stopRingTone();
            if (incomingLineTone != null){
                incomingLineTone.stop();
                incomingLineTone.close();
                incomingLineTone = null;
            }
        }
    }

	private Clip createRingToneClip(File file) throws UnsupportedAudioFileException, IOException, LineUnavailableException{
		if (file != null){
			return SoundUtil.getClip(file, maxRingToneLengthInBytes, getRingToneDevice());
		}
		return null;
	}
	
	/**
	 * Get the default ring tone for this device. The ring tone is cached once loaded.
     * @throws UnsupportedAudioFileException 
     * @throws IOException 
	 */
	private Clip getDefaultRingTone() throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		if (defaultRingTone == null){
		    // A name set through the static setter is resolved once and replaces any URL given to
		    // setDefaultRingTone(URL), even with null when the resource is not found.
		    if (customDefaultRingToneResourceName != null){
		        customDefaultRingToneURL = getClass().getClassLoader().getResource(customDefaultRingToneResourceName);
		        customDefaultRingToneResourceName = null;
		    }
		    if (customDefaultRingToneURL != null) {
                // A failing custom tone is reported without throwing, and playback falls back to
                // the built-in tone.
                try {
                    defaultRingTone = SoundUtil.getClip(customDefaultRingToneURL, getRingToneDevice());
                } catch (Throwable e) {
                    ErrorHandler.handleError(e, false);
                }
		    }

			if (defaultRingTone == null){ // Use the XCC version of the default ring tone.
			    // Errors loading the built-in tone are passed on to the caller.
			    defaultRingTone = SoundUtil.getClip(xccDefaultRingToneURL, getRingToneDevice());
			}
		}
		return defaultRingTone;
	}

    /**
     * Load the default incoming phone line tone for this device.
     * @throws UnsupportedAudioFileException 
     * @throws IOException 
     */
    private void loadDefaultIncomingLineTone(String mixer) throws UnsupportedAudioFileException, IOException, LineUnavailableException 
    {
        // Looked up each time no clip is cached; if the resource is absent the clip stays null and
        // nothing plays.
        final URL incomingLineToneUrl = getClass().getClassLoader().getResource(incomingLineToneResourceName);

        if (incomingLineToneUrl != null){
            incomingLineTone = SoundUtil.getClip(incomingLineToneUrl, mixer);
        }
    }
	
}
