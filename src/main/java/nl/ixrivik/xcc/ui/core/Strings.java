package nl.ixrivik.xcc.ui.core;

/**
 * String constants and message ids for internationalized strings.
 */
public interface Strings
{
  /* String constants */

  /** An internal constant for the "ANSWER": {@value} */
  public static final String ANSWER = "ANSWER";

  /** An internal constant for the "enabled": {@value} */
  public static final String enabled = "enabled";
  
  /** An internal constant for the "FORWARD": {@value} */
  public static final String FORWARD = "FORWARD";

  /** An internal constant for the "forwardAddress": {@value} */
  public static final String forwardAddress = "forwardAddress";

  /** An internal constant for the "hostname": {@value} */
  public static final String hostname = "hostname";

  /** An internal constant for the "location": {@value} */
  public static final String location = "location";

  /** An internal constant for the "maxAttachmentSize": {@value} */
  public static final String maxAttachmentSize = "maxAttachmentSize";
  
  /** An internal constant for the "participants": {@value} */
  public static final String participants = "participants";
  
  /** An internal constant for the "password": {@value} */
  public static final String password = "password";
  
  /** An internal constant for the "phoneLine": {@value} */
  public static final String phoneLine = "phoneLine";
  
  /** An internal constant for the "REPLY": {@value} */
  public static final String REPLY = "REPLY";
  
  /** An internal constant for the "syncList": {@value} */
  public static final String syncList = "syncList";

  /** An internal constant for the "trace": {@value} */
  public static final String trace = "trace";
  
  /** An internal constant for the "userName": {@value} */
  public static final String userName = "userName";
  
  /** An internal constant for the "windowTitleFormat": {@value} */
  public static final String windowTitleFormat = "windowTitleFormat";

  // Here follow the ids of the message resource entries. The actual
  // UI text can be found there.

  // The log in dialog components
  /** An internal constant for the "Login dialog component": "loginDialog_username". */
  public static final String loginDialog_username = "loginDialog_username";

  /** An internal constant for the "Login dialog component": "loginDialog_password". */
  public static final String loginDialog_password = "loginDialog_password";

  /** An internal constant for the "Login dialog component": "loginDialog_host". */
  public static final String loginDialog_host = "loginDialog_host";

  /** An internal constant for the "Login dialog component": "loginDialog_database". */
  public static final String loginDialog_database = "loginDialog_database";

  /** An internal constant for the "Login dialog component": "loginDialog_loginButton". */
  public static final String loginDialog_loginButton = "loginDialog_loginButton";

  /** An internal constant for the "Login dialog component": "loginDialog_rememberPassword". */
  public static final String loginDialog_rememberPassword = "loginDialog_rememberPassword";

  /** An internal constant for the "Login dialog component": "loginDialog_xccLogin": {@value} */
  public static final String loginDialog_xccLogin = "loginDialog_xccLogin";
  
  /** An internal constant for the "Login dialog component": "loginDialog_xlcLogin": {@value} */
  public static final String loginDialog_xlcLogin = "loginDialog_xlcLogin";

  /** An internal constant for the "Login dialog component": "loginDialog_databaseTip": {@value} */
  public static final String loginDialog_databaseTip = "loginDialog_databaseTip";
  
  /** An internal constant for the "Title for the log in errors": "loginDialog_errorDialogTitle". */
  public static final String loginDialog_errorDialogTitle = "loginDialog_errorDialogTitle";

  /** An internal constant for the "Title for log in errors when autostart is enabled": "loginDialog_autoStartErrorDialogTitle". */
  public static final String loginDialog_autoStartErrorDialogTitle = "loginDialog_autoStartErrorDialogTitle";

  /** An internal constant for the "Log in error message": "loginDialog_hostNotFound". */
  public static final String loginDialog_hostNotFound = "loginDialog_hostNotFound";

  /**
   * Every field in an interface is implicitly public, static and final. Because this is a
   * compile-time constant string, it is copied into each class that reads it. If the value
   * changes, classes compiled against the old value keep using it until they are recompiled. The
   * value must also equal the key of its message resource entry. This key sits beside
   * "loginDialog_hostNotFound" but names a different entry.
   */
  public static final String loginDialog_hostNotSpecified = "loginDialog_hostNotSpecified";

  /** An internal constant for the "Log in error message": "loginDialog_ioException". */
  public static final String loginDialog_ioException = "loginDialog_ioException";

  /** An internal constant for the "login dialog title": "loginDialog_title". */
  public static final String loginDialog_title = "loginDialog_title";

  /** An internal constant for the "multiple login dialog title": "multipleLoginDialog_title". */
  public static final String multipleLoginDialog_title = "multipleLoginDialog_title";

  // The login trayicon menu items
  /**
   * An internal constant for the "Name of the restore login dialog option in the tray icon menu":
   * "loginTrayIcon_showLoginDialog".
   */
  public static final String loginTrayIcon_showLoginDialog = "loginTrayIcon_showLoginDialog";

  /**
   * An internal constant for the "Name of the exit option in the tray icon menu":
   * "loginTrayIcon_exit".
   */
  public static final String loginTrayIcon_exit = "loginTrayIcon_exit";

  /** An internal constant for the "New tab name": "newTabTitle". */
  public static final String newTabTitle = "newTabTitle";

  // About dialog
  /** An internal constant for the "Title of the about dialog": "aboutDialogTitle". */
  public static final String aboutDialogTitle = "aboutDialogTitle";

  /** An internal constant for the "The text for the about dialog": "aboutDialogText". */
  public static final String aboutDialogText = "aboutDialogText";

  /** An internal constant for the "Text for a button that confirms a dialog": "okButtonLabel". */
  public static final String okButtonLabel = "okButtonLabel";

  /** An internal constant for the "Text for a button that cancels a dialog": "cancelButtonLabel". */
  public static final String cancelButtonLabel = "cancelButtonLabel";

  // Exit dialog
  /**
   * An internal constant for the "Text for the exit confirmation dialog": "confirmExitDialogText".
   */
  public static final String confirmExitDialogText = "confirmExitDialogText";

  /**
   * An internal constant for the "Title for the exit confirmation dialog":
   * "confirmExitDialogTitle".
   */
  public static final String confirmExitDialogTitle = "confirmExitDialogTitle";

  // Generic command titles
  /** An internal constant for the "Title of the copy command": "copyCmd". */
  public static final String copyCmd = "copyCmd";

  /** An internal constant for the "Title of the cut command": "cutCmd". */
  public static final String cutCmd = "cutCmd";

  /** An internal constant for the "Title of the paste command": "pasteCmd". */
  public static final String pasteCmd = "pasteCmd";

  /** An internal constant for the "Title of the new object command": "newObjectCmd". */
  public static final String newObjectCmd = "newObjectCmd";

  // The XCC UI commands.
  /** An internal constant for the "xcc_openFormAction": {@value} */
  public static final String xcc_openFormAction = "xcc_openFormAction";

  /** An internal constant for the "xcc_openFormActionTooltip": {@value} */
  public static final String xcc_openFormActionTooltip = "xcc_openFormActionTooltip";

  /** An internal constant for the "xcc_searchAction": {@value} */
  public static final String xcc_searchAction = "xcc_searchAction";

  /** An internal constant for the "xcc_searchActionTooltip": {@value} */
  public static final String xcc_searchActionTooltip = "xcc_searchActionTooltip";

  /** An internal constant for the "A search option in a context menu": "openInMenu". */
  public static final String openInMenu = "openInMenu";

  /** An internal constant for the "Title of the open hyperlink command": "xcc_openHyperlinkAction". */
  public static final String xcc_openHyperlinkAction = "xcc_openHyperlinkAction";

  /** An internal constant for the "Tool tip of the open hyperlink command": "xcc_openHyperlinkActionTooltip". */
  public static final String xcc_openHyperlinkActionTooltip = "xcc_openHyperlinkActionTooltip";

  /**
   * An internal constant for the "openHyperlinkInFrameAction": {@value}
   */
  public static final String openHyperlinkInFrameAction = "openHyperlinkInFrameAction";

  /**
   * An internal constant for the "xcc_removeReferenceAction": {@value}
   */
  public static final String xcc_removeReferenceAction = "xcc_removeReferenceAction";

  /**
   * An internal constant for the "xcc_removeReferenceActionTooltip": {@value}
   */
  public static final String xcc_removeReferenceActionTooltip = "xcc_removeReferenceActionTooltip";

  /**
   * An internal constant for the "xcc_exportFileAction": {@value}
   */
  public static final String xcc_exportFileAction = "xcc_exportFileAction";

  /**
   * An internal constant for the "xcc_exportFileActionTooltip": {@value}
   */
  public static final String xcc_exportFileActionTooltip = "xcc_exportFileActionTooltip";
  
  /**
   * An internal constant for the "xcc_importFileAction": {@value}
   */
  public static final String xcc_importFileAction = "xcc_importFileAction";
  
  /**
   * An internal constant for the "xcc_importFileActionTooltip": {@value}
   */
  public static final String xcc_importFileActionTooltip = "xcc_importFileActionTooltip";
  
  /**
   * An internal constant for the "xcc_callAction": {@value}
   */
  public static final String xcc_callAction = "xcc_callAction";

  /**
   * An internal constant for the "xcc_printAction": {@value}
   */
  public static final String xcc_printAction = "xcc_printAction";

  /**
   * An internal constant for the "xcc_printActionTooltip": {@value}
   */
  public static final String xcc_printActionTooltip = "xcc_printActionTooltip";

  /**
   * An internal constant for the "xcc_exitAction": {@value}
   */
  public static final String xcc_exitAction = "xcc_exitAction";

  /**
   * An internal constant for the "xcc_exitActionTooltip": {@value}
   */
  public static final String xcc_exitActionTooltip = "xcc_exitActionTooltip";

  /**
   * An internal constant for the "xcc_cutAction": {@value}
   */
  public static final String xcc_cutAction = "xcc_cutAction";

  /**
   * An internal constant for the "xcc_cutActionTooltip": {@value}
   */
  public static final String xcc_cutActionTooltip = "xcc_cutActionTooltip";

  /**
   * An internal constant for the "xcc_copyAction": {@value}
   */
  public static final String xcc_copyAction = "xcc_copyAction";

  /**
   * An internal constant for the "xcc_copyActionTooltip": {@value}
   */
  public static final String xcc_copyActionTooltip = "xcc_copyActionTooltip";

  /**
   * An internal constant for the "xcc_pasteAction": {@value}
   */
  public static final String xcc_pasteAction = "xcc_pasteAction";

  /**
   * An internal constant for the "xcc_pasteActionTooltip": {@value}
   */
  public static final String xcc_pasteActionTooltip = "xcc_pasteActionTooltip";

  /**
   * An internal constant for the "xcc_helpAction": {@value}
   */
  public static final String xcc_helpAction = "xcc_helpAction";

  /**
   * An internal constant for the "xcc_helpActionTooltip": {@value}
   */
  public static final String xcc_helpActionTooltip = "xcc_helpActionTooltip";

  /**
   * An internal constant for the "xcc_aboutAction": {@value}
   */
  public static final String xcc_aboutAction = "xcc_aboutAction";

  /**
   * An internal constant for the "xcc_aboutActionTooltip": {@value}
   */
  public static final String xcc_aboutActionTooltip = "xcc_aboutActionTooltip";

  /**
   * An internal constant for the "xcc_answerLineAction": {@value}
   */
  public static final String xcc_answerLineAction = "xcc_answerLineAction";

  /**
   * An internal constant for the "xcc_rejectLineAction": {@value}
   */
  public static final String xcc_rejectLineAction = "xcc_rejectLineAction";

  /**
   * An internal constant for the "xcc_transferLineAction": {@value}
   */
  public static final String xcc_transferLineAction = "xcc_transferLineAction";

  /**
   * An internal constant for the "xcc_previousFormAction": {@value}
   */
  public static final String xcc_previousFormAction = "xcc_previousFormAction";

  /**
   * An internal constant for the "xcc_previousFormActionTooltip": {@value}
   */
  public static final String xcc_previousFormActionTooltip = "xcc_previousFormActionTooltip";

  /**
   * An internal constant for the "xcc_nextFormAction": {@value}
   */
  public static final String xcc_nextFormAction = "xcc_nextFormAction";

  /**
   * An internal constant for the "xcc_nextFormActionTooltip": {@value}
   */
  public static final String xcc_nextFormActionTooltip = "xcc_nextFormActionTooltip";

  /**
   * An internal constant for the "xcc_homeAction": {@value}
   */
  public static final String xcc_homeAction = "xcc_homeAction";

  /**
   * An internal constant for the "xcc_homeActionTooltip": {@value}
   */
  public static final String xcc_homeActionTooltip = "xcc_homeActionTooltip";

