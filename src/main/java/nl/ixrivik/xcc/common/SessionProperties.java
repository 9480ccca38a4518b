/*
 * Lists session property keys as string constants in one interface, and no two of the values are
 * equal, so each key names one entry. Like all interface constants, they are compile-time
 * constants whose text the compiler copies into the classes that use them. Editing a value
 * therefore only takes effect in those classes after they are recompiled. The constants hold only
 * key text: no types and no defaults.
 */
package nl.ixrivik.xcc.common;

public interface SessionProperties {

    /**
     * The keys from here through titleFormat carry an "xcc." prefix in their values, while the
     * later keys are bare names. Each key has to be given with or without the prefix exactly as
     * its value shows.
     */
    public static final String xccIcon = "xcc.icon";
    public static final String xccAlertIcon = "xcc.alertIcon";
    public static final String xccWarningIcon = "xcc.warningIcon";
    public static final String xccErrorIcon = "xcc.errorIcon";
    public static final String xccAlertedIcon = "xcc.alertedIcon";
    public static final String xccAlertedAlertIcon = "xcc.alertedAlertIcon";
    public static final String xccAlertedWarningIcon = "xcc.alertedWarningIcon";
    public static final String xccAlertedErrorIcon = "xcc.alertedErrorIcon";
    public static final String xccTooltip = "xcc.tooltip";
    public static final String xccAlertTooltip = "xcc.alertTooltip";
    public static final String xccWarningTooltip = "xcc.warningTooltip";
    public static final String xccErrorTooltip = "xcc.errorTooltip";
    public static final String systemTrayTooltip = "xcc.systemTrayTooltip";
    public static final String searchFieldEmptyFieldTip = "xcc.searchFieldEmptyFieldTip";
    public static final String searchFieldTooltip = "xcc.searchFieldTooltip";
    public static final String titleFormat = "xcc.titleFormat";
    /**
     * Key names below end in Enabled for some entries and in Disabled for others. The name of each
     * key is the only thing here that tells which sense it has.
     */
    public static final String numberCatchEnabled = "numberCatchEnabled";
    public static final String pbxEnabled = "pbxEnabled";
    /**
     * The value spells SoftPhone with a capital P, unlike the field name. Any text written by hand
     * for this key has to follow the value, not the name.
     */
    public static final String twinThroughSoftphone = "twinThroughSoftPhone";
    public static final String mailMergeEnabled = "mailMergeEnabled";
    public static final String locationOpener = "locationOpener";
    public static final String smsEnabled = "smsEnabled";
    public static final String tapiEnabled = "tapiEnabled";
    public static final String scheduledCallEnabled = "scheduledCallEnabled";
    public static final String todoDisabled = "todoDisabled";
    public static final String presenceDisabled = "presenceDisabled";
    public static final String softphoneDisabled = "softphoneDisabled";
    public static final String createNewValueInSearchFieldDisabled = "createNewValueInSearchFieldDisabled";
    public static final String blowupsDisabled = "blowupsDisabled";
    public static final String callParkingNumber = "callParkingNumber";
    public static final String phoneActive = "phoneActive";
    public static final String workScheduleEnabled = "workScheduleEnabled";
    public static final String overrideUnavailableWarningDisabled = "overrideUnavailableWarningDisabled";
    public static final String calendarEnabled = "calendarEnabled";
    public static final String pauseCallRecordingEnabled = "pauseCallRecordingEnabled";
    public static final String callInfoFormat = "callInfoFormat";
    public static final String defaultWindowSize = "defaultWindowSize";
    public static final String helpURL = "helpURL";
    public static final String blindTransferDisabled = "blindTransferDisabled";
    public static final String outlookDisabled= "outlookDisabled";
    public static final String licenseExpired = "licenseExpired";
    public static final String maxAttachmentSize = "maxAttachmentSize";
    public static final String personName = "personName";
    public static final String personalLineName = "personalLineName";
    public static final String isLastUpdatePlanned = "isLastUpdatePlanned";
    public static final String exchangeV2SubscriptionExpired = "exchangeV2SubscriptionExpired";
    public static final String videoConferenceEnabled = "videoConferenceEnabled";
}
