/*
 * Declares only String constants, each a key that names one icon; the value, not the field name,
 * is the key, and several values are spelled differently from their fields. Fields of an interface
 * are implicitly public, static and final. Because each is a compile-time constant, code that uses
 * one gets the string copied in at compile time, so changing a value only reaches callers once
 * they are recompiled. There are no methods and no mutable state; the interface serves purely as a
 * namespace of keys. Keys compare case-sensitively, and several pairs here differ only by letter
 * case, so each of those is a separate key.
 */
package nl.ixrivik.xcc.common;

/**
 * Collection of icons used by various applications.
 */
public interface Icons {
	/** Default/no icon - <em>black/transparent question mark</em>. */
	String noIcon = "noIcon";
	/** Default company logo. */
	String companyLogo = "companyLogo";
	/** Default small company logo. */
	String smallCompanyLogo = "smallCompanyLogo";
	/** Default overview page logo. */
	String homePageLogo = "homePageLogo";
	/** Icon used for favorites list. */
	String favoritesLogo = "favoritesLogo";
	/** Icon used for redirected phone. */
	String phoneRedirected = "phoneRedirected";

	/**
	 * In this undocumented run each value is identical to its field name, so the key can be read
	 * straight off the declaration.
	 */
	String save = "save";
	String search = "search";
	String cut = "cut";
	String copy = "copy";
	String paste = "paste";
	String settings = "settings";
	String settingsWarning = "settingsWarning";
	String settingsRemove = "settingsRemove";
	String dontDisturb = "dontDisturb";
	String doDisturb = "doDisturb";
	String generateFiles = "generateFiles";
	String favorites = "favorites";
	String scanObject = "scanObject";
	String removeRelationItem = "removeRelationItem";
	String query = "query";
	String addQuery = "addQuery";
	String newCall = "newCall";
	String hangup = "hangup";
	String dtmf = "dtmf";
	String trunk = "trunk";
	/**
	 * Keys for creating an item mostly follow the pattern add plus the capitalized base key, as
	 * with trunk and addTrunk or phoneLine and addPhoneLine here.
	 */
	String addTrunk = "addTrunk";
	String phoneLine = "phoneLine";
	String addPhoneLine = "addPhoneLine";
	String addPhone = "addPhone";
	String postalItem = "postalItem";
	String system = "system";
	String systemManagement = "systemManagement";
	String statusUnknown = "statusUnknown";
	String statusAutomatic = "statusAutomatic";
	String statusOnline = "statusOnline";
	String statusOffline = "statusOffline";
	String statusAvailable = "statusAvailable";
	String statusAvailableDnd = "statusAvailableDnd";
	