  /**
   * An internal constant for the "xcc_refreshAction": {@value}
   */
  public static final String xcc_refreshAction = "xcc_refreshAction";

  /**
   * An internal constant for the "xcc_refreshActionTooltip": {@value}
   */
  public static final String xcc_refreshActionTooltip = "xcc_refreshActionTooltip";

  /**
   * An internal constant for the "xcc_callActionTooltip": {@value}
   */
  public static final String xcc_callActionTooltip = "xcc_callActionTooltip";

  /**
   * An internal constant for the "xcc_hangupAction": {@value}
   */
  public static final String xcc_hangupAction = "xcc_hangupAction";

  /**
   * An internal constant for the "xcc_hangupActionTooltip": {@value}
   */
  public static final String xcc_hangupActionTooltip = "xcc_hangupActionTooltip";

  /**
   * An internal constant for the "xcc_putOnHoldAction": {@value}
   */
  public static final String xcc_putOnHoldAction = "xcc_putOnHoldAction";

  /**
   * An internal constant for the "xcc_putOnHoldActionTooltip": {@value}
   */
  public static final String xcc_putOnHoldActionTooltip = "xcc_putOnHoldActionTooltip";

  /**
   * An internal constant for the "xcc_putOnHoldActionDescription": {@value}
   */
  public static final String xcc_putOnHoldActionDescription = "xcc_putOnHoldActionDescription";
  
  /**
   * An internal constant for the "xcc_activateLineAction": {@value}
   */
  public static final String xcc_activateLineAction = "xcc_activateLineAction";

  /**
   * An internal constant for the "xcc_activateLineActionTooltip": {@value}
   */
  public static final String xcc_activateLineActionTooltip = "xcc_activateLineActionTooltip";
  
  /**
   * An internal constant for the "xcc_activateLineActionDescription": {@value}
   */
  public static final String xcc_activateLineActionDescription = "xcc_activateLineActionDescription";
  
  /**
   * An internal constant for the "xcc_phonePreferenceDialogAction": {@value}
   */
  public static final String xcc_phonePreferenceDialogAction = "xcc_phonePreferenceDialogAction";

  /**
   * An internal constant for the "xcc_phonePreferenceDialogActionTooltip": {@value}
   */
  public static final String xcc_phonePreferenceDialogActionTooltip = "xcc_phonePreferenceDialogActionTooltip";

  /**
   * An internal constant for the "xcc_splitFrameAction": {@value}
   */
  public static final String xcc_splitFrameAction = "xcc_splitFrameAction";

  /**
   * An internal constant for the "xcc_splitFrameActionTooltip": {@value}
   */
  public static final String xcc_splitFrameActionTooltip = "xcc_splitFrameActionTooltip";

  /**
   * An internal constant for the "xcc_closeFrameAction": {@value}
   */
  public static final String xcc_closeFrameAction = "xcc_closeFrameAction";

  /**
   * An internal constant for the "xcc_closeFrameActionTooltip": {@value}
   */
  public static final String xcc_closeFrameActionTooltip = "xcc_closeFrameActionTooltip";

  /**
   * An internal constant for the "xcc_closeFormAction": {@value}
   */
  public static final String xcc_closeFormAction = "xcc_closeFormAction";

  /**
   * An internal constant for the "xcc_closeFormActionTooltip": {@value}
   */
  public static final String xcc_closeFormActionTooltip = "xcc_closeFormActionTooltip";

  /**
   * An internal constant for the "xcc_addFavoriteAction": {@value}
   */
  public static final String xcc_addFavoriteAction = "xcc_addFavoriteAction";

  /**
   * An internal constant for the "xcc_addFavoriteActionTooltip": {@value}
   */
  public static final String xcc_addFavoriteActionTooltip = "xcc_addFavoriteActionTooltip";

  /**
   * An internal constant for the "xcc_removeFavoriteAction": {@value}
   */
  public static final String xcc_removeFavoriteAction = "xcc_removeFavoriteAction";

  /**
   * An internal constant for the "xcc_removeFavoriteActioTooltip": {@value}
   */
  public static final String xcc_removeFavoriteActioTooltip = "xcc_removeFavoriteActioTooltip";
  
  /**
   * An internal constant for the "closeFrame": {@value}
   */
  public static final String closeFrame = "closeFrame";

  /**
   * An internal constant for the "splitFrameVertically": {@value}
   */
  public static final String splitFrameVertically = "splitFrameVertically";

  /**
   * An internal constant for the "splitFrameHorizontally": {@value}
   */
  public static final String splitFrameHorizontally = "splitFrameHorizontally";

  /**
   * An internal constant for the "noMatchesForField": {@value}
   */
  public static final String noMatchesForField = "noMatchesForField";

  // Phone preferences
  /** An internal constant for the "phonePref_title": {@value} */
  public static final String phonePref_title = "phonePref_title";

  /** An internal constant for the "phonePref_noPhoneMessage": {@value} */
  public static final String phonePref_noPhoneMessage = "phonePref_noPhoneMessage";

  /** An internal constant for the "phonePref_externalRingTone": {@value} */
  public static final String phonePref_externalRingTone = "phonePref_externalRingTone";

  /** An internal constant for the "phonePref_externalRingTone_tooltip": {@value} */
  public static final String phonePref_externalRingTone_tooltip = "phonePref_externalRingTone_tooltip";
  
  /** An internal constant for the "phonePref_internalRingTone": {@value} */
  public static final String phonePref_internalRingTone = "phonePref_internalRingTone";

  /** An internal constant for the "phonePref_internalRingTone_tooltip": {@value} */
  public static final String phonePref_internalRingTone_tooltip = "phonePref_internalRingTone_tooltip";
  
  /** An internal constant for the "phonePref_browse": {@value} */
  public static final String phonePref_browse = "phonePref_browse";

  /** An internal constant for the "phonePref_ringTonePanel": {@value} */
  public static final String phonePref_ringTonePanel = "phonePref_ringTonePanel";
  
  /** An internal constant for the "phonePref_phoneDevicesPanel": {@value} */
  public static final String phonePref_phoneDevicesPanel = "phonePref_phoneDevicesPanel";

  /** An internal constant for the "phonePref_autoConfigurePhone": {@value} */
  public static final String phonePref_autoConfigurePhone = "phonePref_autoConfigurePhone";

  /** An internal constant for the "phonePref_inputDevice": {@value} */
  public static final String phonePref_inputDevice = "phonePref_inputDevice";

  /** An internal constant for the "phonePref_outputDevice": {@value} */
  public static final String phonePref_outputDevice = "phonePref_outputDevice";

  /** An internal constant for the "phonePref_ringDevice": {@value} */
  public static final String phonePref_ringDevice = "phonePref_ringDevice";

  /** An internal constant for the "phonePref_device": {@value} */
  public static final String phonePref_device = "phonePref_device";

  /** An internal constant for the "phonePref_muteRingDevice": {@value} */
  public static final String phonePref_muteRingDevice = "phonePref_muteRingDevice";

  /** An internal constant for the "phonePref_mutePhoneDeviceRinger": {@value} */
  public static final String phonePref_mutePhoneDeviceRinger = "phonePref_mutePhoneDeviceRinger";

  /** An internal constant for the "phonePref_otherOptions": {@value} */
  public static final String phonePref_otherOptions = "phonePref_otherOptions";

  /** An internal constant for the "phonePref_muteWarningToneSecondCall": {@value} */
  public static final String phonePref_muteWarningToneSecondCall = "phonePref_muteWarningToneSecondCall";

  /** An internal constant for the "phonePref_showCallTransferConfirmDialog": {@value} */
  public static final String phonePref_showCallTransferConfirmDialog = "phonePref_showCallTransferConfirmDialog";

  /** An internal constant for the "phonePref_delayRemovalHungUpCallDialog": {@value} */
  public static final String phonePref_delayRemovalHungUpCallDialog = "phonePref_delayRemovalHungUpCallDialog";

  /** An internal constant for the "phonePref_blindTransferOptionInCallMenu": {@value} */
  public static final String phonePref_blindTransferOptionInCallMenu = "phonePref_blindTransferOptionInCallMenu";

  /** An internal constant for the "phonePref_cancelButton": {@value} */
  public static final String phonePref_cancelButton = "phonePref_cancelButton";

  /** An internal constant for the "phonePref_okButton": {@value} */
  public static final String phonePref_okButton = "phonePref_okButton";

  /** An internal constant for the "phonePref_checkCallToProtocol": {@value} */
  public static final String phonePref_checkCallToProtocol = "phonePref_checkCallToProtocol";

  /** An internal constant for the "phonePref_showCallToDialog": {@value} */
  public static final String phonePref_showCallToDialog = "phonePref_showCallToDialog";

  /** An internal constant for the "the tooltip for the chat sound": {@value} */
  public static final String pref_chatTone_tooltip = "pref_chatTone_tooltip";

  /**
   * An internal constant for the "lineState_initial": {@value}
   */
  public static final String lineState_initial = "lineState_initial";

  /**
   * An internal constant for the "lineState_connected": {@value}
   */
  public static final String lineState_connected = "lineState_connected";

  /**
   * An internal constant for the "lineState_onhold": {@value}
   */
  public static final String lineState_onhold = "lineState_onhold";

  /**
   * An internal constant for the "lineState_busy": {@value}
   */
  public static final String lineState_busy = "lineState_busy";

  /**
   * An internal constant for the "lineState_dialing": {@value}
   */
  public static final String lineState_dialing = "lineState_dialing";

  /**
   * An internal constant for the "lineState_disconnected": {@value}
   */
  public static final String lineState_disconnected = "lineState_disconnected";

  /**
   * An internal constant for the "lineState_rejected": {@value}
   */
  public static final String lineState_rejected = "lineState_rejected";

  /**
   * An internal constant for the "lineState_ringing": {@value}
   */
  public static final String lineState_ringing = "lineState_ringing";

  /**
   * An internal constant for the "lineState_incoming": {@value}
   */
  public static final String lineState_incoming = "lineState_incoming";

  /**
   * An internal constant for the "ringingCall_yesOption": {@value}
   */
  public static final String ringingCall_yesOption = "ringingCall_yesOption";

  /**
   * An internal constant for the "ringingCall_noOption": {@value}
   */
  public static final String ringingCall_noOption = "ringingCall_noOption";

  /**
   * An internal constant for the "searchBar_tip": {@value}
   */
  public static final String searchBar_tip = "searchBar_tip";

  /** An internal constant for the "Tooltip for the dial field": {@value} */
  public static final String searchBar_phoneTip = "searchBar_phoneTip";

  /** An internal constant for the "The title for the phone window": {@value} */
  public static final String phoneCallsWindow_title = "phoneCallsWindow_title";

  /**
   * An internal constant for the "The message the phone call actions panel displays if the maximum
   * amount of incoming lines is reached": {@value}
   */
  public static final String phoneCallsWindow_actionsPanel_fullIncomingLineMessage = "phoneCallsWindow_actionsPanel_fullIncomingLineMessage";

  /**
   * An internal constant for the "The message the phone call actions panel displays if there's an incoming line": {@value}
   */
  public static final String phoneCallsWindow_actionsPanel_incomingLineMessage = "phoneCallsWindow_actionsPanel_incomingLineMessage";

  /**
   * An internal constant for the "The label of the pickup call on twinned phone action": {@value}
   */
  public static final String phoneCallsWindow_actionsPanel_pickupCallOnTwinnedPhone = "phoneCallsWindow_actionsPanel_pickupCallOnTwinnedPhone";

  /**
   * An internal constant for the "The tooltip of the cancel twinned phone action": {@value}
   */
  public static final String phoneCallsWindow_actionsPanel_cancelCallThroughTwinnedPhone = "phoneCallsWindow_actionsPanel_cancelCallThroughTwinnedPhone";

  /** An internal constant for the "Tooltip for the volume control slider": {@value} */
  public static final String phoneCallsWindow_toggleVolumeSlider = "phoneCallsWindow_toggleVolumeSlider";

  /** An internal constant for the "Tooltip for the keypad toggle button": {@value} */
  public static final String phoneCallsWindow_toggleKeypad = "phoneCallsWindow_toggleKeypad";

  /** An internal constant for the "The tooltip for the call log toggle button": {@value} */
  public static final String phoneCallsWindow_callLog = "phoneCallsWindow_callLog";

  /** An internal constant for the "The tooltip for the transfer button": {@value} */
  public static final String phoneCallsWindow_transferButton = "phoneCallsWindow_transferButton";

  /** An internal constant for the "The tooltip for the conference button": {@value} */
  public static final String phoneCallsWindow_conferenceButton = "phoneCallsWindow_conferenceButton";

