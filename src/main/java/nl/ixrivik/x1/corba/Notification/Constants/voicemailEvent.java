/*
 * Holds the notification key string voicemail, the same text as VOICEMAIL.
 */
package nl.ixrivik.x1.corba.Notification.Constants;

public interface voicemailEvent {
	public static String value = "voicemail";
}