	/**
	 * The do-not-disturb status uses all capitals in both field and value (statusDND), while
	 * statusAvailableDnd above uses mixed case; a hand-typed key must match each spelling exactly.
	 */
	String statusUnavailable = "statusUnavailable";
	String statusDND = "statusDND";
	String statusAppointment = "statusAppointment";
	String statusShortOutOfOffice = "statusShortOutOfOffice";
	String statusLongOutOfOffice = "statusLongOutOfOffice";
	String user = "user";
	String addUser = "addUser";
	String world = "world";
	String music = "music";
	String addMusic = "addMusic";
	String updateMusic = "updateMusic";
	String outgoingCall = "outgoingCall";
	String incomingCall = "incomingCall";
	String activateLine = "activateLine";
	String putLineOnHold = "putLineOnHold";
	String transferLine = "transferLine";
	String answerLine = "answerLine";
	String startForm = "startForm";
	String error = "error";
	String input = "input";
	String entity = "entity";
	String man = "man";
	String woman = "woman";
	String people = "people";
	String domain = "domain";
	String organisation = "organisation";
	String x1object = "x1object";
	String newCommunication = "newCommunication";
	String organizer = "organizer";
	String addPerson = "addPerson";
	String addOrganisation = "addOrganisation";
	String removeOrganisation = "removeOrganisation";
	String addX1Object = "addX1Object";
	String searchPerson = "searchPerson";
	String searchOrganisation = "searchOrganisation";
	String audioSettings = "audioSettings";
	String numberCatcher = "numberCatcher";
	String security = "security";
	String secured = "secured";
	String unsecured = "unsecured";
	String searchKeys = "searchKeys";
	String list = "list";
	String addList = "addList";
	String mailing = "mailing";
	String addMailing = "addMailing";
	String template = "template";
	String missedCall = "missedCall";
	String voicemail = "voicemail";
	String callRecording = "callRecording";
	String heardVoicemail = "heardVoicemail";
	String newVoicemail = "newVoicemail";
	String openDocument = "openDocument";
	String pbxStatus = "pbxStatus";
	String asterisk = "asterisk";
	String ownCompany = "ownCompany";
	String backup = "backup";
	String addBackup = "addBackup";
	/**
	 * dayNightMode, dayMode and nightMode are three distinct keys, one for the combined state and
	 * one for each single mode.
	 */
	String dayNightMode = "dayNightMode";
	String dayMode = "dayMode";
	String nightMode = "nightMode";
	String reporting = "reporting";
	String report = "report";
	String addReport = "addReport";
	String calendar = "calendar";
	/**
	 * calendar2 is its own key, distinct from calendar; neither value is derived from the other.
	 */
	String calendar2 = "calendar2";
	String calendarDay = "calendarDay";
	String appointment = "appointment";
	String appointments = "appointments";
	String addAppointment = "addAppointment";
	String addCalendarEvent = "addCalendarEvent";
	String reminder = "reminder";
	String addReminder = "addReminder";
	String date = "date";
	String reservedItem = "reservedItem";
	String appointmentRepeat = "appointmentRepeat";
	String replyEmail = "replyEmail";
	String emailReplyAll = "emailReplyAll";
	String forwardEmail = "forwardEmail";
	String alert = "alert";
	String hotDesk = "hotDesk";
	String externalPhone = "externalPhone";
	String phonesGroup = "phonesGroup";
	String addPhonesGroup = "addPhonesGroup";
	String phoneLinesGroup = "phoneLinesGroup";
	String addPhoneLinesGroup = "addPhoneLinesGroup";
	String multitenancy = "multitenancy";
	String speedDial = "speedDial";
	String addSpeedDial = "addSpeedDial";
	String trigger = "trigger";
	String addTrigger = "addTrigger";
	String license = "license";
	String addLicense = "addLicense";
	String valid = "valid";
	String audioFile = "audioFile";
	String addAudioFile = "addAudioFile";
	String taskDone = "taskDone";
	String outgoingPostalItem = "outgoingPostalItem";
	String incomingPostalItem = "incomingPostalItem";
	/**
	 * The value here is spelled unkownPerson, which differs from the field name; anything keyed by
	 * this entry must use the value exactly as written.
	 */
	String unknownPerson = "unkownPerson";// lowercase k
	String attachment = "attachment";
	String publicObject = "publicObject";
	String sharedObject = "sharedObject";
	String privateObject = "privateObject";
	String unread = "unread";
	/**
	 * The field is spelled addProvisiongTemplate but its value is addProvisioningTemplate, so
	 * refer to the field rather than retyping the string from the field name.
	 */
	String addProvisiongTemplate = "addProvisioningTemplate";
	String provisioningTemplate = "provisioningTemplate";
	String addPresenceGroup = "addPresenceGroup";
	String presenceGroup = "presenceGroup";
	String addTrafficClass = "addTrafficClass";
	String addCountrySettings = "addCountrySettings";
	String addSchedule = "addSchedule";
	String schedule = "schedule";
	String whatsApp = "whatsApp";
	String location = "location";
	String logging = "logging";
	String flag = "flag";
	/**
	 * Both field and value are all lowercase (switchview), unlike the camel case used by most keys
	 * around it.
	 */
	String switchview="switchview";
	String trash = "trash";// trash can icon
	/**
	 * Regular phone, dark gray 16.
	 */
	String phone = "phone";
	
	String voipPhone = "voipPhone";
	// dark red 16
	String noPhone = "noPhone";
	String warningPhone = "warningPhone";
	String cellPhone = "cellPhone";