  /** An internal constant for the "The transfer with option menu string": {@value} */
  public static final String phoneCallsWindow_transferWith = "phoneCallsWindow_transferWith";

  /** An internal constant for the "The tooltip for the hangup button": {@value} */
  public static final String phoneCallsWindow_hangupButton = "phoneCallsWindow_hangupButton";

  /** An internal constant for the "The option to transfer the call to a list": {@value} */
  public static final String phoneCallsWindow_listListsMenuItem = "phoneCallsWindow_listListsMenuItem";

  /** An internal constant for the "The option to transfer the call to an employee": {@value} */
  public static final String phoneCallsWindow_employeesMenuItem = "phoneCallsWindow_employeesMenuItem";

  /**
   * An internal constant for the "The option to transfer the call and hang up": {@value}
   */
  public static final String phoneCallsWindow_transferAndHangup = "phoneCallsWindow_transferAndHangup";

  /** An internal constant for the "The hangup line option in a menu": {@value} */
  public static final String phoneCallsWindow_hangupLineMenuItem = "phoneCallsWindow_hangupLineMenuItem";

  /**
   * An internal constant for the "The option in the menu to start a conference with another line": {@value}
   */
  public static final String phoneCallsWindow_startConferenceWithLine = "phoneCallsWindow_startConferenceWithLine";

  /**
   * An internal constant for the "The option in the menu to join a conference on another line": {@value}
   */
  public static final String phoneCallsWindow_joinConference = "phoneCallsWindow_joinConference";

  /**
   * An internal constant for the "The option in the menu to add a line to a conference": {@value}
   */
  public static final String phoneCallsWindow_addLineToConference = "phoneCallsWindow_addLineToConference";

  /** An internal constant for the "The incoming call text": {@value} */
  public static final String phoneCallsWindow_incomingCall = "phoneCallsWindow_incomingCall";

  /** An internal constant for the "The outgoing call text": {@value} */
  public static final String phoneCallsWindow_outgoingCall = "phoneCallsWindow_outgoingCall";
  
  /** An internal constant for the "The hangup menu item": {@value} */
  public static final String phoneCallsWindow_hangup = "phoneCallsWindow_hangup";

  /** An internal constant for the "The wrapup menu item": {@value} */
  public static final String phoneCallsWindow_wrapup = "phoneCallsWindow_wrapup";

  /**
   * An internal constant for the "The wrapup ready menu item.":
   * {@value}
   */
  public static final String phoneCallsWindow_wrapupReady = "phoneCallsWindow_wrapupReady";
  
  /** An internal constant for the "The park menu item": {@value} */
  public static final String phoneCallsWindow_park = "phoneCallsWindow_park";

  /** An internal constant for the "The hangup menu option": {@value} */
  public static final String phoneCallsWindow_hangupMenuOption = "phoneCallsWindow_hangupMenuOption";

  /** An internal constant for the "The message in the redial countdown label": {@value} */
  public static final String phoneCallsWindow_redialCountdown = "phoneCallsWindow_redialCountdown";

  /**
   * An internal constant for the "The menu option to redial and hangup": {@value}
   */
  public static final String phoneCallsWindow_redialAndHangup = "phoneCallsWindow_redialAndHangup";

  /** An internal constant for the "One of the menu options in the call menu": {@value} */
  public static final String phoneCallsWindow_dialBackAndHangup = "phoneCallsWindow_dialBackAndHangup";

  /** An internal constant for the "One of the menu options in the call menu": {@value} */
  public static final String phoneCallsWindow_dialRepeater = "phoneCallsWindow_dialRepeater";

  /**
   * An internal constant for the "The tooltip of the 'add to call list' menu option": {@value}
   */
  public static final String phoneCallsWindow_addToCallList = "phoneCallsWindow_addToCallList";

  /**
   * An internal constant for the "The tooltip for the add todo menu option": {@value}
   */
  public static final String phoneCallsWindow_addToTodoList = "phoneCallsWindow_addToTodoList";

  /**
   * An internal constant for the "The tooltip of the 'edit call log' menu option": {@value}
   */
  public static final String phoneCallsWindow_editCallLog = "phoneCallsWindow_editCallLog";

  /** An internal constant for the "The redial button tooltip": {@value} */
  public static final String phoneCallsWindow_redialTooltip = "phoneCallsWindow_redialTooltip";

  /** An internal constant for the "The menu item text of the call to item": {@value} */
  public static final String phoneCallsWindow_callMenuItem = "phoneCallsWindow_callMenuItem";

  /**
   * An internal constant for the "The menu item text of the stop recording menu item": {@value}
   */
  public static final String phoneCallsWindow_stopRecording = "phoneCallsWindow_stopRecording";

  /**
   * An internal constant for the "The menu item tooltip of the restart recording menu item":
   * {@value}
   */
  public static final String phoneCallsWindow_restartRecording = "phoneCallsWindow_restartRecording";

  /** An internal constant for the "The slider tooltip": {@value} */
  public static final String volumeControl_tooltip = "volumeControl_tooltip";

  /** An internal constant for the "The exception dialog title": "exceptionDialog_title" */
  public static final String exceptionDialog_title = "exceptionDialog_title";

  /** An internal constant for the "The ok button text": {@value} */
  public static final String exceptionDialog_ok = "exceptionDialog_ok";

  /** An internal constant for the "The export button text": {@value} */
  public static final String exceptionDialog_export = "exceptionDialog_export";

  /** An internal constant for the "The show details button text": {@value} */
  public static final String exceptionDialog_showDetails = "exceptionDialog_showDetails";

  /** An internal constant for the "The hide details button text": {@value} */
  public static final String exceptionDialog_hideDetails = "exceptionDialog_hideDetails";

  /** An internal constant for the "The details panel border text ": {@value} */
  public static final String exceptionDialog_detailsPanelBorder = "exceptionDialog_detailsPanelBorder";

  /** An internal constant for the "Unknown caller": "unknownCaller". */
  public static final String unknownCaller = "unknownCaller";

  /** An internal constant for the "Unknown number": {@value} */
  public static final String unknownNumber = "unknownNumber";

  /** An internal constant for the "Unknown host": {@value} */
  public static final String unknownHost = "unknownHost";

  /** An internal constant for the "Conference": {@value} */
  public static final String conference = "conference";

  /** An internal constant for the "The status label tooltip for a normal state": {@value} */
  public static final String xccState_normalTooltip = "xccState_normalTooltip";

  /** An internal constant for the "The status label tooltip for an alert state": {@value} */
  public static final String xccState_alertTooltip = "xccState_alertTooltip";

  /** An internal constant for the "The status label tooltip for a warning state": {@value} */
  public static final String xccState_warningTooltip = "xccState_warningTooltip";

  /** An internal constant for the "The status label tooltip for a error state": {@value} */
  public static final String xccState_errorTooltip = "xccState_errorTooltip";

  /**
   * An internal constant for the "The status label tooltip for a phone in a normal state":
   * {@value}
   */
  public static final String xccState_normalTooltip_phone = "xccState_normalTooltip_phone";

  /**
   * An internal constant for the "The status label tooltip for a phone in a alert state":
   * {@value}
   */
  public static final String xccState_alertTooltip_phone = "xccState_alertTooltip_phone";

  /**
   * An internal constant for the "The status label tooltip for a phone in a warning state":
   * {@value}
   */
  public static final String xccState_warningTooltip_phone = "xccState_warningTooltip_phone";

  /**
   * An internal constant for the "The status label tooltip for a phone in a error state": {@value}
   */
  public static final String xccState_errorTooltip_phone = "xccState_errorTooltip_phone";

  /**
   * An internal constant for the "Tool tip for the status panel when a phone is configured": {@value}
   */
  public static final String xccState_phoneRegisteredTooltip = "xccState_phoneRegisteredTooltip";

  /**
   * An internal constant for the "Tool tip for the phone status item when there is a error": {@value}
   */
  public static final String xccState_phoneErrorTooltip = "xccState_phoneErrorTooltip";

  /** An internal constant for the "The status panel warning title": {@value} */
  public static final String statusPanel_warningDialogTitle = "statusPanel_warningDialogTitle";

  /** An internal constant for the "The system tray go to menu item": {@value} */
  public static final String systemTrayIcon_gotoXcc = "systemTrayIcon_gotoXcc";

  /** An internal constant for the "The system tray icon tooltip text": {@value} */
  public static final String systemTrayIcon_tooltip = "systemTrayIcon_tooltip";

  /**
   * An internal constant for the "The system tray icon tooltip text, registered with a phone":
   * {@value}
   */
  public static final String systemTrayIcon_phoneTooltip = "systemTrayIcon_phoneTooltip";

  /** An internal constant for the "The system tray call menu item": {@value} */
  public static final String systemTrayIcon_call = "systemTrayIcon_call";

  /** An internal constant for the "The system tray close menu item": {@value} */
  public static final String systemTrayIcon_close = "systemTrayIcon_close";

  /** An internal constant for the "The system tray icon exit menu item": {@value} */
  public static final String systemTrayIcon_exit = "systemTrayIcon_exit";

  /** An internal constant for the "The system tray icon about menu item": {@value} */
  public static final String systemTrayIcon_about = "systemTrayIcon_about";

  /**
   * An internal constant for the "The warning message title of the system tray icon": {@value}
   */
  public static final String systemTrayIcon_warningMessageTitle = "systemTrayIcon_warningMessageTitle";

  /**
   * An internal constant for the "The empty field entry": {@value}
   */
  public static final String emptyFieldTip = "emptyFieldTip";

  /**
   * An internal constant for the "The button text of the dial field": {@value}
   */
  public static final String dialField_dialButtonText = "dialField_dialButtonText";

  /**
   * An internal constant for the "The no filter menu item in a date filter menu": {@value}
   */
  public static final String dateFilter_noFilter = "dateFilter_noFilter";

  /**
   * An internal constant for the "The filter by today menu item in a date filter menu": {@value}
   */
  public static final String dateFilter_today = "dateFilter_today";

  /**
   * An internal constant for the "The filter by yesterday menu item in a date filter menu": {@value}
   */
  public static final String dateFilter_yesterday = "dateFilter_yesterday";

  /**
   * An internal constant for the "The filter by tomorrow menu item in a date filter menu": {@value}
   */
  public static final String dateFilter_tomorrow = "dateFilter_tomorrow";

  /**
   * An internal constant for the "The filter by last week menu item in a date filter menu":
   * {@value}
   */
  public static final String dateFilter_lastWeek = "dateFilter_lastWeek";

  /**
   * An internal constant for the "The filter by next week menu item in a date filter menu":
   * {@value}
   */
  public static final String dateFilter_nextWeek = "dateFilter_nextWeek";

  /**
   * An internal constant for the "The filter from a date menu item in a date filter menu for a begin date": {@value}
   */
  public static final String dateFilter_fromDate = "dateFilter_fromDate";

  /**
   * An internal constant for the "The filter to a date menu item in a date filter menu for a end date": {@value}
   */
  public static final String dateFilter_toDate = "dateFilter_toDate";

  /**
   * An internal constant for the "The filter by a date menu item in a date filter menu": {@value}
   */
  public static final String dateFilter_aDate = "dateFilter_aDate";

  /**
   * An internal constant for the "The filter by a period menu item in a date filter menu": {@value}
   */
  public static final String dateFilter_aPeriod = "dateFilter_aPeriod";

  /** An internal constant for the "The text for the to date filter": "dateFilter_toDateFilterLabel" */
  public static final String dateFilter_toDateFilterLabel = "dateFilter_toDateFilterLabel";

  /** An internal constant for the "The text for the from date filter": "dateFilter_fromDateFilterLabel" */
  public static final String dateFilter_fromDateFilterLabel = "dateFilter_fromDateFilterLabel";

  /** An internal constant for the "The text for the period filter": {@value} */
  public static final String dateFilter_periodFilterLabel = "dateFilter_periodFilterLabel";

  /** An internal constant for the "The from date period text": {@value} */
  public static final String periodFilterDialog_startDate = "periodFilterDialog_startDate";

  /** An internal constant for the "The to date period text": {@value} */
  public static final String periodFilterDialog_endDate = "periodFilterDialog_endDate";

  /** An internal constant for the "The period filter menu title": {@value} */
  public static final String periodFilterDialog_title = "periodFilterDialog_title";

  /** An internal constant for the "The text for the period filter from date dialog": {@value} */
  public static final String dateFilterDialog_fromDateTitle = "dateFilterDialog_fromDateTitle";
  /** An internal constant for the "The text for the period filter to date dialog": {@value} */
  public static final String dateFilterDialog_toDateTitle = "dateFilterDialog_toDateTitle";

