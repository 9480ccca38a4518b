/*
 * Holds the notification key string voicemail, the same text as voicemailEvent.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface VOICEMAIL {
	public static String value = "voicemail";
}