	/** New icon - green plus. */
	String newIcon = "new";
	/**
	 * The newIcon field just above maps to the short key new rather than to its own field name;
	 * remove and minus are separate keys.
	 */
	String remove = "remove";
	/** small dash */
	String minus = "minus";
	/** X without red rectangle for tabs */
	String close = "close";
	String open = "open";
	String closeFrame = "closeFrame";
	String closeTab = "closeTab";
	String aboutDialog = "aboutDialog";
	String exportFile = "exportFile";
	String importFile = "importFile";
	String pin = "pin";
	String newTab = "newTab";
	String edit = "edit";
	String erase = "erase";
	String print = "print";
	String boldFont = "boldFont";
	String italicFont = "italicFont";
	String underlineFont = "underlineFont";
	String fontFamily = "fontFamily";
	String fontSize = "fontSize";
	String foregroundColor = "foregroundColor";
	String backgroundColor = "backgroundColor";
	String leftAlignment = "leftAlignment";
	String centerAlignment = "centerAlignment";
	String rightAlignment = "rightAlignment";
	String insertHyperlink = "insertHyperlink";
	String insertAttachment = "insertAttachment";
	String insertObject = "insertObject";
	String insertImage = "insertImage";
	String fax = "fax";
	String email = "email";
	String newEmail = "newEmail";
	String sendEmail = "sendEmail";
	String deleteEmail = "deleteEmail";
	String undeleteEmail = "undeleteEmail";
	String inbox = "inbox";
	String outbox = "outbox";
	String composeEmail = "composeEmail";
	String call = "call";
	String transfer = "transfer";
	String callParking = "callParking";
	String listenIn = "listenIn";
	String noSort = "noSort";
	String sortAscending = "sortAscending";
	String sortDescending = "sortDescending";
	String filter = "filter";
	String lowMicrophone = "lowMicrophone";
	String highMicrophone = "highMicrophone";
	String lowVolume = "lowVolume";
	String highVolume = "highVolume";
	String microphone = "microphone";
	/**
	 * The field mutedMicrophone maps to the key muteMicrophone; code that builds key strings by
	 * hand must use the value, not the field name.
	 */
	String mutedMicrophone = "muteMicrophone";
	String xccToFront = "xccToFront";
	/**
	 * The key is the five-letter word empty, not the empty string.
	 */
	String empty = "empty";
	/** Yellow warning icon 16x16. */
	String warning = "warning";
	String information = "information";
	String help = "help";
	String refresh = "refresh";
	/** Page with chain like icon. */
	String url = "url";
	String home = "home";
	// used in system messages
	String startPlayback = "startPlayback";
	String stopPlayback = "stopPlayback";
	String pausePlayback = "pausePlayback";
	String recordAudio = "recordAudio";
	String saveAudio = "saveAudio";
	/**
	 * The editable checkbox has three state keys (checked, crossed, unchecked), while the
	 * read-only variant below has only two, with no crossed state.
	 */
	String checkboxChecked = "checkboxChecked";
	String checkboxCrossed = "checkboxCrossed";
	String checkboxUnchecked = "checkboxUnchecked";
	String readonlyCheckboxChecked = "readonlyCheckboxChecked";
	String readonlyCheckboxUnchecked = "readonlyCheckboxUnchecked";
	String upArrow = "upArrow";
	String downArrow = "downArrow";
	String collapse = "collapse";
	String expand = "expand";
	/**
	 * callList is lowercase and so is a different key from CallList in the entity section further
	 * down.
	 */
	String callList = "callList";
	String address = "address";
	String sms = "sms";// text
	String smsTemplate = "smsTemplate";// text plus something
	String smsFailed = "smsFailed";
	String smsIncoming = "smsIncoming";// arrow into text
	String smsOutgoing = "smsOutgoing";// arrow out text
	String addSms = "addSms";// green plus plus text
	String sendSms = "sendSms";// paper plane
	String replyToSms = "replyToSms";// double arrow
	String smsScheduled = "smsScheduled";// clock
	String smsSettings = "smsSettings";// lock
	String colleagues = "colleagues";
	String previousForm = "previousForm";
	String nextForm = "nextForm";
	String refreshForm = "refreshForm";
	String closeForm = "closeForm";
	String blueLight = "blueLight";
	String greenLight = "greenLight";
	String redLight = "redLight";
	String ixrivikLight = "ixrivikLight";
	String excel = "excel";
	String exportDocuments = "exportDocuments";
	String communication = "communication";
	String lists = "lists";
	String addContact = "addContact";
	String conference = "conference";
	String horizontalSplittedFrame = "horizontalSplittedFrame";
	String verticalSplittedFrame = "verticalSplittedFrame";
	/**
	 * list2 is a separate key from list; the two do not share a value.
	 */
	String list2 = "list2";
	String uservlak = "uservlak";
	String uservlakwit = "uservlakwit";
	/**
	 * The field addressBook maps to adressBookWit, which differs in spelling and carries an extra
	 * suffix; the value is what any lookup receives.
	 */
	String addressBook = "adressBookWit";
	String microsoft = "microsoft";
	/**
	 * Blue regular phone for mac large "blue 16" blue user bubble for mac
	 * textField
	 */
	String normalPhoneMac = "normalPhoneMac";
	/**
	 * Together with normalPhoneMac above and warningPhoneMac below, this forms a set of three
	 * phone-state keys, each with the Mac suffix.
	 */
	String errorPhoneMac = "errorPhoneMac";
	/** red phone */
	String warningPhoneMac = "warningPhoneMac";
	String forward = "forward";
	String back = "back";
	String goToEnd = "goToEnd";
	String goToStart = "goToStart";
	String fastForward = "fastForward";
	String fastRewind = "fastRewind";
	String sortAtoZ = "sortAtoZ";
	String sortZtoA = "sortZtoA";
	String noSortAtoZ = "noSortAtoZ";
	String minimize = "minimize";
	String rightArrow = "rightArrow";
	String leftArrow = "leftArrow";
	String volume = "volume";
	/** Icon displaying dialpad. */
	String phoneKeypad = "phoneKeypad";
	/** X1-like logo image 200x36. */
	String logo = "logo";
	String chat = "chat";
	String sync = "sync";
	/**
	 * The three security levels are numbered keys written with a lowercase l; no level beyond 3 is
	 * declared.
	 */
	String securitylevel1 = "securitylevel1";
	String securitylevel2 = "securitylevel2";
	String securitylevel3 = "securitylevel3";
	/**
	 * The Card keys start with a capital letter, unlike most keys in this block, and each value
	 * keeps that capital.
	 */
	String CardChat = "CardChat";
	String CardWarning = "CardWarning";
	String CardMail = "CardMail";
	String CardMissedCall = "CardMissedCall";
	String CardSMS = "CardSMS";
	String CardTelephone = "CardTelephone";
	String CardVoicemail = "CardVoicemail";
	String CardCalendar = "CardCalendar";
	String check = "check";
	String video = "video";
	String host = "host";
	String database = "database";
	String maximizeWindow = "maximizeWindow";
	String restoreWindow = "restoreWindow";
	// SMS delivery status icons--------------------------------------------//
	// paper plane
	String send = "send";
	// there is a green dot in the closed envelope
	String delivered = "delivered";
	/**
	 * Together with send and delivered above, read completes the set of SMS delivery status keys;
	 * smsCalendar follows as a separate key.
	 */
	String read = "read";
	String smsCalendar = "smsCalendar";
	// Application icons //
	String appIcon = "appIcon";
	/**
	 * warningAppIcon and errorAppIcon are state variants of appIcon, declared as separate keys.
	 */
	String warningAppIcon = "warningAppIcon";
	String errorAppIcon = "errorAppIcon";
	// Emoticons -------------------------------------------------------------//
	// Popup from sms
	// 48x48
	String emoticon_addressbook = "emoticon_adressbook";
	/**
	 * All emoticon keys share the emoticon_ prefix, and each value matches its field name except
	 * emoticon_addressbook just above, whose value is emoticon_adressbook.
	 */
	String emoticon_angry = "emoticon_angry";
	String emoticon_calendar = "emoticon_calendar";
	String emoticon_call = "emoticon_call";
	String emoticon_car = "emoticon_car";
	String emoticon_chat = "emoticon_chat";
	String emoticon_clock = "emoticon_clock";
	String emoticon_communication = "emoticon_communication";
	String emoticon_company = "emoticon_company";
	String emoticon_confused = "emoticon_confused";
	String emoticon_email = "emoticon_email";
	String emoticon_food = "emoticon_food";
	String emoticon_happy = "emoticon_happy";
	String emoticon_hart = "emoticon_hart";
	String emoticon_id = "emoticon_id";
	String emoticon_list = "emoticon_list";
	String emoticon_love = "emoticon_love";
	String emoticon_music = "emoticon_music";
	String emoticon_report = "emoticon_report";
	String emoticon_sad = "emoticon_sad";
	String emoticon_sleep = "emoticon_sleep";
	String emoticon_smile = "emoticon_smile";
	String emoticon_sms = "emoticon_sms";
	String emoticon_sport = "emoticon_sport";
	String emoticon_star = "emoticon_star";
	String emoticon_sun = "emoticon_sun";
	String emoticon_sunglasses = "emoticon_sunglasses";
	String emoticon_surprised = "emoticon_surprised";
	String emoticon_voicemail = "emoticon_voicemail";
	String emoticon_wait = "emoticon_wait";
	String emoticon_warning = "emoticon_warning";
	String emoticon_wink = "emoticon_wink";