  /** An internal constant for the "The date filter dialog menu title": {@value} */
  public static final String dateFilterDialog_title = "dateFilterDialog_title";

  /** An internal constant for the "The date filter dialog date label": {@value} */
  public static final String dateFilterDialog_date = "dateFilterDialog_date";

  /**
   * An internal constant for the "The title for the default sort mode selector menu": {@value}
   */
  public static final String sortModeSelector_title = "sortModeSelector_title";

  /**
   * An internal constant for the "The ascending sort menu item in a sort mode selector menu": {@value}
   */
  public static final String sortModeSelector_ascendingSort = "sortModeSelector_ascendingSort";

  /**
   * An internal constant for the "The decending sort menu item in a sort mode selector menu": {@value}
   */
  public static final String sortModeSelector_decendingSort = "sortModeSelector_decendingSort";

  /**
   * An internal constant for the "The no sort menu item in a sort mode selector menu": {@value}
   */
  public static final String sortModeSelector_noSort = "sortModeSelector_noSort";

  /**
   * An internal constant for the "The tooltip text of the ascending menu item": {@value}
   */
  public static final String dateSortModeSelector_ascendingSort = "dateSortModeSelector_ascendingSort";

  /**
   * An internal constant for the "The tooltip text of the descending menu item": {@value}
   */
  public static final String dateSortModeSelector_decendingSort = "dateSortModeSelector_decendingSort";

  /**
   * An internal constant for the "The tooltip text of the no sort menu item": {@value}
   */
  public static final String dateSortModeSelector_noSort = "dateSortModeSelector_noSort";

  /**
   * An internal constant for the "The tip text for table column date filters": {@value}
   */
  public static final String tableColumnDateFilter_tipText = "tableColumnDateFilter_tipText";

  /**
   * An internal constant for the "The tip text for table column string filters": {@value}
   */
  public static final String tableColumnStringFilter_tipText = "tableColumnStringFilter_tipText";

  /**
   * An internal constant for the "The refresh button tooltip text for templated tabless": {@value}
   */
  public static final String table_refresh_tooltip = "table_refresh_tooltip";

  /**
   * An internal constant for the "The print button tooltip for tables": {@value}
   */
  public static final String table_print_tooltip = "table_print_tooltip";

  /**
   * An internal constant for the "The export button tooltip for templated tabless": {@value}
   */
  public static final String table_export_tooltip = "table_export_tooltip";

  /**
   * An internal constant for the "Open with system": {@value}
   */
  public static final String table_openWithSystem_tooltip = "table_openWithSystem_tooltip";

  /**
   * An internal constant for the "The document export button text for a table": {@value}
   */
  public static final String table_exportDocuments = "table_exportDocuments";

  /**
   * An internal constant for the "The document export button tooltip for templated tables": {@value}
   */
  public static final String table_exportDocuments_tooltip = "table_exportDocuments_tooltip";

  /** An internal constant for the "The no phone information title": {@value} */
  public static final String noPhoneInfoTitle = "noPhoneInfoTitle";

  /** An internal constant for the "The no phone information message": {@value} */
  public static final String noPhoneInfoMessage = "noPhoneInfoMessage";

  /** An internal constant for the "Message when loading table fails": {@value} */
  public static final String tableDataNotLoadedMessage = "tableDataNotLoadedMessage";

  /**
   * An internal constant for the "Message when no table data is found": "tableDataNotFoundMessage"
   */
  public static final String tableDataNotFoundMessage = "tableDataNotFoundMessage";

  /** An internal constant for the "The fixed value": {@value} */
  public static final String matchEnumItem_noValue = "matchEnumItem_noValue";

  /** An internal constant for the "Edit value": "matchEnumItem_editValue" */
  public static final String matchEnumItem_editValue = "matchEnumItem_editValue";

  /** An internal constant for the "Enter value": "matchEnumItem_enterValue" */
  public static final String matchEnumItem_enterValue = "matchEnumItem_enterValue";

  /** An internal constant for the "New value": "matchEnumItem_newValue" */
  public static final String matchEnumItem_newValue = "matchEnumItem_newValue";

  /** An internal constant for the "The no value": {@value} */
  public static final String matchEnumItem_addNullValue = "matchEnumItem_addNullValue";

  /** An internal constant for the "The other value": {@value} */
  public static final String matchEnumItem_addValue = "matchEnumItem_addValue";

  /** An internal constant for the "The call value": {@value} */
  public static final String matchEnumItem_callValue = "matchEnumItem_callValue";

  /** An internal constant for the "The sms value": {@value} */
  public static final String matchEnumItem_smsValue = "matchEnumItem_smsValue";

  /**
   * An internal constant for the "The search value": {@value}
   */
  public static final String matchEnumItem_searchValue = "matchEnumItem_searchValue";

  /** An internal constant for the "The no audio value menu item tooltip": {@value} */
  public static final String audioRecorderFieldDecorator_nullBinaryValue = "audioRecorderFieldDecorator_nullBinaryValue";

  /** An internal constant for the "The play tooltip": {@value} */
  public static final String audioRecorderFieldDecorator_playTooltip = "audioRecorderFieldDecorator_playTooltip";

  /** An internal constant for the "The stop tooltip": {@value} */
  public static final String audioRecorderFieldDecorator_stopTooltip = "audioRecorderFieldDecorator_stopTooltip";

  /** An internal constant for the "The record tooltip": {@value} */
  public static final String audioRecorderFieldDecorator_recordTooltip = "audioRecorderFieldDecorator_recordTooltip";

  /** An internal constant for the "The import file tooltip": {@value} */
  public static final String audioRecorderFieldDecorator_importTooltip = "audioRecorderFieldDecorator_importTooltip";

  /**
   * An internal constant for the "The export to file tooltip": {@value}
   */
  public static final String audioRecorderFieldDecorator_exportTooltip = "audioRecorderFieldDecorator_exportTooltip";

  /**
   * An internal constant for the "The remove tooltip": {@value}
   */
  public static final String audioRecorderFieldDecorator_removeTooltip = "audioRecorderFieldDecorator_removeTooltip";

  /** An internal constant for the "The recording device not available": {@value} */
  public static final String audioRecorderFieldDecorator_recordingDeviceNotAvailable = "audioRecorderFieldDecorator_recordingDeviceNotAvailable";

  /** An internal constant for the "The search field tooltip": {@value} */
  public static final String frameTitle_searchFieldTooltip = "frameTitle_searchFieldTooltip";

  /**
   * An internal constant for the "The back button tooltip": {@value}
   */
  public static final String frameTitle_backTooltip = "frameTitle_backTooltip";

  /**
   * An internal constant for the "The forward button tooltip": {@value}
   */
  public static final String frameTitle_forwardTooltip = "frameTitle_forwardTooltip";

  /**
   * An internal constant for the "The refresh button tooltip": {@value}
   */
  public static final String frameTitle_refreshTooltip = "frameTitle_refreshTooltip";

  /**
   * An internal constant for the "The print tooltip": {@value}
   */
  public static final String frameTitle_printTooltip = "frameTitle_printTooltip";

  /** An internal constant for the "The dtmf panel tooltip": {@value} */
  public static final String dtmfPanelTooltip = "dtmfPanelTooltip";

  /** An internal constant for the "The call number": "callNumber". */
  public static final String callNumber = "callNumber";

  /** An internal constant for the "The email to script": {@value} */
  public static final String emailToAddress = "emailToAddress";

  /** An internal constant for the "The open url script": {@value} */
  public static final String openURL = "openURL";

  /** An internal constant for the "The compose letter script": "composeLetter" */
  public static final String composeLetter = "composeLetter";

  /** An internal constant for the "The send sms script": {@value} */
  public static final String sendSMS = "sendSMS";

  /** An internal constant for the "The send chat script": {@value} */
  public static final String sendChat = "sendChat";

  /** An internal constant for the "Chat communication entry field tip": {@value} */
  public static final String chatEmptyFieldTip = "chatEmptyFieldTip";

  /** An internal constant for the "Chat communication new session button text": {@value} */
  public static final String chatNewMessageButton = "chatNewMessageButton";

  /** An internal constant for the "Chat communication check text": {@value} */
  public static final String chatCheckCommunication = "chatCheckCommunication";

  /**
   * An internal constant for the "The tooltip for the phone status label in the general status bar" {@value}
   */
  public static final String phoneStatusButtonTooltip = "phoneStatusButtonTooltip";

  /**
   * An internal constant for the "The tooltip for the warning status label in the general status bar": {@value}
   */
  public static final String warningStatusButtonTooltip = "warningStatusButtonTooltip";

  /** An internal constant for the "The error message title": {@value} */
  public static final String errorMessageTitle = "errorMessageTitle";

  /** An internal constant for the "The warning message title": {@value} */
  public static final String warningMessageTitle = "warningMessageTitle";

  /** An internal constant for the "The unknown form message": "unknownFormMessage". */
  public static final String unknownFormMessage = "unknownFormMessage";

  /** An internal constant for the "The empty audio clip message": {@value} */
  public static final String emptyAudioClip = "emptyAudioClip";

  /** An internal constant for the "The no voip phone dialog title": {@value} */
  public static final String noPhoneDialogTitle = "noPhoneDialogTitle";

  /** An internal constant for the "The no voip phone dialog message": {@value} */
  public static final String noPhoneDialogMessage = "noPhoneDialogMessage";

  /**
   * An internal constant for the "Title of the command not found dialog": {@value}
   */
  public static final String commandNotFoundTitle = "commandNotFoundTitle";

  /**
   * An internal constant for the "Message of the command not found dialog": {@value}
   */
  public static final String commandNotFoundMessage = "commandNotFoundMessage";

  /**
   * This is the title half of a title and message pair; "sessionLoggedOutDialogMessage" below is
   * the other half. Both keys need an entry in the message resources for the dialog to get its
   * text.
   */
  public static final String sessionLoggedOutDialogTitle = "sessionLoggedOutDialogTitle";

  /**
   * This is the message half of the pair started by "sessionLoggedOutDialogTitle". If one key is
   * renamed, keep the other following the same prefix and rename the matching resource entries.
   */
  public static final String sessionLoggedOutDialogMessage = "sessionLoggedOutDialogMessage";

  /**
   * An internal constant for the "The new voice mail notification tip": {@value}
   */
  public static final String newVoicemailNotification = "newVoicemailNotification";

  /**
   * An internal constant for the "The missed call notification tip": {@value}
   */
  public static final String missedCallNotification = "missedCallNotification";

  /**
   * An internal constant for the "The confirm transfer dialog title": {@value}
   */
  public static final String confirmTransferDialog_title = "confirmTransferDialog_title";

  /**
   * An internal constant for the "The confirm transfer dialog message": {@value}
   */
  public static final String confirmTransferDialog_message = "confirmTransferDialog_message";

  /**
   * An internal constant for the "The confirm transfer dialog ok option": {@value}
   */
  public static final String confirmTransferDialog_okOption = "confirmTransferDialog_okOption";

  /**
   * An internal constant for the "The confirm transfer dialog cancel option": {@value}
   */
  public static final String confirmTransferDialog_cancelOption = "confirmTransferDialog_cancelOption";

  /**
   * An internal constant for the "The confirm park dialog title": {@value}
   */
  public static final String confirmParkDialog_title = "confirmParkDialog_title";

  /**
   * An internal constant for the "The confirm park dialog message": {@value}
   */
  public static final String confirmParkDialog_message = "confirmParkDialog_message";

  /**
   * An internal constant for the "The confirm park dialog ok option": {@value}
   */
  public static final String confirmParkDialog_okOption = "confirmParkDialog_okOption";

  /**
   * An internal constant for the "The confirm park dialog cancel option": {@value}
   */
  public static final String confirmParkDialog_cancelOption = "confirmParkDialog_cancelOption";

  /** An internal constant for the "The play button tooltip": {@value} */
  public static final String playbackField_playTooltip = "playbackField_playTooltip";

  /** An internal constant for the "The stop button tooltip": {@value} */
  public static final String playbackField_stopTooltip = "playbackField_stopTooltip";

  /** An internal constant for the "The export button tooltip": {@value} */
  public static final String playbackField_exportAudioTooltip = "playbackField_exportAudioTooltip";

  /** An internal constant for the "The server disconnected message": {@value} */
  public static final String serverDisconnected = "serverDisconnected";

  /** An internal constant for the "The server unreachable message": {@value} */
  public static final String serverUnreachable = "serverUnreachable";

  /** An internal constant for the "The server has been reconnected set": {@value} */
  public static final String serverReconected = "serverReconected";

  /** An internal constant for the "An reconnection failed dialog title": {@value} */
  public static final String reconnectFailedTitle = "reconnectFailedTitle";

