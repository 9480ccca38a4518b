/*
 * Names the keys under which settings are kept in the user Preferences node; each constant's value
 * is the stored key. Changing a value string leaves settings saved under the old key unread. Some
 * values differ from their constant names: for example, externalRingTone maps to
 * "externalRingtone" and checkOutlook to "xccCheckOutlook". Renaming a constant is therefore
 * harmless, but its string must stay the same.
 */
package nl.ixrivik.xcc.ui.core;

public interface UserPreferences {
	// Login settings
	public static final String xccUsername = "xccUsername";
	public static final String xccHostname = "xccHostname";
	public static final String xccDatabase = "xccDatabase";
	public static final String xccPassword = "xccPassword";
	public static final String xccSavedPassword = "xccSavedPassword";
	public static final String xccToken = "xccToken";
	public static final String xccSavedToken = "xccSavedToken";
	public static final String xccRenewalToken = "xccRenewalToken";
	public static final String xccSavedRenewalToken = "xccSavedRenewalToken";
	public static final String saveXccPassword = "saveXccPassword";

	// Audio settings
	public static final String externalRingTone = "externalRingtone";
	public static final String internalRingTone = "internalRingtone";
	public static final String audioOutputDevice = "audioOutputDevice";
	public static final String audioInputDevice = "audioInputDevice";
	public static final String autoInputLevel = "autoInputLevel";
	public static final String ringToneDevice = "ringToneDevice";

	// Phone controller settings
	public static final String phoneControlWindowX = "phoneControlWindowX";
	public static final String phoneControlWindowY = "phoneControlWindowY";
	public static final String muteRingDevice = "muteRingDevice";

	// Mute settings
	public static final String muteWarningToneSecondCall = "muteWarningToneSecondCall";
	public static final String showCallTransferConfirmDialog = "showCallTransferConfirmDialog";
	public static final String delayRemovalHungUpCallDialog = "delayRemovalHungUpCallDialog";

	// Call To
	public static final String showCalltoDialog = "showCalltoDialog";
	public static final String blindTransferOptionInCallMenu = "blindTransferOptionInCallMenu";
	public static final String checkCallToProtocol = "checkCallToProtocol";

	// Call Park
	public static final String mutePhoneDeviceRinger = "mutePhoneDeviceRinger";

	// Configuration
	public final static String configuration = "configuration";
	/**
	 * Read by the Outlook check with a default of true, and set to false once the check program
	 * exits with 0.
	 */
	public final static String checkOutlook = "xccCheckOutlook";

	// Chat
	public final static String chatTone = "chatTone";
	public static final String newVideoConferenceTone = "newVideoConferenceTone";

	// Window size
	public final static String windowSize = "windowSize";
	public final static String windowSizeWidth = "windowSizeWidth";
	public final static String windowSizeHeight = "windowSizeHeight";
	
	// Twin option
	public static final String hangupTwin = "hangupTwin";
	
	// TAPI
	public static final String tapiEnabled = "tapiEnabled";
	public static final String tapiHost = "tapiHost";
	public static final String tapiLocalPort = "tapiLocalPort";

	// Location
	public static final String locationOpener = "locationOpener";
}