	// Entity icons
	String Entity = "Entity";
	/**
	 * Keys in this section start with a capital letter, so some differ from earlier keys only by
	 * case, such as Organisation versus organisation and Entity versus entity; because comparison
	 * is case-sensitive, they are distinct keys.
	 */
	String Organisation="Organisation";
	String Person="Person";
	String PrivatePerson="PrivatePerson";
	String X1Object="X1Object";
	String X1List="X1List";
	String XCCSynchronizationList="XCCSynchronizationList";

	String CallLog = "CallLog";
	String EspaCall = "EspaCall";
	String EspaDevice = "EspaDevice";
	/**
	 * Creation keys in this group use an add_ prefix with an underscore, unlike the addTrunk-style
	 * names earlier; the exact form must be kept.
	 */
	String add_EspaDevice = "add_EspaDevice";
	String EspaMessageDefinition = "EspaMessageDefinition";
	String add_EspaMessageDefinition = "add_EspaMessageDefinition";
	String OMM = "OMM";
	String OMMMessage = "OMMMessage";
	String add_OMMMessageDefinition = "add_OMMMessageDefinition";
	String add_OMM = "add_OMM";
	String XCCTrunk = "XCCTrunk";
	String XCCPhone = "XCCPhone";
	String XCCPhoneProvisioning = "XCCPhoneProvisioning";
	String XCCPhoneLine = "XCCPhoneLine";
	String UserProfile = "UserProfile";
	/**
	 * Domain differs from the earlier key domain only by its capital D.
	 */
	String Domain = "Domain";
	String DeliveryAddress = "DeliveryAddress";
	String TelecomAddress = "TelecomAddress";
	String Contact = "Contact";
	String ListMailing = "ListMailing";
	/**
	 * CallList differs from callList only by case, and FavoritesList is distinct from
	 * favoritesLogo and favorites.
	 */
	String CallList = "CallList";
	String FavoritesList = "FavoritesList";
	String XccMailMergeTemplate = "XccMailMergeTemplate";
	String XccMailMergeControl = "XccMailMergeControl";
	String QBQuery = "QBQuery";
	String addQBQuery = "addQBQuery";
	String QBFilterGroup = "QBFilterGroup";
	String QBFilterLine = "QBFilterLine";
	String QBSelectMember = "QBSelectMember";
	String QueryReport = "QueryReport";
	String QBQueryReport = "QBQueryReport";
	String addAutomatedReport = "addAutomatedReport";
	String addQBQueryReport = "addQBQueryReport";
	String BaseReportTemplate = "BaseReportTemplate";
	/**
	 * AddBaseReportTemplate starts with a capital A, while the other creation keys nearby start
	 * with a lowercase add.
	 */
	String AddBaseReportTemplate = "AddBaseReportTemplate";
	String ReportTemplate = "ReportTemplate";
	String QBQueryReportTemplate = "QBQueryReportTemplate";
	String addQBQueryReportTemplate = "addQBQueryReportTemplate";
	String XCCCalendar = "XCCCalendar";
	String XCCCalendarEvent = "XCCCalendarEvent";
	String XCCAppointment = "XCCAppointment";
	String AlternativeAppointments = "AlternativeAppointments";
	String XCCAppointmentReminder = "XCCAppointmentReminder";
	String EmailMessage = "EmailMessage";
	String QueryMailing = "QueryMailing";
	String Letter = "Letter";
	String StaticMailing = "StaticMailing";
	String MailMergeTemplate = "MailMergeTemplate";
	String AddressList = "AddressList";
	String XCCExternalPhone = "XCCExternalPhone";
	String XCCPhonesGroup = "XCCPhonesGroup";
	String XCCPhoneLinesGroup = "XCCPhoneLinesGroup";
	String XCCTrigger = "XCCTrigger";
	String XCCLicense = "XCCLicense";
	String SMSControl = "SMSControl";
	String SMSMessage = "SMSMessage";
	String XCCAudioFile = "XCCAudioFile";
	/**
	 * PostalItem differs from postalItem only by case.
	 */
	String PostalItem = "PostalItem";
	String XCCUserChat = "XCCUserChat";
	String TodoList = "TodoList";
	String FollowList = "FollowList";
	String SyncList = "SyncList";
	String WorkScheduleTemplate= "WorkScheduleTemplate";
	String WorkSchedule="WorkSchedule";//self icon
	String UnknownAddressable="UnknownAddressable";//self icon
	String OMMMessageDefinition="OMMMessageDefinition";//self icon
	String AutomatedReport="AutomatedReport";//self icon
	String XCCSSLLetsEncrypt="XCCSSLLetsEncrypt";
	String XCCScheduledCall="XCCScheduledCall";
	String XCCMessageRouting="XCCMessageRouting";
	String UserMessageDefinition="UserMessageDefinition";
	String XCCMessage="XCCMessage";
	String XCCSSLCertificate= "XCCSSLCertificate";
	String XCCTrafficClass="XCCTrafficClass";
	String XCCCountrySettings="XCCCountrySettings";
	String WhatsAppGateway="WhatsAppGateway";
	String ExternalChatGateway="ExternalChatGateway";
	String apiSettings="apiSettings";
	/**
	 * The field outlook is lowercase, but its value Outlook is capitalized.
	 */
	String outlook="Outlook";