  /** An internal constant for the "An reconnection failed dialog message": {@value} */
  public static final String reconnectFailedMessage = "reconnectFailedMessage";

  /** An internal constant for the "The font family combo box tooltip": {@value} */
  public static final String fontFamily_tooltip = "fontFamily_tooltip";

  /** An internal constant for the "The font size combo box tooltip": {@value} */
  public static final String fontSize_tooltip = "fontSize_tooltip";

  /** An internal constant for the "The foreground color button tooltip": {@value} */
  public static final String foregroundColor_tooltip = "foregroundColor_tooltip";

  /** An internal constant for the "The background color button tooltip": {@value} */
  public static final String backgroundColor_tooltip = "backgroundColor_tooltip";

  /** An internal constant for the "The left align button tooltip": {@value} */
  public static final String leftAlign_tooltip = "leftAlign_tooltip";

  /** An internal constant for the "The center align button tooltip": {@value} */
  public static final String centerAlign_tooltip = "centerAlign_tooltip";

  /** An internal constant for the "The right align button tooltip": {@value} */
  public static final String rightAlign_tooltip = "rightAlign_tooltip";

  /** An internal constant for the "The insert hyperlink button tooltip": {@value} */
  public static final String insertHyperlink_tooltip = "insertHyperlink_tooltip";

  /** An internal constant for the "The insert image button tooltip": {@value} */
  public static final String insertImage_tooltip = "insertImage_tooltip";

  /** An internal constant for the "The insert attachment button tooltip": {@value} */
  public static final String insertAttachment_tooltip = "insertAttachment_tooltip";

  /** An internal constant for the "The print button tooltip": {@value} */
  public static final String print_tooltip = "print_tooltip";

  /** An internal constant for the "The hyperlink insertion dialog title": {@value} */
  public static final String hyperlinkInsertionDialog_title = "hyperlinkInsertionDialog_title";

  /** An internal constant for the "The hyperlink insertion dialog URL name": {@value} */
  public static final String hyperlinkInsertionDialog_address = "hyperlinkInsertionDialog_address";

  /** An internal constant for the "The hyperlink insertion dialog text name": {@value} */
  public static final String hyperlinkInsertionDialog_text = "hyperlinkInsertionDialog_text";

  /** An internal constant for the "The image insertion dialog title": {@value} */
  public static final String imageInsertionDialog_title = "imageInsertionDialog_title";

  /** An internal constant for the "The image insertion dialog URL name": {@value} */
  public static final String imageInsertionDialog_address = "imageInsertionDialog_address";

  /** An internal constant for the "The image insertion dialog name": {@value} */
  public static final String imageInsertionDialog_file = "imageInsertionDialog_file";

  /** An internal constant for the "Image loading error": {@value} */
  public static final String htmlField_imageLoadError = "htmlField_imageLoadError";

  /** An internal constant for the "The dialog title when hangup is chosen, but the phone still has running calls." */
  public static final String exitDialog_hangupRunningCallsTitle = "exitDialog_hangupRunningCallsTitle";

  /** An internal constant for the "The table view tab title": {@value} */
  public static final String paragraphView_results = "paragraphView_results";

  /** An internal constant for the "The no search results text for table view tab": {@value} */
  public static final String paragraphView_noResults = "paragraphView_noResults";

  /** An internal constant for the "Error message when no browser can be found": {@value} */
  public static final String noBrowserFound = "noBrowserFound";

  /** An internal constant for the "The table view field sort button tooltip": {@value} */
  public static final String paragraphView_sort = "paragraphView_sort";

  /**
   * An internal constant for the "The open attachment button tooltip": {@value}
   */
  public static final String attachmentField_openTooltip = "attachmentField_openTooltip";

  /**
   * An internal constant for the "The import attachment button tooltip": {@value}
   */
  public static final String attachmentField_importTooltip = "attachmentField_importTooltip";

  /**
   * An internal constant for the "The export attachment button tooltip": {@value}
   */
  public static final String attachmentField_exportTooltip = "attachmentField_exportTooltip";

  /**
   * An internal constant for the "The remove attachment button tooltip": {@value}
   */
  public static final String attachmentField_removeTooltip = "attachmentField_removeTooltip";

  /**
   * An internal constant for the "The export attachments dialog title": {@value}
   */
  public static final String exportTableDocumentsDialog_title = "exportTableDocumentsDialog_title";

  /**
   * An internal constant for the "The export attachments dialog message": {@value}
   */
  public static final String exportTableDocumentsDialog_message = "exportTableDocumentsDialog_message";

  /**
   * An internal constant for the "The export attachments dialog progress message": {@value}
   */
  public static final String exportTableDocumentsDialog_progressMessage = "exportTableDocumentsDialog_progressMessage";

  /**
   * An internal constant for the "The export attachments dialog export ready message": {@value}
   */
  public static final String exportTableDocumentsDialog_exportReadyMessage = "exportTableDocumentsDialog_exportReadyMessage";

  /**
   * An internal constant for the "Message for an empty export": {@value}
   */
  public static final String exportTableDocumentsDialog_noDocuments = "exportTableDocumentsDialog_noDocuments";

  /**
   * An internal constant for the "The export attachments dialog restart button": {@value}
   */
  public static final String exportTableDocumentsDialog_restart = "exportTableDocumentsDialog_restart";

  /**
   * An internal constant for the "The export attachments dialog stop button": {@value}
   */
  public static final String exportTableDocumentsDialog_stop = "exportTableDocumentsDialog_stop";

  /**
   * An internal constant for the "The export attachments dialog exit button": {@value}
   */
  public static final String exportTableDocumentsDialog_exit = "exportTableDocumentsDialog_exit";

  /**
   * An internal constant for the "The basic color chooser title": {@value}
   */
  public static final String basicColorField_chooserTitle = "basicColorField_chooserTitle";

  /**
   * An internal constant for the "The basic color chooser empty field tip text": {@value}
   */
  public static final String basicColorField_emptyFieldTip = "basicColorField_emptyFieldTip";

  /**
   * An internal constant for the "The unit name for a byte": {@value}
   */
  public static final String fileSize_byte = "fileSize_byte";

  /**
   * An internal constant for the "The unit name for a kilobyte": {@value}
   */
  public static final String fileSize_kB = "fileSize_kB";

  /**
   * An internal constant for the "The unit name for a megabyte": {@value}
   */
  public static final String fileSize_mB = "fileSize_mB";

  /**
   * An internal constant for the "The unit name for a gigabyte": {@value}
   */
  public static final String fileSize_gB = "fileSize_gB";

  /**
   * An internal constant for the "The unit name for a terabyte": {@value}
   */
  public static final String fileSize_tB = "fileSize_tB";

  /**
   * An internal constant for the "The tab description of the calendar form day tab":
   * "calendarForm_dayTab"
   */
  public static final String calendarForm_dayTab = "calendarForm_dayTab";

  /**
   * An internal constant for the "The tab description of the calendar form week tab":
   * "calendarForm_weekTab"
   */
  public static final String calendarForm_weekTab = "calendarForm_weekTab";

  /**
   * An internal constant for the "The tab description of the calendar form month tab":
   * "calendarForm_monthTab"
   */
  public static final String calendarForm_monthTab = "calendarForm_monthTab";

  /**
   * An internal constant for the "The tab description of the calendar form year tab": "calendarForm_yearTab"
   */
  public static final String calendarForm_yearTab = "calendarForm_yearTab";

  /**
   * An internal constant for the "The tab description of the calendar form planner tab":
   * "calendarForm_plannerTab"
   */
  public static final String calendarForm_plannerTab = "calendarForm_plannerTab";

  /**
   * An internal constant for the "The tab description of the calendar form appointments tab":
   * "calendarForm_appointmentsTab"
   */
  public static final String calendarForm_appointmentsTab = "calendarForm_appointmentsTab";

  /**
   * An internal constant for the "The tab description of the settings tab": "calendarForm_settingsTab"
   */
  public static final String calendarForm_settingsTab = "calendarForm_settingsTab";

  /**
   * An internal constant for the "The planner total text": "calendarForm_planner_total"
   */
  public static final String calendarForm_planner_total = "calendarForm_planner_total";

  /**
   * An internal constant for the "The calendar today text": "calendarForm_today"
   */
  public static final String calendarForm_today = "calendarForm_today";

  /**
   * An internal constant for the "The tooltip for the add new appointment button": {@value}
   */
  public static final String newAppointment = "newAppointment";

  /**
   * An internal constant for the "The text for a plural amount of days": {@value}
   */
  public static final String calendarForm_plannerDayCount = "calendarForm_plannerDayCount";

  /**
   * An internal constant for the "The text for events in a chosen day that do not occur": {@value}
   */
  public static final String calendarForm_noEventsInPeriod = "calendarForm_noEventsInPeriod";

  /**
   * An internal constant for the "The text on a special page when a search tab is not yet loaded": {@value}
   */
  public static final String incompleteSearchResult = "incompleteSearchResult";

  /**
   * An internal constant for the "The tooltip text for a button that makes a collapsible component collapse": {@value}
   */
  public static final String collapsiblePanel_collapse = "collapsiblePanel_collapse";

  /**
   * An internal constant for the "The tooltip text for a button that makes a collapsible component expand": {@value}
   */
  public static final String collapsiblePanel_expand = "collapsiblePanel_expand";

  /**
   * An internal constant for the "The password dialog title": {@value}
   */
  public static final String passwordDialog_title = "passwordDialog_title";

  /**
   * An internal constant for the "The password dialog name label": {@value}
   */
  public static final String passwordDialog_name = "passwordDialog_name";

  /**
   * An internal constant for the "The password dialog old password label": {@value}
   */
  public static final String passwordDialog_oldPassword = "passwordDialog_oldPassword";

  /**
   * An internal constant for the "The password dialog new password 1 label": {@value}
   */
  public static final String passwordDialog_newPassword1 = "passwordDialog_newPassword1";

  /**
   * An internal constant for the "The password dialog new password 2 label": {@value}
   */
  public static final String passwordDialog_newPassword2 = "passwordDialog_newPassword2";

  /**
   * An internal constant for the "The password dialog show text label": {@value}
   */
  public static final String passwordDialog_showText = "passwordDialog_showText";

  /**
   * An internal constant for the "The password dialog cancel button label": {@value}
   */
  public static final String passwordDialog_cancelButton = "passwordDialog_cancelButton";

  /**
   * An internal constant for the "The password dialog ok button label": {@value}
   */
  public static final String passwordDialog_okButton = "passwordDialog_okButton";

  /**
   * An internal constant for the "The password dialog warning dialog title": {@value}
   */
  public static final String passwordDialog_warningMessageTitle = "passwordDialog_warningMessageTitle";

  /**
   * An internal constant for the "The password dialog old password empty message": {@value}
   */
  public static final String passwordDialog_oldPasswordEmpty = "passwordDialog_oldPasswordEmpty";

  /**
   * An internal constant for the "The password dialog new passwrod 1 empty message": {@value}
   */
  public static final String passwordDialog_newPassword1Empty = "passwordDialog_newPassword1Empty";

  /**
   * An internal constant for the "The password dialog new passwrod 2 empty message": {@value}
   */
  public static final String passwordDialog_newPassword2Empty = "passwordDialog_newPassword2Empty";

  /**
   * An internal constant for the "The password dialog new passwrods not equal message": {@value}
   */
  public static final String passwordDialog_newPasswordsNotEqual = "passwordDialog_newPasswordsNotEqual";

  /**
   * An internal constant for the "The wrong password exception message": {@value}
   */
  public static final String wrongPasswordException = "wrongPasswordException";

  /**
   * An internal constant for the "The account disabled exception message": {@value}
   */
  public static final String accountDisabledException = "accountDisabledException";

  /**
   * An internal constant for the "The invalid password exception message": {@value}
   */
  public static final String invalidPasswordException = "invalidPasswordException";

  /**
   * An internal constant for the "The login exception message": {@value}
   */ 
  public static final String loginException = "loginException";
  
  /**
   * An internal constant for the "The no active calls message": {@value}
   */ 
  public static final String runningCallsComponent_noCalls = "runningCallsComponent_noCalls";
  
  /**
   * An internal constant for the "The install call to dialog title": {@value}
   */ 
  public static final String installCallToDialog_title = "installCallToDialog_title";
  
  /**
   * An internal constant for the "The install call to dialog message": {@value}
   */ 
  public static final String installCallToDialog_message = "installCallToDialog_message";
  
  /**
   * An internal constant for the "The install call to dialog no answer": {@value}
   */ 
  public static final String installCallToDialog_noButton = "installCallToDialog_noButton";

  /**
   * An internal constant for the "The install call to dialog yes answer": {@value}
   */ 
  public static final String installCallToDialog_yesButton = "installCallToDialog_yesButton";
  
