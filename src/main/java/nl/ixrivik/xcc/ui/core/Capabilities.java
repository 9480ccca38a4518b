/*
 * Holds the session's feature flags and user settings as static state for the whole client. init
 * fills everything from the server connection, the session properties and the user Preferences, so
 * getters return false or null until it has run. Most session flags are presence tests, where any
 * value counts as on. The dialog, menu and twin settings are read from and written back to
 * Preferences, while the other setters change only memory and are overwritten by the next init.
 */
package nl.ixrivik.xcc.ui.core;

import java.util.prefs.Preferences;

import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.SessionInformation;

public class Capabilities {
	private static boolean phoneEnabled;
	private static boolean mailMergeEnabled;
	private static boolean pbxAvailable;
	private static boolean twinThroughSoftPhone;
	private static boolean numberCatchEnabled;
	private static boolean blowupEnabled;
	private static boolean createNewValueInSearchFieldEnabled;
	private static boolean showCallTransferConfirmDialog;
	private static boolean showCalltoDialog;
	private static boolean delayRemovalHungUpCallDialog;
	private static boolean blindTransferOptionInCallMenu;
	private static boolean smsEnabled;
	private static boolean scheduledCallEnabled;
	private static boolean calendarEnabled;
	private static boolean pauseCallRecordingEnabled;
	private static boolean blindTransferDisabled;
	/**
	 * These strings stay null when the session does not supply the property.
	 */
	private static String personName;
	private static String personalLineName;
	private static String defaultWindowSize;
	private static String helpURL;
	private static String callInfoFormat;
	private static boolean workScheduleEnabled;
	private static boolean overrideUnavailableWarningDisabled;
	private static boolean hangupTwin;
	private static boolean licenseExpired;
	private static Integer maxAttachmentSize;
	private static boolean tapiEnabled;
	private static boolean isLastUpdatePlanned;
	private static boolean exchangeV2SubscriptionExpired;
	private static boolean videoConferenceEnabled;
	private static String serverVersion;

	/**
	 * Runs the connection calls in sequence. If one throws CsiException part-way, fields assigned
	 * before it keep their new values and the rest keep their previous ones.
	 */
	static void init(Connection connection) throws CsiException {
		phoneEnabled = connection.isPhoneAvailable();
		pbxAvailable = connection.isPbxAvailable();
		twinThroughSoftPhone = connection.twinThroughSoftPhone();
		SessionInformation sessionInfo = connection.getSessionInformation();
		// Only presence matters here: a property with the value "false" still enables mail merge.
		mailMergeEnabled = sessionInfo.getProperty("mailMergeEnabled") != null;
		numberCatchEnabled = sessionInfo.getProperty("numberCatchEnabled") != null;
		// Inverted test: blowups are on unless the session carries blowupsDisabled.
		blowupEnabled = sessionInfo.getProperty("blowupsDisabled") == null;
		smsEnabled = sessionInfo.getProperty("smsEnabled") != null;
		scheduledCallEnabled = sessionInfo.getProperty("scheduledCallEnabled") != null;
		calendarEnabled = sessionInfo.getProperty("calendarEnabled") != null;
		blindTransferDisabled = sessionInfo.getProperty("blindTransferDisabled") != null;
		pauseCallRecordingEnabled = sessionInfo.getProperty("pauseCallRecordingEnabled") != null;
		defaultWindowSize = sessionInfo.getProperty("defaultWindowSize");
		helpURL = sessionInfo.getProperty("helpURL");
		callInfoFormat = sessionInfo.getProperty("callInfoFormat");
		workScheduleEnabled = sessionInfo.getProperty("workScheduleEnabled") != null;
		overrideUnavailableWarningDisabled = sessionInfo.getProperty("overrideUnavailableWarningDisabled") != null;
		String tapiProperty = sessionInfo.getProperty("tapiEnabled");
		// Absent means enabled. Otherwise the value is parsed as a boolean, so "true" (any case)
		// enables and "false", "no" or "1" disables.
		tapiEnabled = tapiProperty == null || Boolean.parseBoolean(tapiProperty);
		createNewValueInSearchFieldEnabled = sessionInfo.getProperty("createNewValueInSearchFieldDisabled") == null;
		licenseExpired = sessionInfo.getProperty("licenseExpired") != null;
		String maxAttachmentSizeProperty = sessionInfo.getProperty("maxAttachmentSize");
		// The Integer constructor throws NumberFormatException for a non-numeric value such as
		// "10MB". When the property is absent, the size is null rather than a number.
		maxAttachmentSize = maxAttachmentSizeProperty != null ? new Integer(maxAttachmentSizeProperty) : null;
		isLastUpdatePlanned = sessionInfo.getProperty("isLastUpdatePlanned") != null;
		// Defaults apply when no preference is stored yet: all true except
		// blindTransferOptionInCallMenu, which is false.
		Preferences pref = ApplicationController.getUserPreferences();
		showCallTransferConfirmDialog = pref.getBoolean("showCallTransferConfirmDialog", true);
		showCalltoDialog = pref.getBoolean("showCalltoDialog", true);
		delayRemovalHungUpCallDialog = pref.getBoolean("delayRemovalHungUpCallDialog", true);
		blindTransferOptionInCallMenu = pref.getBoolean("blindTransferOptionInCallMenu", false);
		hangupTwin = pref.getBoolean("hangupTwin", true);
		exchangeV2SubscriptionExpired = sessionInfo.getProperty("exchangeV2SubscriptionExpired") != null;
		videoConferenceEnabled = sessionInfo.getProperty("videoConferenceEnabled") != null;
		personName = sessionInfo.getProperty("personName");
		personalLineName = sessionInfo.getProperty("personalLineName");
		// Read last, so a failure here happens after all other fields are set.
		serverVersion = connection.getServerVersion();
	}

