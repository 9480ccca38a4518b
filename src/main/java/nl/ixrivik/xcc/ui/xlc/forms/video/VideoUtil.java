/*
 * Static helpers for incoming video conference notices. One decides whether a notice is recent
 * enough to count as new, one plays a notification sound according to user preferences, and one
 * opens the new-conference form. The helpers share no state.
 */
package nl.ixrivik.xcc.ui.xlc.forms.video;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.SoundUtil;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.Convert;

public class VideoUtil {

	/**
	 * A send time counts as recent when it is no earlier than 30 minutes before now, and a missing
	 * or empty send time also counts as recent. For example, with the clock at 12:00 the cutoff is
	 * 11:30, so 11:30 is recent and 11:29 is not.
	 */
	public static boolean isRecentNewVideoConference(String sendDateString, String dateFormat){

		try {
			if(sendDateString == null || sendDateString.isEmpty()) {
				return true;
			}

			Date sendDate = Convert.toDate(sendDateString);

			Calendar currentCal = Calendar.getInstance();
			currentCal.add(Calendar.MINUTE, -30);

			Date currentDate;
			// For "utc", the cutoff is formatted in UTC and parsed back in the default zone, which
			// shifts it by the local offset. In a zone at UTC+2, for example, a local cutoff of
			// 11:30 becomes 09:30 local. Both formatters use the default pattern, so any detail
			// that pattern does not print is dropped from the cutoff.
			if(dateFormat != null && dateFormat.equals("utc")){
				DateFormat format = new SimpleDateFormat();
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				String currentDateString = format.format(currentCal.getTime());

				format = new SimpleDateFormat();
				currentDate = format.parse(currentDateString);
			} else {
				currentDate = currentCal.getTime();
			}
			if(!sendDate.before(currentDate)){
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			ErrorHandler.handleError(e);
			return true;
		}
	}

	public static void playNewVideoConferenceSound(){
		try {
            Preferences pref = ApplicationController.getUserPreferences();
            boolean muteRingDevice = pref.getBoolean("muteRingDevice", false);
            // Muting skips every sound, including the fallback beep.
            if(muteRingDevice) {
            	return;
            }
            
            String ringDev = pref.get("ringToneDevice", null);
            String videoTone = pref.get("newVideoConferenceTone", null);

            // A file is played only when both the device and the tone are set and non-empty;
            // otherwise the system beep sounds. If both are set but the tone path is not a regular
            // file, nothing plays at all.
            if(ringDev != null && ringDev.length() > 0 && videoTone != null && videoTone.length() > 0) {
            	File file = new File(videoTone);

            	if(file.isFile()) {
            		Clip clip = SoundUtil.getClip(file, 0, ringDev);
            		clip.open();
            		clip.start();
            	}
            } else {
            	//Plays the default system sound:
            	Toolkit.getDefaultToolkit().beep();
            }
        } catch(UnsupportedAudioFileException e) {
            // Audio errors are only printed, so the caller never learns that no sound was played.
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } catch(LineUnavailableException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Builds a form id "newVideoConference" carrying roomId, sender and message as properties, and
	 * opens the form through FormFactory with the formatted id.
	 */
	public static void showNewVideoDialog(String roomId, String sender, String message){
		ParameterizedId formId = new ParameterizedId();
		formId.setId("newVideoConference");
		formId.addProperty("roomId", roomId);
		formId.addProperty("sender", sender);
		formId.addProperty("message", message);
		
		FormFactory.showForm(formId.format());
	}
}