  /**
   * An internal constant for the "The install call to dialog perform check checkbox": {@value}
   */ 
  public static final String installCallToDialog_performCheck = "installCallToDialog_performCheck";
    
  /**
   * An internal constant for the "The confirm dialog title": {@value}
   */ 
  public static final String confirmDialog_title = "confirmDialog_title";
  
  /**
   * An internal constant for the "The confirm dialog message": {@value}
   */ 
  public static final String confirmDialog_message = "confirmDialog_message";
  
  /**
   * An internal constant for the "exportFileDialog_title": {@value}
   */
  public static final String exportFileDialog_title = "exportFileDialog_title";

  /**
   * An internal constant for the "transferToNumber": {@value}
   */
  public static final String transferToNumber = "transferToNumber";

  /**
   * An internal constant for the "okOption": {@value}
   */
  public static final String okOption = "okOption";

  /**
   * An internal constant for the "cancelOption": {@value}
   */
  public static final String cancelOption = "cancelOption";
  
  /**
   * An internal constant for the "yesOption": {@value}
   */
  public static final String yesOption = "yesOption";

  /**
   * An internal constant for the "noOption": {@value}
   */ 
  public static final String noOption = "noOption";
  
  /**
   * An internal constant for the "dialogClosedOption": {@value}
   */ 
  public static final String dialogClosedOption = "dialogClosedOption";


  /**
   * An internal constant for the "The server version mismatch title": {@value}
   */ 
  public static final String serverVersionMismatchTitle = "serverVersionMismatchTitle";
  
  /**
   * An internal constant for the "The server version mismatch message": {@value}
   */ 
  public static final String serverVersionMismatchMessage = "serverVersionMismatchMessage";
  
  /**
   * An internal constant for the "The message of the call duration label in communication events": {@value}
   */ 
  public static final String communicationEventCallDuration = "communicationEventCallDuration";
  
  /**
   * An internal constant for the "The message of the show all communication events label under communication events": {@value}
   */ 
  public static final String recentCommunicationMoreEvents = "recentCommunicationMoreEvents";

  /**
   * An internal constant for the "The clear selection message": {@value}
   */ 
  public static final String searchbox_clearSelection = "searchbox_clearSelection";
  
  /**
   * An internal constant for the "The phone category title": {@value}
   */ 
  public static final String searchCategory_phone = "searchCategory_phone";
  
  /**
   * An internal constant for the "The phone category tooltip": {@value}
   */ 
  public static final String searchCategory_phone_tooltip = "searchCategory_phone_tooltip";
  
  /**
   * An internal constant for the "The addressbook category title": {@value}
   */ 
  public static final String searchCategory_addressbook = "searchCategory_addressbook";
  
  /**
   * An internal constant for the "The addressbook category tooltip": {@value}
   */ 
  public static final String searchCategory_addressbook_tooltip = "searchCategory_addressbook_tooltip";
  
  /**
   * An internal constant for the "The list category title": {@value}
   */ 
  public static final String searchCategory_x1list = "searchCategory_x1list";
  
  /**
   * An internal constant for the "The list category tooltip": {@value}
   */ 
  public static final String searchCategory_x1list_tooltip = "searchCategory_x1list_tooltip";
  
  /**
   * An internal constant for the "The archive category title": {@value}
   */ 
  public static final String searchCategory_archive = "searchCategory_archive";
  
  /**
   * An internal constant for the "The archive category tooltip": {@value}
   */ 
  public static final String searchCategory_archive_tooltip = "searchCategory_archive_tooltip";

  /**
   * An internal constant for the "Ixrivik version dialog title": {@value}
   */ 
  public static final String ixrivikVersionDialog_title = "ixrivikVersionDialog_title";
  
  /**
   * An internal constant for the "The message textfield had no content" tooltip: {@value}
   */ 
  public static final String userMessage_emptyFieldTip = "userMessage_emptyFieldTip";
  
  /**
   * An internal constant for the "The addFavorites button tooltip": {@value}
   */ 
  public static final String addFavorites_tooltip = "addFavorites_tooltip";
  
  /**
   * An internal constant for the "The title of the default presence list": {@value}
   */ 
  public static final String presenceListTitle = "presenceListTitle";
		 
  /**
   * An internal constant for the "The top menu title": {@value}
   */ 
  public static final String settingsDialog_menu_title = "settingsDialog_menu_title";
  
  /**
   * An internal constant for the "The phone submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_phone = "settingsDialog_menu_phone";
  
  /**
   * An internal constant for the "The phone general submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_general = "settingsDialog_menu_phone_general";
  
  /**
   * An internal constant for the "The phone audio submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_audio = "settingsDialog_menu_phone_audio";
  
  /**
   * An internal constant for the "The phone ring submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_ring = "settingsDialog_menu_phone_ring";
  
  /**
   * An internal constant for the "The phone listen in submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_listenin = "settingsDialog_menu_phone_listenin";
  
  /**
   * An internal constant for the "The phone diverse submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_diverse = "settingsDialog_menu_phone_diverse";
  
  /**
   * An internal constant for the "The sms submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_sms = "settingsDialog_menu_sms";
  
  /**
   * An internal constant for the "The general submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_general = "settingsDialog_menu_general";
  
  /**
   * An internal constant for the "The status submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_status = "settingsDialog_menu_status";
  
  /**
   * An internal constant for the "The management submenu title": {@value}
   */ 
  public static final String settingsDialog_menu_management = "settingsDialog_menu_management";
  
  /**
   * An internal constant for the "The phone general panel title": {@value}
   */ 
  public static final String settingsDialog_phone_general_title = "settingsDialog_phone_general_title";
  
  /**
   * An internal constant for the "The phone audio panel title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_audio_title = "settingsDialog_menu_phone_audio_title";
  
  /**
   * An internal constant for the "The phone ring panel title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_ring_title = "settingsDialog_menu_phone_ring_title";
  
  /**
   * An internal constant for the "The phone listen in panel title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_listenin_title = "settingsDialog_menu_phone_listenin_title";
  
  /**
   * An internal constant for the "The phone diverse panel title": {@value}
   */ 
  public static final String settingsDialog_menu_phone_diverse_title = "settingsDialog_menu_phone_diverse_title";
  
  /**
   * An internal constant for the "The sms panel title": {@value}
   */ 
  public static final String settingsDialog_sms_title = "settingsDialog_sms_title";
  
  /**
   * An internal constant for the "The general panel title": {@value}
   */ 
  public static final String settingsDialog_general_title = "settingsDialog_general_title";
  
  /**
   * An internal constant for the "The status panel title": {@value}
   */ 
  public static final String settingsDialog_status_title = "settingsDialog_status_title";
  
  /**
   * An internal constant for the "The management panel title": {@value}
   */ 
  public static final String settingsDialog_management_title = "settingsDialog_management_title";
  
  /**
   * An internal constant for the person menu security title": {@value}
   */ 
  public static final String personMenu_security = "personMenu_security";
  
  /**
   * An internal constant for the title of the security menu title": {@value}
   */ 
  public static final String personMenu_security_title = "personMenu_security_title";
  
  /**
   * An internal constant for the person menu lists title": {@value}
   */ 
  public static final String personMenu_lists = "personMenu_lists";
  
  /**
   * An internal constant for the person menu lists title": {@value}
   */ 
  public static final String personMenu_lists_title = "personMenu_lists_title";
  
  /**
   * An internal constant for the person menu communication title": {@value}
   */ 
  public static final String personMenu_communication = "personMenu_communication";
  
  /**
   * An internal constant for the communication menu title": {@value}
   */ 
  public static final String personMenu_communication_title = "personMenu_communication_title";
  
  /**
   * An internal constant for the person menu addresses title": {@value}
   */ 
  public static final String personMenu_addresses = "personMenu_addresses";
  
  /**
   * An internal constant for the person menu addresses title": {@value}
   */ 
  public static final String personMenu_addresses_title = "personMenu_addresses_title";
  
  /**
   * An internal constant for the person menu colleagues title": {@value}
   */ 
  public static final String personMenu_colleagues = "personMenu_colleagues";
  
  /**
   * An internal constant for the person menu colleagues title": {@value}
   */
  public static final String personMenu_colleagues_title = "personMenu_colleagues_title";	
  
  /**
   * An internal constant for the person menu private title": {@value}
   */ 
  public static final String personMenu_private = "personMenu_private";
  
  /**
   * An internal constant for the person menu private title": {@value}
   */ 
  public static final String personMenu_private_title = "personMenu_private_title";
  
  /**
   * An internal constant for the person menu edit title": {@value}
   */ 
  public static final String personMenu_edit = "personMenu_edit";
  
  /**
   * An internal constant for the person menu edit title": {@value}
   */ 
  public static final String personMenu_edit_title = "personMenu_edit_title";
  
  /**
   * An internal constant for the comments menu  title": {@value}
   */ 
  public static final String menu_comments = "menu_comments";
  
  /**
   * An internal constant for the title of the comments menu  title": {@value}
   */ 
  public static final String menu_comments_title = "menu_comments_title";
  
  /**
   * An internal constant for the presence panel title": {@value}
   */ 
  public static final String presence = "presence";

  /**
   * An internal constant for the follow presence menu item": {@value}
   */ 
  public static final String follow = "follow";
  
  /**
   * An internal constant for the callStatus answer item": {@value}
   */ 
  public static final String callStatusAnswer = "callStatusAnswer";
  
		
  /**
   * An internal constant for the callStatus no answer item": {@value}
   */ 
  public static final String callStatusNoAnswer = "callStatusNoAnswer";		 
  
  /**
   * An internal constant for the callStatus speeddial item": {@value}
   */ 
  public static final String callStatusSpeedDial = "callStatusSpeedDial";

  
  /**
   * An internal constant for the callStatus listen in item": {@value}
   */ 
  public static final String callStatusListenIn = "callStatusListenIn";	
  
  /**
   * An internal constant for the callStatus hot desking failed item": {@value}
   */ 
  public static final String callStatusHotDeskingFailed = "callStatusHotDeskingFailed";
  
  /**
   * An internal constant for the callStatus hot desking activated item": {@value}
   */ 
  public static final String callStatusHotDeskingActivated = "callStatusHotDeskingActivated";
  
  /**
   * An internal constant for the callStatus hot desking deactivated item": {@value}
   */ 
  public static final String callStatusHotDeskingDeactivated = "callStatusHotDeskingDeactivated";
  
  /**
   * An internal constant for the callStatus voice mail activated item": {@value}
   */ 
  public static final String callStatusVoicemail = "callStatusVoicemail";
  
  /**
   * An internal constant for the callStatus voice mail canceled item": {@value}
   */ 
  public static final String callStatusVoicemailCanceled = "callStatusVoicemailCanceled";
  
  
  /**
   * An internal constant for the callStatus voice mail failed item": {@value}
   */ 
  public static final String callStatusVoicemailFailed = "callStatusVoicemailFailed";
  
  /**
   * An internal constant for the activeCalls item": {@value}
   */ 
  public static final String activeCalls = "activeCalls";
  
  /**
   * An internal constant for the recentCommunication item": {@value}
   */ 
  public static final String recentCommunication = "recentCommunication";
  
  /**
   * An internal constant for the userStatus available item": {@value}
   */ 
  public static final String userStatusAvailable = "userStatusAvailable";
  
		/**
   * An internal constant for the userStatus unavailable item": {@value}
   */ 
  public static final String userStatusUnavailable = "userStatusUnavailable";
  
  /**
   * An internal constant for the userStatus short out of office item": {@value}
   */ 
  public static final String userStatusShort_out_of_office = "userStatusShort_out_of_office";
  
  /**
   * An internal constant for the userStatus long out of office item": {@value}
   */ 
  public static final String userStatusLong_out_of_office = "userStatusLong_out_of_office";
  
  /**
   * An internal constant for the userStatus do not disturb item": {@value}
   */ 
  public static final String userStatusDoNotDisturb = "userStatusDoNotDisturb";
  
  /**
   * An internal constant for the userStatus on the phone item": {@value}
   */
  public static final String userStatusOnThePhone = "userStatusOnThePhone";	
  
  /**
   * An internal constant for the userStatus at appointment item": {@value}
   */ 
  public static final String userStatusAtAppointment = "userStatusAtAppointment";
  
  /**
   * An internal constant for the userStatus mobile available item": {@value}
   */ 
  public static final String userStatusMobileAvailable = "userStatusMobileAvailable";
  
  /**
   * An internal constant for the userStatus online item": {@value}
   */ 
  public static final String userStatusOnline = "userStatusOnline";
  