	public static boolean isPhoneEnabled() {
		return phoneEnabled;
	}

	public static boolean isPbxAvailable() {
		return pbxAvailable;
	}

	public static boolean twinThroughSoftPhone() {
		return twinThroughSoftPhone;
	}

	public static boolean isMailMergeEnabled() {
		return mailMergeEnabled;
	}

	public static boolean isNumberCatchEnabled() {
		return numberCatchEnabled;
	}

	public static boolean isCreateNewValueInSearchFieldEnabled() {
		return createNewValueInSearchFieldEnabled;
	}

	public static boolean isBlowupEnabled() {
		return blowupEnabled;
	}

	/**
	 * Package-private and in memory only; the next init resets these two from the session.
	 */
	static void setNumberCatchEnabled(boolean numberCatchEnabled) {
		Capabilities.numberCatchEnabled = numberCatchEnabled;
	}

	static void setBlowupEnabled(boolean blowupEnabled) {
		Capabilities.blowupEnabled = blowupEnabled;
	}
	
	/**
	 * Writes both the static field and the stored preference, so the choice survives the next
	 * init.
	 */
	public static void setShowCallTransferConfirmDialog(
			boolean showCallTransferConfirmDialog) {
		Capabilities.showCallTransferConfirmDialog = showCallTransferConfirmDialog;
		Preferences pref = ApplicationController.getUserPreferences();
		pref.putBoolean("showCallTransferConfirmDialog", showCallTransferConfirmDialog);
	}

	public static boolean isShowCallTransferConfirmDialog() {
		return showCallTransferConfirmDialog;
	}

	public static void setShowCallToDialog(
			boolean showCallToDialog) {
		Capabilities.showCalltoDialog = showCallToDialog;
		Preferences pref = ApplicationController.getUserPreferences();
		pref.putBoolean("showCalltoDialog", showCallToDialog);
	}

	public static boolean isShowCallToDialog() {
		return showCalltoDialog;
	}

	public static void setDelayRemovalHungUpCallDialog(
			boolean delayRemovalHungUpCallDialog) {
		Capabilities.delayRemovalHungUpCallDialog = delayRemovalHungUpCallDialog;
		Preferences pref = ApplicationController.getUserPreferences();
		pref.putBoolean("delayRemovalHungUpCallDialog", delayRemovalHungUpCallDialog);
	}

	public static boolean isDelayRemovalHungUpCallDialog() {
		return delayRemovalHungUpCallDialog;
	}

	public static void setBlindTransferOptionInCallMenu(
			boolean blindTransferOptionInCallMenu) {
		Capabilities.blindTransferOptionInCallMenu = blindTransferOptionInCallMenu;
		Preferences pref = ApplicationController.getUserPreferences();
		pref.putBoolean("blindTransferOptionInCallMenu", blindTransferOptionInCallMenu);
	}

	public static boolean isBlindTransferOptionInCallMenu() {
		return blindTransferOptionInCallMenu;
	}

	/**
	 * Memory only, unlike the preference-backed setters; init overwrites it from the session.
	 */
	public static void setSmsEnabled(boolean smsEnabled) {
		Capabilities.smsEnabled = smsEnabled;
	}
	
	public static boolean isSmsEnabled() {
		return smsEnabled;
	}

	public static boolean isTapiEnabled() {
		return tapiEnabled;
	}

	/**
	 * Memory only; a later init replaces it with the session value.
	 */
	public static void setScheduledCallEnabled(boolean scheduledCallEnabled) {
		Capabilities.scheduledCallEnabled = scheduledCallEnabled;
	}
	
	public static boolean isScheduledCallEnabled() {
		return scheduledCallEnabled;
	}

	public static boolean isCalendarEnabled() {
		return calendarEnabled;
	}
	
	public static boolean isBlindTransferDisabled() {
		return blindTransferDisabled;
	}

	public static boolean isPauseCallRecordingEnabled() {
		return pauseCallRecordingEnabled;
	}
	
	public static String getPersonName() {
		return personName;
	}

	public static String getPersonalLineName() {
		return personalLineName;
	}

	/**
	 * Passes the raw property through, which is null when the session has none.
	 */
	public static XlcApplicationFrame.WindowSize getDefaultWindowSize() {
		return XlcApplicationFrame.WindowSize.fromString(defaultWindowSize);
	}
	
	public static String getHelpURL() {
		return helpURL;
	}
	
	public static String getCallInfoFormat() {
		return callInfoFormat;
	}
	
	public static boolean isWorkScheduleEnabled() {
		return workScheduleEnabled;
	}

	public static boolean isOverrideUnavailableWarningDisabled() {
		return overrideUnavailableWarningDisabled;
	}

	public static void setHangUpTwin(boolean hangupTwin) {
		Capabilities.hangupTwin = hangupTwin;
		Preferences pref = ApplicationController.getUserPreferences();
		pref.putBoolean("hangupTwin", hangupTwin);
	}

	public static boolean isHangupTwin() {
		return hangupTwin;
	}

	public static boolean isLicenseExpired() {
		return licenseExpired;
	}

	public static Integer getMaxAttachmentSize() {
		return maxAttachmentSize;
	}

	/**
	 * Reports the isLastUpdatePlanned session flag.
	 */
	public static boolean isNewUpdateAvailable() {
		return isLastUpdatePlanned;
	}
	public static boolean isExchangeV2SubscriptionExpired() {
		return exchangeV2SubscriptionExpired;
	}

	public static boolean isVideoConferenceEnabled() {
		return videoConferenceEnabled;
	}

	public static String getServerVersion() {
		return serverVersion;
	}
}
