/*
 * Gathers string identifiers as constants in one interface, so other code can write
 * PredefinedForms.x or, by implementing the interface, use each name unqualified. Every field is
 * implicitly public, static and final, whatever modifiers it spells out, and each is a
 * compile-time constant. The compiler therefore copies a constant's text into every class that
 * uses it, and a changed value only reaches those classes once they are recompiled. The fields
 * hold text only and have no behaviour.
 */
package nl.ixrivik.xcc.common;

public interface PredefinedForms {

    /**
     * String.equals and switch on strings both compare case-sensitively, so any code comparing
     * against these values must use exactly the capitals shown. The values mix styles, for example
     * "Phone" here and "initial" further down.
     */
    public final static String phoneForm = "Phone";
    public final static String homeForm = "Home";
    public final static String voicemailsForm = "ListVoicemails";
    public final static String shortColleaguesForm = "ShortPhoneLinesOverview";
    public final static String listsForm = "Lists";
    public final static String dialForm = "Dial";
    public final static String invokeMailMergeForm = "InvokeMailMerge";
    /**
     * A value need not match its field name: favoritesForm holds "FavoritesListForm", and
     * voicemailsForm, shortColleaguesForm and smsMessageForm hold different text as well. To find
     * where an identifier is used, search for the field; to find what is compared at run time,
     * look at the value.
     */
    public final static String favoritesForm = "FavoritesListForm";
    public final static String callListForm = "CallList";
    public final static String addToCallListForm = "AddToCallList";
    /**
     * This value starts with a lower-case letter, unlike most of its neighbours, so code that
     * builds or compares it must keep that exact case.
     */
    public final static String addToTodoListForm = "addToTodoList";
    public final static String phoneSettingsForm = "PersonalPhoneSettings";
    /**
     * This holds the same text, "AudioSettings", as audioSettings further down. The two constants
     * are therefore equal, and code comparing a value cannot tell which of the two it came from.
     */
    public final static String audioSettingsForm = "AudioSettings";
    public final static String missedCallsForm = "MissedCallsForm";
    public final static String smsConceptsForm = "SMSConcepts";
    public final static String smsScheduledForm = "SMSScheduled";
    public final static String initialForm = "initial";
    public final static String callLogForm = "CallLog";
    public final static String phoneErrorFrom = "phoneErrorMessage";
    public final static String emptyForm = "emptyForm";
    public final static String calendarForm = "Calendar";
    public final static String calendarModelForm = "CalendarModel";
    public final static String dayCalendarForm = "DayCalendar";
    public final static String newCalendarEventForm = "NewCalendarEvent";
    /**
     * The value carries an XCC prefix that the field name leaves out.
     * CalendarEventModificationForm and AppointmentRecurrence do the same.
     */
    public final static String CalendarEventForm = "XCCCalendarEvent";
    public final static String CalendarEventModificationForm = "XCCCalendarEventModification";
    public final static String hiddenForm = "hiddenForm";
    public final static String aboutXCCForm = "aboutXCC";
    public final static String emailForm = "Email";
    public final static String smsForm = "SMS";
    public final static String smsMessageForm = "SMSControl";
    public static final String startSMS = "StartSMS";
    public final static String changePasswordForm = "ChangePassword";
    public final static String userInformation = "UserInformation";
    public final static String recentCommunication = "RecentCommunication";
    public final static String remoteCallerInformation = "RemoteCallerInformation";
    public final static String remoteCallerCommunication = "RemoteCallerCommunication";
    public final static String personRecentCommunication = "PersonRecentCommunication";
    public final static String startPhoneCall = "StartPhoneCall";
    public final static String searchAddressable = "SearchAddressable";
    public final static String searchX1List = "SearchX1List";
    public final static String searchArchive = "SearchArchive";
    public final static String archive = "Archive";
    public final static String userAlerts = "UserAlerts";
    public final static String userFavorites = "UserFavorites";
    public final static String addToFavoriteList = "AddToFavoriteList";
    public final static String removeFromFavoritesList = "RemoveFromFavoritesList";
    public final static String flagCommunication = "FlagCommunication";
    public final static String deleteCommunication = "DeleteCommunication";
    public final static String archiveCommunication = "ArchiveCommunication";
    public final static String openArchiveFromCommunication = "OpenArchiveFromCommunication";
    public final static String presenceList = "PresenceList";
    public final static String presenceListGrouped = "PresenceListGrouped";
    public final static String fullPresenceList = "FullPresenceList";
    public final static String openPresenceList = "OpenPresenceList";
    public final static String applicationSettings = "ApplicationSettings";
    public final static String generalPhoneSettings = "GeneralPhoneSettings";
    public final static String person = "Person";
    public final static String personAddresses = "PersonAddresses";
    /**
     * This is equal to audioSettingsForm. Changing only one of them turns them into two distinct
     * identifiers, so any code that treats them as interchangeable would stop matching.
     */
    public final static String audioSettings = "AudioSettings";
    public final static String ringSettings = "RingSettings";
    public final static String diverseSettings = "DiverseSettings";
    public final static String smsSettings = "SMSSettings";
    public final static String managementForm = "ManagementForm";
    public final static String outlookSettings = "OutlookSettings";
    public final static String exchangeUserSettings = "ExchangeUserSettings";
    public final static String generalSettings = "GeneralSettings";
    public final static String listenInSettings = "ListenInSettings";
    public final static String comments = "Comments";
    public final static String personColleagues = "PersonColleagues";
    public final static String activeCalls = "activeCalls";
    public final static String followList = "FollowList";
    public final static String syncList = "SyncList";
    public final static String startChat = "StartChat";
    public final static String chat = "Chat";
    public final static String userChat = "UserChat";
    public final static String groupChat = "GroupChat";
    public final static String phoneLineChat = "PhoneLineChat";
    public final static String externalChat = "ExternalChat";
    public final static String whatsAppChat = "WhatsAppChat";
    public final static String chatParticipants = "chatParticipants";
    public final static String newChat = "newChat";
    public final static String chatAssigned = "chatAssigned";
    public final static String newVideoConference = "newVideoConference";
    public final static String newAlarm = "newAlarmt";
    public final static String selectLocationOpener = "selectLocationOpener";
    public final static String addNewChatMessage = "addNewChatMessage";
    public final static String userIsTypingChat = "userIsTypingChat";
    public final static String searchCategories = "SearchCategories";
    public final static String userStatusSettings = "UserStatusSettings";
    public final static String userStatus = "UserStatus";
    public final static String wallboardCallQueue = "wallboardCallQueue";
    /**
     * Writing public static final or public final static makes no difference. Both spellings
     * declare the same kind of interface constant.
     */
    public static final String userSettings = "UserSettings";
    public static final String AppointmentRecurrence = "XCCAppointmentRecurrence";
    public final static String exportAttachment = "ExportAttachment";
    public static final String RunningCallDialog = "RunningCallDialog";
    public static final String WallboardDetails = "WallboardDetails";
    public static final String toggleCallRecording = "ToggleCallRecording";
    public static final String suggestionForm = "SuggestionForm";
    public static final String externalForm = "ExternalForm";
    public final static String OverrideUnavailable = "OverrideUnavailable";
    public static final String inviteToVideoConferenceDialog = "inviteToVideoConferenceDialog";
    public final static String addressbookForm = "AddressBookForm";
    public final static String communicationForm = "CommunicationForm";
    public final static String startOMMMessage = "StartOMMMessage";
    public final static String ommDraftMessage = "OMMDraftMessage";
    public final static String scheduledCallsOverview = "ScheduledCallsOverview";
    public final static String conferenceParticipants = "ConferenceParticipants";
    public final static String forwardChat = "ForwardChatForm";
    public final static String replyChat = "ReplyChatForm";
    public final static String confirmExchangeSubscription = "confirmExchangeSubscription";
    public final static String confirmExchangeImportAfterSubscriptionClick = "confirmExchangeImportAfterSubscriptionClick";
    public final static String activeVideoConferences = "activeVideoConferences";
    /**
     * The field name ends in Done, but the value reads teamsSubscriptionConfirmation. The text
     * compared at run time is the value, not the name.
     */
    public final static String teamsSubscriptionDone = "teamsSubscriptionConfirmation";
}