  /**
   * An internal constant for the userStatus offline item": {@value}
   */ 
  public static final String userStatusOffline = "userStatusOffline";
  
  /**
   * An internal constant for the concepts item": {@value}
   */ 
  public static final String concepts = "concepts";
  
  /**
   * An internal constant for the scheduled item": {@value}
   */ 
  public static final String scheduled = "scheduled";
  
  /**
   * An internal constant for the closeAllForms menu item": {@value}
   */ 
  public static final String closeAllForms = "closeAllForms";	
  
  /**
   * An internal constant for the today": {@value}
   */ 
  public static final String today = "today";	
  
  /**
   * An internal constant for the flag": {@value}
   */ 
  public static final String flag = "flag";	
  
  /**
   * An internal constant for the delete": {@value}
   */ 
  public static final String delete = "delete";
  
  /**
   * An internal constant for the archive": {@value}
   */ 
  public static final String archive = "archive";
  
  /**
   * An internal constant for the Image area selection title": {@value}
   */ 
  public static final String imageAreaSelectionDialog_title = "imageAreaSelectionDialog_title";	
  
  /**
   * An internal constant for the Image load error": {@value}
   */ 
  public static final String imageAreaSelectionDialog_loadError = "imageAreaSelectionDialog_loadError";	
  
  /**
   * An internal constant for the OK action": {@value}
   */ 
  public static final String imageAreaSelectionDialog_okAction = "imageAreaSelectionDialog_okAction";	

  /**
   * An internal constant for the Load image": {@value}
   */ 
  public static final String imageAreaSelectionDialog_loadImageAction = "imageAreaSelectionDialog_loadImageAction";	

  /**
   * An internal constant for the Cancel action": {@value}
   */ 
  public static final String imageAreaSelectionDialog_cancelAction = "imageAreaSelectionDialog_cancelAction";	

  /**
   * An internal constant for the Zoom out tooltip": {@value}
   */ 
  public static final String imageAreaSelectionDialog_zoomOut = "imageAreaSelectionDialog_zoomOut";	

  /**
   * An internal constant for the Zoom in tooltip": {@value}
   */ 
  public static final String imageAreaSelectionDialog_zoomIn = "imageAreaSelectionDialog_zoomIn";
  
  /**
   * An internal constant for the wallboard agent answered inbound calls column": {@value}
   */ 
  public static final String wallboard_agentAnsweredCallsInboundColumn = "wallboard_agentAnsweredCallsInboundColumn";
  
  /**
   * An internal constant for the wallboard agent answered outbound calls column": {@value}
   */ 
  public static final String wallboard_agentAnsweredCallsOutboundColumn = "wallboard_agentAnsweredCallsOutboundColumn";
  
  /**
   * An internal constant for the wallboard agent answered calls total column": {@value}
   */ 
  public static final String wallboard_agentAnsweredCallsTotalColumn = "wallboard_agentAnsweredCallsTotalColumn";
  
  /**
   * An internal constant for the wallboard agent average talk time column": {@value}
   */ 
  public static final String wallboard_agentAverageTalkTimeColumn = "wallboard_agentAverageTalkTimeColumn";
  
  /**
   * An internal constant for the second": {@value}
   */ 
  public static final String second = "second";
  
  /**
   * An internal constant for the minute": {@value}
   */ 
  public static final String minute = "minute";
  
  /**
   * An internal constant for the hour": {@value}
   */ 
  public static final String hour = "hour";
  
  /**
   * An internal constant for the week": {@value}
   */ 
  public static final String week = "week";
  
  /**
   * An internal constant for the month": {@value}
   */ 
  public static final String month = "month";
  
  /**
   * An internal constant for the year": {@value}
   */ 
  public static final String year = "year";
  
  /**
   * An internal constant for the favorites": {@value}
   */ 
  public static final String favoritesTitle = "favoritesTitle";

  /**
   * An internal constant for the configuration changed title": {@value}
   */ 
  public static final String configurationChanged_title = "configurationChanged_title";

  /**
   * An internal constant for the configuration changed message": {@value}
   */ 
  public static final String configurationChanged_message = "configurationChanged_message";
  
  /**
   * An internal constant for the frame configuration XCC option": {@value}
   */ 
  public static final String frameConfiguration_XCC = "frameConfiguration_XCC";
  
  /**
   * An internal constant for the frame configuration XLC option": {@value}
   */ 
  public static final String frameConfiguration_XLC = "frameConfiguration_XLC";
  
  /**
   * An internal constant for the settings button tooltip": {@value}
   */ 
  public static final String settingsTooltip = "settingsTooltip";
  
  /**
   * An internal constant for the help button tooltip": {@value}
   */ 
  public static final String helpTooltip = "helpTooltip";

  /**
   * An internal constant for the last seen text": {@value}
   */ 
  public static final String lastSeen = "lastSeen";
  
  /**
   * An internal constant for the more text": {@value}
   */ 
  public static final String moreDotDot = "moreDotDot";
  
  /**
   * An internal constant for the me": {@value}
   */ 
  public static final String me = "me";
  
  /**
   * An internal constant for the information_muteWarningToneSecondCall": {@value}
   */ 
  public static final String information_muteWarningToneSecondCall = "information_muteWarningToneSecondCall";
  
  /**
   * An internal constant for the noSearchResults": {@value}
   */ 
  public static final String noSearchResults = "noSearchResults";
  
  /**
   * An internal constant for the newAppointmentDialog_title": {@value}
   */ 
  public static final String newAppointmentDialog_title = "newAppointmentDialog_title";
  
  /**
   * An internal constant for the newAppointmentDialog_subject": {@value}
   */ 
  public static final String newAppointmentDialog_subject = "newAppointmentDialog_subject";
  
  /**
   * An internal constant for the newAppointmentDialog_when": {@value}
   */ 
  public static final String newAppointmentDialog_when = "newAppointmentDialog_when";
  
  /**
   * An internal constant for the newAppointmentDialog_calendar": {@value}
   */ 
  public static final String newAppointmentDialog_calendar = "newAppointmentDialog_calendar";
  
  /**
   * An internal constant for the newAppointmentDialog_subject_emptyTip": {@value}
   */ 
  public static final String newAppointmentDialog_subject_emptyTip = "newAppointmentDialog_subject_emptyTip";
  
  /**
   * An internal constant for the newAppointmentDialog_calendar_emptyTip": {@value}
   */ 
  public static final String newAppointmentDialog_calendar_emptyTip = "newAppointmentDialog_calendar_emptyTip";

  /**
   * An internal constant for the newAppointmentDialog_create": {@value}
   */ 
  public static final String newAppointmentDialog_create = "newAppointmentDialog_create";
  
  /**
   * An internal constant for the newAppointmentDialog_more": {@value}
   */ 
  public static final String newAppointmentDialog_more = "newAppointmentDialog_more";
  
  /**
   * An internal constant for the newAppointmentDialog_cancel": {@value}
   */ 
  public static final String newAppointmentDialog_cancel = "newAppointmentDialog_cancel";
  
  /**
   * An internal constant for the newAppointmentDialog_create_tooltip": {@value}
   */ 
  public static final String newAppointmentDialog_create_tooltip = "newAppointmentDialog_create_tooltip";
  
  /**
   * An internal constant for the newAppointmentDialog_more_tooltip": {@value}
   */ 
  public static final String newAppointmentDialog_more_tooltip = "newAppointmentDialog_more_tooltip";
  
  /**
   * An internal constant for the newAppointmentDialog_cancel_tooltip": {@value}
   */ 
  public static final String newAppointmentDialog_cancel_tooltip = "newAppointmentDialog_cancel_tooltip";
  
  /**
   * An internal constant for the operationFailed": {@value}
   */ 
  public static final String operationFailed = "operationFailed";
  
  /**
   * An internal constant for the selectLocation_tooltip": {@value}
   */ 
  public static final String selectLocation_tooltip = "selectLocation_tooltip";
  
  /**
   * An internal constant for the window_standard": {@value}
   */ 
  public static final String window_standard = "window_standard";
  
  /**
   * An internal constant for the window_maximized": {@value}
   */ 
  public static final String window_maximized = "window_maximized";
  
  /**
   * An internal constant for the window_system": {@value}
   */ 
  public static final String window_system = "window_system";
  
  /**
   * An internal constant for the window_last": {@value}
   */ 
  public static final String window_last = "window_last";
  
  /**
   * An internal constant for the xcc_exitActionDescription": {@value}
   */ 
  public static final String xcc_exitActionDescription = "xcc_exitActionDescription";

  /**
   * An internal constant for the xcc_helpActionDescription": {@value}
   */ 
  public static final String xcc_helpActionDescription = "xcc_helpActionDescription";
  
  /**
   * An internal constant for the xcc_aboutActionDescription": {@value}
   */ 
  public static final String xcc_aboutActionDescription = "xcc_aboutActionDescription";
  
  /**
   * An internal constant for the xcc_homeActionDescription": {@value}
   */ 
  public static final String xcc_homeActionDescription = "xcc_homeActionDescription";
  
  /**
   * An internal constant for the xcc_maximizeRestoreAction": {@value}
   */ 
  public static final String xcc_maximizeRestoreAction = "xcc_maximizeRestoreAction";
  
  /**
   * An internal constant for the xcc_maximizeRestoreActionDescription": {@value}
   */ 
  public static final String xcc_maximizeRestoreActionDescription = "xcc_maximizeRestoreActionDescription";
  
  /**
   * An internal constant for the xcc_maximizeRestoreActionTooltip": {@value}
   */ 
  public static final String xcc_maximizeRestoreActionTooltip = "xcc_maximizeRestoreActionTooltip";
  
  /**
   * An internal constant for the xcc_copyActionDescription": {@value}
   */ 
  public static final String xcc_copyActionDescription = "xcc_copyActionDescription";
  
  /**
   * An internal constant for the xcc_pasteActionDescription": {@value}
   */ 
  public static final String xcc_pasteActionDescription = "xcc_pasteActionDescription";
  
  /**
   * An internal constant for the xcc_cutActionDescription": {@value}
   */ 
  public static final String xcc_cutActionDescription = "xcc_cutActionDescription";
  
  /**
   * An internal constant for the xcc_closeFrameActionDescription": {@value}
   */ 
  public static final String xcc_closeFrameActionDescription = "xcc_closeFrameActionDescription";
  
  /**
   * An internal constant for the xcc_refreshActionDescription": {@value}
   */ 
  public static final String xcc_refreshActionDescription = "xcc_refreshActionDescription";
  
  /**
   * An internal constant for the xcc_reloadAction": {@value}
   */ 
  public static final String xcc_reloadAction = "xcc_reloadAction";
  
  /**
   * An internal constant for the xcc_reloadActionTooltip": {@value}
   */ 
  public static final String xcc_reloadActionTooltip = "xcc_reloadActionTooltip";
  
  /**
   * An internal constant for the xcc_reloadActionDescription": {@value}
   */ 
  public static final String xcc_reloadActionDescription = "xcc_reloadActionDescription";
  
  /**
   * An internal constant for the xcc_splitFrameActionDescription": {@value}
   */ 
  public static final String xcc_splitFrameActionDescription = "xcc_splitFrameActionDescription";
  
  /**
   * An internal constant for the xcc_closeFormActionDescription": {@value}
   */ 
  public static final String xcc_closeFormActionDescription = "xcc_closeFormActionDescription";
  
  /**
   * An internal constant for the xcc_previousFormActionDescription": {@value}
   */ 
  public static final String xcc_previousFormActionDescription = "xcc_previousFormActionDescription";
  
  /**
   * An internal constant for the xcc_nextFormActionDescription": {@value}
   */ 
  public static final String xcc_nextFormActionDescription = "xcc_nextFormActionDescription";
  
  /**
   * An internal constant for the xcc_printActionDescription": {@value}
   */ 
  public static final String xcc_printActionDescription = "xcc_printActionDescription";
  
  /**
   * An internal constant for the xcc_callActionDescription": {@value}
   */ 
  public static final String xcc_callActionDescription = "xcc_callActionDescription";

  /**
   * An internal constant for the xcc_hangupActionDescription": {@value}
   */ 
  public static final String xcc_hangupActionDescription = "xcc_hangupActionDescription";
  
  /**
   * An internal constant for the xcc_answerLineActionTooltip": {@value}
   */ 
  public static final String xcc_answerLineActionTooltip = "xcc_answerLineActionTooltip";
  
  /**
   * An internal constant for the xcc_answerLineActionDescription": {@value}
   */ 
  public static final String xcc_answerLineActionDescription = "xcc_answerLineActionDescription";
  
  /**
   * An internal constant for the xcc_rejectLineActionTooltip": {@value}
   */ 
  public static final String xcc_rejectLineActionTooltip = "xcc_rejectLineActionTooltip";
  