	// XCC System tray
	String systemtrayDND="systemtrayDND";
	/**
	 * Each tray status key has a Mac counterpart formed by appending Mac, except systemtrayMissed,
	 * which has none.
	 */
	String systemtrayDNDMac="systemtrayDNDMac";
	String systemtrayAppointment="systemtrayAppointment";
	String systemtrayAppointmentMac="systemtrayAppointmentMac";
	String systemtrayAvailable="systemtrayAvailable";
	String systemtrayAvailableMac="systemtrayAvailableMac";
	String systemtrayLongAway="systemtrayLongAway";
	String systemtrayLongAwayMac="systemtrayLongAwayMac";
	String systemtrayShortAway="systemtrayShortAway";
	String systemtrayShortAwayMac="systemtrayShortAwayMac";
	String systemtrayMissed="systemtrayMissed";
	/**
	 * unknownAddressable differs from UnknownAddressable in the entity section only in the case of
	 * its first letter.
	 */
	String unknownAddressable="unknownAddressable";

	// Status Icons when on the phone
	String statusOnlineBusy = "phoneCallOnline";
	/**
	 * The in-call status keys, starting with statusOnlineBusy above, use values prefixed with
	 * phoneCall rather than their field names. There is one for each of the eight statuses online,
	 * offline, available, unavailable, appointment, DND and the two out-of-office states;
	 * statusUnknown, statusAutomatic and statusAvailableDnd have no counterpart.
	 */
	String statusOfflineBusy = "phoneCallOffline";
	String statusAvailableBusy = "phoneCallAvailable";
	/**
	 * The value is phoneCallUnvailable, which is spelled differently from the field name
	 * statusUnavailableBusy.
	 */
	String statusUnavailableBusy = "phoneCallUnvailable";
	String statusAppointmentBusy = "phoneCallAppointment";
	String statusDndBusy = "phoneCallDnd";
	String statusLongOutOfOfficeBusy = "phoneCallLongAway";
	String statusShortOutOfOfficeBusy = "phoneCallShortAway";

	// Beeper
	String beeper = "beeper";

	/**
	 * The schedule and result keys extend the QBQueryReport family declared earlier; each value
	 * again matches its field.
	 */
	String QBQueryReportSchedule = "QBQueryReportSchedule";
	String addQBQueryReportSchedule = "addQBQueryReportSchedule";
	String QBQueryReportResult = "QBQueryReportResult";

	/**
	 * csvImportSchedule is written in camel case starting with csv, not in the capitalized form
	 * used by the other schedule keys above.
	 */
	String csvImportSchedule = "csvImportSchedule";

}