  /**
   * An internal constant for the xcc_rejectLineActionDescription": {@value}
   */ 
  public static final String xcc_rejectLineActionDescription = "xcc_rejectLineActionDescription";

  /**
   * An internal constant for the xcc_transferLineActionTooltip": {@value}
   */ 
  public static final String xcc_transferLineActionTooltip = "xcc_transferLineActionTooltip";

  /**
   * An internal constant for the xcc_transferLineActionDescription": {@value}
   */ 
  public static final String xcc_transferLineActionDescription = "xcc_transferLineActionDescription";
  
  /**
   * An internal constant for the xcc_phonePreferenceDialogActionDescription": {@value}
   */ 
  public static final String xcc_phonePreferenceDialogActionDescription = "xcc_phonePreferenceDialogActionDescription";
  
  /**
   * An internal constant for the xcc_addFavoriteActionDescription": {@value}
   */ 
  public static final String xcc_addFavoriteActionDescription = "xcc_addFavoriteActionDescription";
  
  /**
   * An internal constant for the xcc_removeFavoriteActionDescription": {@value}
   */ 
  public static final String xcc_removeFavoriteActionDescription = "xcc_removeFavoriteActionDescription";
  
  /**
   * An internal constant for the blindTransfer": {@value}
   */ 
  public static final String blindTransfer = "blindTransfer";
  
  /**
   * An internal constant for the dateFilter_lastMonth": {@value}
   */ 
  public static final String dateFilter_lastMonth = "dateFilter_lastMonth";
  
  /**
   * An internal constant for the boldFontTooltip": {@value}
   */ 
  public static final String boldFontTooltip = "boldFontTooltip";
  
  /**
   * An internal constant for the italicFontTooltip": {@value}
   */ 
  public static final String italicFontTooltip = "italicFontTooltip";
  
  /**
   * An internal constant for the underlineFontTooltip": {@value}
   */ 
  public static final String underlineFontTooltip = "underlineFontTooltip";

  /**
   * An internal constant for the incoming video line message": {@value}
   */ 
  public static final String phoneCallsWindow_actionsPanel_incomingVideoLineMessage = "phoneCallsWindow_actionsPanel_incomingVideoLineMessage";
  
  /**
   * This key is distinct from the shorter "scheduled" key defined earlier. Each value has its own
   * resource entry, so reusing one for the other would show different text.
   */
  public static final String scheduledCalls = "scheduledCalls";
  
  /**
   * This pairs with "multipleLoginDialog_title", defined with the login dialog ids. Both share the
   * "multipleLoginDialog_" prefix and need matching resource entries.
   */
  public static final String multipleLoginDialog_message = "multipleLoginDialog_message";
  
  /**
   * This message pairs with the title key "exitDialog_hangupRunningCallsTitle", defined earlier
   * with the rich text editor ids. The two are kept under one prefix so they can be found
   * together.
   */
  public static final String exitDialog_hangupRunningCallsMessage = "exitDialog_hangupRunningCallsMessage";
  
  /**
   * This key belongs with the other "phonePref_" call-to ids, "phonePref_checkCallToProtocol" and
   * "phonePref_showCallToDialog". Its value must differ from both, because each names a separate
   * resource entry.
   */
  public static final String phonePref_showCallToWarning = "phonePref_showCallToWarning";

  /**
   * This joins "loginTrayIcon_showLoginDialog" and "loginTrayIcon_exit" under the same prefix. The
   * value must match its resource entry's key exactly.
   */
  public static final String loginTrayIcon_tooltip = "loginTrayIcon_tooltip";

  /**
   * Like every entry here, the value is the id of a message resource entry, not the displayed
   * text. The text shown to the user comes from that entry. Editing the value changes which entry
   * is looked up, not the wording.
   */
  public static final String productName = "productName";
  
  /**
   * This is a resource id, so the displayed text lives in the message resource entry. The value
   * must stay equal to that entry's key.
   */
  public static final String companyName = "companyName";

  /**
   * An internal constant for the callto protocol handler description
   */
  public static final String callToProtocolHandlerDescription = "callToProtocolHandlerDescription";

  /**
   * An internal constant for the callto protocol handler name
   */
  public static final String callToProtocolHandlerName = "callToProtocolHandlerName";
  
  /**
   * The value is used as it stands, as a resource key under the "phonePref_" prefix. Rename it
   * only together with its resource entry.
   */
  public static final String phonePref_checkHangupTwin = "phonePref_checkHangupTwin";

  /**
   * This title pairs with "noLineToTransferDialogMessage" below. It is a different key from
   * "noActiveLineToTransferDialogTitle", which is two lines further down. The names differ only by
   * "Active", so take care to pick the intended one.
   */
  public static final String noLineToTransferDialogTitle = "noLineToTransferDialogTitle";

  /**
   * This is the message half of the "noLineToTransferDialog" pair. It is not interchangeable with
   * "noActiveLineToTransferDialogMessage", since each value is looked up as its own entry.
   */
  public static final String noLineToTransferDialogMessage = "noLineToTransferDialogMessage";
  
  /**
   * This title pairs with "noActiveLineToTransferDialogMessage". It differs from
   * "noLineToTransferDialogTitle" only by the word "Active" in the key.
   */
  public static final String noActiveLineToTransferDialogTitle = "noActiveLineToTransferDialogTitle";
  
  /**
   * This is the message half of the "noActiveLineToTransferDialog" pair. Keep its prefix identical
   * to the title's when renaming.
   */
  public static final String noActiveLineToTransferDialogMessage = "noActiveLineToTransferDialogMessage";
  
  /**
   * This title pairs with "transferLineNotFoundDialogMessage". It is a separate key from the
   * shorter "lineNotFoundDialogTitle" further down.
   */
  public static final String transferLineNotFoundDialogTitle = "transferLineNotFoundDialogTitle";
  
  /**
   * This is the message half of the "transferLineNotFoundDialog" pair. Its value differs from
   * "lineNotFoundDialogMessage" by the "transfer" prefix.
   */
  public static final String transferLineNotFoundDialogMessage = "transferLineNotFoundDialogMessage";
  
  /**
   * This title pairs with "lineNotFoundDialogMessage". The key carries no "transfer" prefix, which
   * sets it apart from "transferLineNotFoundDialogTitle".
   */
  public static final String lineNotFoundDialogTitle = "lineNotFoundDialogTitle";
  
  /**
   * This is the message half of the "lineNotFoundDialog" pair.
   */
  public static final String lineNotFoundDialogMessage = "lineNotFoundDialogMessage";
  
  /**
   * This title pairs with "transferCompletedDialogMessage". Both keys need resource entries for
   * the dialog to be filled.
   */
  public static final String transferCompletedDialogTitle = "transferCompletedDialogTitle";
  
  /**
   * This is the message half of the "transferCompletedDialog" pair.
   */
  public static final String transferCompletedDialogMessage = "transferCompletedDialogMessage";
  
  /**
   * This title pairs with "hangupCompletedDialogMessage". It follows the same Title and Message
   * suffix pattern as the transfer dialogs above.
   */
  public static final String hangupCompletedDialogTitle = "hangupCompletedDialogTitle";
  
  /**
   * This is the message half of the "hangupCompletedDialog" pair.
   */
  public static final String hangupCompletedDialogMessage = "hangupCompletedDialogMessage";
  
  /**
   * This title pairs with "transferLineNotConnectedDialogMessage". Its value is distinct from the
   * other "transferLine" keys, which end in "NotFound".
   */
  public static final String transferLineNotConnectedDialogTitle = "transferLineNotConnectedDialogTitle";
  
  /**
   * This is the message half of the "transferLineNotConnectedDialog" pair.
   */
  public static final String transferLineNotConnectedDialogMessage = "transferLineNotConnectedDialogMessage";
  
  /**
   * This title pairs with "blindTransferConfirmationDialogMessage". It is a different key from the
   * plain "blindTransfer" id defined earlier.
   */
  public static final String blindTransferConfirmationDialogTitle = "blindTransferConfirmationDialogTitle";
  
  /**
   * This is the message half of the "blindTransferConfirmationDialog" pair.
   */
  public static final String blindTransferConfirmationDialogMessage = "blindTransferConfirmationDialogMessage";
  
  /**
   * The value keeps a capital T in "_Tooltip", unlike the "_tooltip" suffix on most other keys in
   * this interface. The message resource entry has to be spelled exactly the same way, including
   * case.
   */
  public static final String pauseActiveCalls_Tooltip = "pauseActiveCalls_Tooltip";
  
  /**
   * This key is spelled like its pause partner above, with the capital T in "_Tooltip". Keep both
   * spellings in step with their resource entries if either is renamed.
   */
  public static final String playActiveCalls_Tooltip = "playActiveCalls_Tooltip";
  
  /**
   * The value is the resource key as written. Since it is an inlined compile-time constant, a
   * changed value reaches callers only after they are recompiled.
   */
  public static final String licenseExpirationMessage = "licenseExpirationMessage";
  
  /**
   * The value must equal the key of its message resource entry. Every other value in this
   * interface differs from it, so no two ids share an entry.
   */
  public static final String callQuality = "callQuality";

  /**
   * This message id is a separate key from the "trace" string constant near the top of the
   * interface. The two values differ, so they never share a resource entry. Changing one does not
   * affect the other.
   */
  public static final String showTrace = "showTrace";
  
  /**
   * The value is used as it stands, like every other entry in the interface. Renaming it means
   * renaming whatever entry uses the same key.
   */
  public static final String tapi = "tapi";
  
  /**
   * The value matches the constant name, following the convention of this interface. Keep that
   * match when renaming, so the field name still shows the key it holds.
   */
  public static final String localPort = "localPort";
  
  /**
   * This key is distinct from the earlier lower-case "hostname" constant and from
   * "loginDialog_host". Each value names its own entry.
   */
  public static final String tapiHost = "tapiHost";
  
  /**
   * The value is the resource key itself. It has no relation to "chatEmptyFieldTip",
   * "chatNewMessageButton" or "chatCheckCommunication" beyond the shared word "chat".
   */
  public static final String chatDisabled = "chatDisabled";
  
  /**
   * This lower-case message id is distinct from the upper-case "FORWARD" constant and from
   * "forwardAddress" at the top of the interface. All three values differ, so each one names its
   * own entry.
   */
  public static final String forwarded = "forwarded";
  
  /**
   * The value is used verbatim as a resource key. Like every constant here, it is inlined into the
   * classes that read it.
   */
  public static final String lastUpdateNotPlanned = "lastUpdateNotPlanned";
  
  //For OpenID
  public static final String loginDialog_microsoft = "loginDialog_microsoft";
  
  /**
   * This key has no prefix, unlike the "loginDialog_" ids. Renaming it to add one means renaming
   * the resource entry too.
   */
  public static final String logoutButton = "logoutButton";
  
  /**
   * This belongs with the other exception message keys, such as "wrongPasswordException",
   * "accountDisabledException" and "invalidPasswordException". Its value must stay distinct from
   * theirs.
   */
  public static final String invalidOpenIdUserException = "invalidOpenIdUserException";
  
  /**
   * This key is separate from "invalidOpenIdUserException" above. The two values name different
   * entries.
   */
  public static final String openIdLoginFailed = "openIdLoginFailed";
  
  /**
   * This is a one-word key with no prefix, so it shares its namespace with every other unprefixed
   * id here, such as "today", "delete" and "archive". A new key must not reuse this value.
   */
  public static final String start = "start";

  /**
   * An internal constant for the tooltip of the install clickOnce button
   */
  public static final String clickOnceOnlyFunctionality = "clickOnceOnlyFunctionality";
  
  /**
   * The value is distinct from "conference" and the "phoneCallsWindow_" conference ids. Each names
   * its own resource entry.
   */
  public static final String videoConference = "videoConference";
  
  /**
   * The value matches the constant name as written. Keep the two in step when renaming, so the
   * field name still reflects the key it holds.
   */
  public static final String microsoftTeamsEnabled = "microsoftTeamsEnabled";
  

	  //for agent statistics
	  /**
	   * The wallboard agent chat sessions column
	   */
	  public static final String wallboard_agentNumChatSessionsColumn = "wallboard_agentNumChatSessionsColumn";
	  
	  /**
	   * The wallboard agent idle chats column
	   */
	  public static final String wallboard_agentIdleChatsColumn = "wallboard_agentIdleChatsColumn";
	  
	  /**
	   * The wallboard agent active chats column
	   */
	  public static final String wallboard_agentActiveChatsColumn = "wallboard_agentActiveChatsColumn";

		/**
		* For automatic volume detection
	     */
	  public static final String phonePref_autoInputLevel = "phonePref_autoInputLevel";

}
