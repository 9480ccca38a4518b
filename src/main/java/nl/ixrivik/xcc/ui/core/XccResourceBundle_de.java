/*
 * Supplies the German user-interface texts for the application as a fixed table of key and text
 * pairs. The table is a static two-column String array. The no-argument constructor converts it
 * with the inherited stringArrayToMap helper and passes the result to the MapResourceBundle
 * superclass constructor. The texts are therefore settled as soon as an instance exists. The _de
 * suffix follows the class naming that java.util.ResourceBundle.getBundle uses when it looks for a
 * bundle for the German language.
 */
package nl.ixrivik.xcc.ui.core;

import nl.ixrivik.xcc.ui.util.MapResourceBundle;

/**
 * Keeps no instance state of its own. All of its texts come from the static contents table, so
 * every instance is built from the same rows.
 */
public class XccResourceBundle_de extends MapResourceBundle
{

	/**
	 * Takes no arguments, so each instance receives exactly the rows in contents and nothing can
	 * be added or swapped in at construction time.
	 */
	public XccResourceBundle_de()
	{
		// contents can be named inside the super(...) call only because it is static, since
		// instance fields are not usable before the superclass constructor returns. The field is
		// declared below this constructor, but static initializers run when the class is
		// initialized, before any instance is created. So contents is already filled here, not
		// null. stringArrayToMap is called without a receiver in the same argument position, which
		// compiles only if it is a static method.
		super( stringArrayToMap( contents ) );
	}

	private static final String[][] contents =
	{

			{ "ANSWER", "Antworten" },

			{ "FORWARD", "Weiterleiten" },

			{ "REPLY", "Antworten" },

			{ "aboutDialogText",
					" <Html> <p> <b> <i> <font color = blue> {0} Phone System </ fond> </ i> </ b> </ p> <p> Version 0.0 </ p> ( c) Acme Telecom </ p> </ html>" },

			{ "aboutDialogTitle", " Über {0}" },

			{ "accountDisabledException", " Das Konto ist deaktiviert" },

			{ "activeCalls", " Anrufe" },

			{ "addFavorites_tooltip", " Favorit hinzufügen" },

			{ "archive", " Suche im Archiv" },

			{ "attachmentField_exportTooltip", "Dokument exportieren" },

			{ "attachmentField_importTooltip", "Dokument hinzufügen" },

			{ "attachmentField_openTooltip", " Dokument öffnen" },

			{ "attachmentField_removeTooltip", "Dokument entfernen" },

			{ "audioRecorderFieldDecorator_exportTooltip", " Export" },

			{ "audioRecorderFieldDecorator_importTooltip", "Import" },

			{ "audioRecorderFieldDecorator_nullBinaryValue", " Keine Nachricht aufgezeichnet" },

			{ "audioRecorderFieldDecorator_playTooltip", "Abspielen" },

			{ "audioRecorderFieldDecorator_recordTooltip", " Aufzeichnen" },

			{ "audioRecorderFieldDecorator_recordingDeviceNotAvailable", " Aufnahmegerät nicht gefunden" },

			{ "audioRecorderFieldDecorator_removeTooltip", " Entfernen" },

			{ "audioRecorderFieldDecorator_stopTooltip", " Stop Wiedergabe/Aufnahme" },

			{ "backgroundColor_tooltip", " Hintergrundfarbe" },

			{ "basicColorField_chooserTitle", " Farbe auswählen" },

			{ "basicColorField_emptyFieldTip", " <anklicken um auszuwählen>" },

			{ "blindTransfer", "Weiterleiten ohne Rückfrage" },

			{ "blindTransferConfirmationDialogMessage", "\"<html>\"\"{0}'' weiterleiten an ''{1}''?\"" },

			{ "blindTransferConfirmationDialogTitle", "Blindtransfer angefordert" },

			{ "boldFontTooltip", " boldFontTooltip" },

			{ "calendarForm_appointmentsTab", "Termine" },

			{ "calendarForm_dayTab", " Tag" },

			{ "calendarForm_monthTab", " Monat" },

			{ "calendarForm_noEventsInPeriod", " Es liegen keine Termine zwischen {0} und {1}" },

			{ "calendarForm_plannerDayCount", " Tage im Planer" },

			{ "calendarForm_plannerTab", " Planer" },

			{ "calendarForm_planner_total", " Gesamt" },

			{ "calendarForm_settingsTab", " Einstellungen" },

			{ "calendarForm_today", " Heute" },

			{ "calendarForm_weekTab", " Woche" },

			{ "calendarForm_yearTab", " Jahr" },

			{ "callNumber", "{0} anrufen" },

			{ "callQuality", "Gesprächsqualität" },

			{ "callStatusAnswer", " beantwortet" },

			{ "callStatusHotDeskingActivated", " Hot Desking aktiviert" },

			{ "callStatusHotDeskingDeactivated", " Hot Desking deaktiviert" },

			{ "callStatusHotDeskingFailed", " Hot Desking gescheitert" },

			{ "callStatusListenIn", "Mithören" },

			{ "callStatusNoAnswer", " keine Antwort" },

			{ "callStatusSpeedDial", " Kurzwahl" },

			{ "callStatusVoicemail", " Sprachnachricht" },

			{ "callStatusVoicemailCanceled", " Sprachnachricht abgebrochen" },

			{ "callStatusVoicemailFailed", " Sprachnachricht fehlgeschlagen" },

			{ "callToProtocolHandlerDescription", " callToProtocolHandlerDescription" },

			{ "callToProtocolHandlerName", " callToProtocolHandlerName" },

			{ "cancelButtonLabel", "Abbrechen" },

			{ "cancelOption", "Abbrechen" },

			{ "centerAlign_tooltip", " Center" },

			{ "chatCheckCommunication",
					" Überprüfen Sie die Kommunikations-Ansicht für mehr Chat-Nachrichten" },

			{ "chatDisabled", "Die Chatsitzung wird beendet / blockiert" },

			{ "chatEmptyFieldTip", " Schreiben Sie eine Nachricht\u2026" },

			{ "chatNewMessageButton", "Es gibt neue Nachrichten, zum anzeigen hier klicken" },

			{ "clickOnceOnlyFunctionality",
					"Die Funktion wird von diesem Client nicht unterstützt. Bitte laden Sie sich die clickOnce Version von https://softphone.example herunter." },

			{ "closeAllForms", " Schließen Sie alle Formulare" },

			{ "closeFrame", " Schließen" },

			{ "collapsiblePanel_collapse", "Beendet" },

			{ "collapsiblePanel_expand", " Erweitern" },

			{ "commandNotFoundMessage", " Der Befehl '' {0} '' kann nicht ausgeführt werden" },

			{ "commandNotFoundTitle", " Befehl nicht gefunden" },

			{ "communicationEventCallDuration", " Dauer {0}" },

			{ "companyName", "Firmenname" },

			{ "composeLetter", " Senden Sie den Text an {0}" },

			{ "concepts", "Konzepte" },

			{ "conference", " Konferenz" },

			{ "configurationChanged_message",
					" <Html> Die neue Konfiguration wird gespeichert. <br> Sie müssen {0} neu starten um {1} zu aktivieren." },

			{ "configurationChanged_title", " Einstellungen gespeichert" },

			{ "confirmDialog_message", "Möchten Sie {0} anrufen?" },

			{ "confirmDialog_title", "Wählen bestätigen" },

			{ "confirmExitDialogText", "Beenden {0}?" },

			{ "confirmExitDialogTitle", "Beenden {0}" },

			{ "confirmParkDialog_cancelOption", "Abbrechen" },

			{ "confirmParkDialog_message", " Anruf mit {0} Parken" },

			{ "confirmParkDialog_okOption", "Parken" },

			{ "confirmParkDialog_title", "Anruf parken" },

			{ "confirmTransferDialog_cancelOption", "Abbrechen" },

			{ "confirmTransferDialog_message", "Weiterleiten {0} an {1}?" },

			{ "confirmTransferDialog_okOption", "Weiterleitung" },

			{ "confirmTransferDialog_title", " Weiterleiten" },

			{ "copyCmd", " Kopieren" },

			{ "cutCmd", "Ausschneiden" },

			{ "dateFilterDialog_date", "Datum" },

			{ "dateFilterDialog_fromDateTitle", "Startdatum wählen" },

			{ "dateFilterDialog_title", "Datum auswählen" },

			{ "dateFilterDialog_toDateTitle", "Enddatum wählen" },

			{ "dateFilter_aDate", "Ein Datum" },

			{ "dateFilter_aPeriod", " Ein Zeitraum" },

			{ "dateFilter_fromDate", " Von .." },

			{ "dateFilter_fromDateFilterLabel", " Von {0}" },

			{ "dateFilter_lastMonth", " dateFilter_lastMonth" },

			{ "dateFilter_lastWeek", " Letzte Woche" },

			{ "dateFilter_nextWeek", "Nächste Woche" },

			{ "dateFilter_noFilter", " Alle" },

			{ "dateFilter_periodFilterLabel", " {0} - {1}" },

			{ "dateFilter_toDate", " Bis .." },

			{ "dateFilter_toDateFilterLabel", " Bis {0}" },

			{ "dateFilter_today", " Heute" },

			{ "dateFilter_tomorrow", " Morgen" },

			{ "dateFilter_yesterday", " Gestern" },

			{ "dateSortModeSelector_ascendingSort", "Älteste zuerst" },

			{ "dateSortModeSelector_decendingSort", "Neueste zuerst" },

			{ "dateSortModeSelector_noSort", " Nicht sortiert" },

			{ "delete", " Löschen" },

			{ "dialField_dialButtonText", "Anrufen" },

			{ "dialogClosedOption", " Dialog geschlossen" },

			{ "dtmfPanelTooltip", " Wählen Sie eine Ziffer um eine Auswahl zu treffen" },

			{ "emailToAddress", " E-Mail {0}" },

			{ "emptyAudioClip", "Audiodatei kann nicht gefunden werden" },

			{ "emptyFieldTip", "<Hier Eingabe für {0} >" },

			{ "enabled", "Aktive" },

			{ "errorMessageTitle", " Fehler" },

			{ "exceptionDialog_detailsPanelBorder", " Stack-Trace" },

			{ "exceptionDialog_export", " Kopieren" },

			{ "exceptionDialog_hideDetails", " Details ausblenden" },

			{ "exceptionDialog_ok", " OK" },

			{ "exceptionDialog_showDetails", "Details" },

			{ "exceptionDialog_title", " Fehler" },

			{ "exitDialog_hangupRunningCallsMessage",
					"<html>Es gibt aktive Anrufe. <br>Das schließen von {0} beendet diese Anrufe. <br><br>>Möchten Sie wirklich {0} schließen? </html>>" },

			{ "exitDialog_hangupRunningCallsTitle", "Anrufe beenden" },

			{ "exportFileDialog_title", " Export" },

			{ "exportTableDocumentsDialog_exit", "Beenden" },

			{ "exportTableDocumentsDialog_exportReadyMessage", " Export beendet" },

			{ "exportTableDocumentsDialog_message", " <Html>Exportiere Tabellen nach <br> <b> {0}" },

			{ "exportTableDocumentsDialog_noDocuments", " Keine Dokumente gefunden" },

			{ "exportTableDocumentsDialog_progressMessage", " {0} Dateien exportiert" },

			{ "exportTableDocumentsDialog_restart", " Neustart" },

			{ "exportTableDocumentsDialog_stop", "Stop" },

			{ "exportTableDocumentsDialog_title", "Exportiere Tabellen" },

			{ "favoritesTitle", " Favoriten" },

			{ "fileSize_byte", " Bytes" },

			{ "fileSize_gB", "GB" },

			{ "fileSize_kB", "KB" },

			{ "fileSize_mB", "MB" },

			{ "fileSize_tB", "TB" },

			{ "flag", "Markieren" },

			{ "follow", " Folgen" },

			{ "fontFamily_tooltip", " Schriftart" },

			{ "fontSize_tooltip", " Größe" },

			{ "foregroundColor_tooltip", " Textfarbe" },

			{ "forwardAddress", "Weiterleiten an" },

			{ "forwarded", "Weitergeleitet" },

			{ "frameConfiguration_XCC", " Version 5" },

			{ "frameConfiguration_XLC", " Version 6" },

			{ "frameTitle_backTooltip", " Zum vorherigen Formular" },

			{ "frameTitle_forwardTooltip", "Zum nächsten Formular" },

			{ "frameTitle_printTooltip", "Formular drucken" },

			{ "frameTitle_refreshTooltip", "Formular aktualisieren" },

			{ "frameTitle_searchFieldTooltip", "Geben Sie einen Suchbegriff oder eine Telefonnummer ein" },

			{ "hangupCompletedDialogMessage", "\"<html>Der Anruf mit \"\"{0}''' wurde beendet.\"" },

			{ "hangupCompletedDialogTitle", "Anruf abgebrochen" },

			{ "helpTooltip", " Hilfe" },

			{ "hostname", "Host-Name" },

			{ "hour", " Stunde" },

			{ "htmlField_imageLoadError", "Unbekanntes Bildformat" },

			{ "hyperlinkInsertionDialog_address", " Die Web-Adresse" },

			{ "hyperlinkInsertionDialog_text", " Der angezeigte Text" },

			{ "hyperlinkInsertionDialog_title", " Hyperlink einfügen" },

			{ "imageAreaSelectionDialog_cancelAction", "Abbrechen" },

			{ "imageAreaSelectionDialog_loadError", "Fehler beim Laden der Bilddatei" },

			{ "imageAreaSelectionDialog_loadImageAction", " Laden.." },

			{ "imageAreaSelectionDialog_okAction", " OK" },

			{ "imageAreaSelectionDialog_title", "Bildbereich auswählen" },

			{ "imageAreaSelectionDialog_zoomIn", "vergrößern" },

			{ "imageAreaSelectionDialog_zoomOut", "verkleinern" },

			{ "imageInsertionDialog_address", " Die Web-Adresse" },

			{ "imageInsertionDialog_file", "Datei" },

			{ "imageInsertionDialog_title", "Foto einfügen" },

			{ "incompleteSearchResult", " Verwenden Sie spezifische Namen für weitere Ergebnisse" },

			{ "information_muteWarningToneSecondCall",
					"Stummschalten des Warntons für einen zweiten eingehenden Anruf" },

			{ "insertAttachment_tooltip", "Anlage" },

			{ "insertHyperlink_tooltip", " Hyperlink" },

			{ "insertImage_tooltip", "Foto" },

			{ "installCallToDialog_message",
					" <Html> {0} ist derzeit nicht Ihr Standard-Telefon. <br> Möchten Sie {0} zu Ihrem Standardtelefon machen? </html>>?" },

			{ "installCallToDialog_noButton", " Nein" },

			{ "installCallToDialog_performCheck",
					"Führen Sie diese Prüfung immer beim Starten von {0} durch" },

			{ "installCallToDialog_title", " {0}" },

			{ "installCallToDialog_yesButton", " ja" },

			{ "invalidOpenIdUserException",
					"Ihr Microsoft account von Ihrem Microsoft Azure tenant ist nicht mit einem Acme Tenant verbunden.\n\nBitte wenden Sie sich an Ihrem Administrator." },

			{ "invalidPasswordException", " Ungültiges Passwort" },

			{ "italicFontTooltip", " italicFontTooltip" },

			{ "lastSeen", " Zuletzt gesehen" },

			{ "lastUpdateNotPlanned", "Das neueste Update ist verfügbar, aber noch nicht geplant" },

			{ "leftAlign_tooltip", " Linksbündig ausrichten" },

			{ "licenseExpirationMessage",
					"Achtung: Ihre Lizenz ist abgelaufen, bitte wenden Sie sich an Ihren Lieferanten." },

			{ "lineNotFoundDialogMessage", "<html>Anruf nicht gefunden (ID: ''{0}'')." },

			{ "lineNotFoundDialogTitle", "Anruf nicht gefunden" },

			{ "lineState_busy", "Besetzt" },

			{ "lineState_connected", " Aktiv" },

			{ "lineState_dialing", "Wählt" },

			{ "lineState_disconnected", " Getrennt" },

			{ "lineState_incoming", "Eingehender Anruf" },

			{ "lineState_initial", "Initial" },

			{ "lineState_onhold", "Warteschleife" },

			{ "lineState_rejected", "Abgelehnt" },

			{ "lineState_ringing", "Klingelt" },

			{ "localPort", "Lokaler Port" },

			{ "location", "Standort" },

			{ "loginDialog_autoStartErrorDialogTitle", " {0} Login-Fehler" },

			{ "loginDialog_database", " Datenbank" },

			{ "loginDialog_databaseTip", "Mandantenname oder leer" },

			{ "loginDialog_errorDialogTitle", " Login Fehler" },

			{ "loginDialog_host", "Host" },

			{ "loginDialog_hostNotFound",
					"Verbindung zum Server konnte nicht hergestellt werden: Host wurde nicht gefunden. ({0})" },

			{ "loginDialog_hostNotSpecified", "Der Host ist nicht angegeben" },

			{ "loginDialog_ioException", "Verbindung zum Server konnte nicht hergestellt werden: IO-Fehler" },

			{ "loginDialog_loginButton", "Anmelden" },

			{ "loginDialog_microsoft", "Anmeldung bei Microsoft" },

			{ "loginDialog_password", "Passwort" },

			{ "loginDialog_rememberPassword", "Passwort speichern" },

			{ "loginDialog_title", "{0} Login" },

			{ "loginDialog_username", "Benutzer" },

			{ "loginDialog_xccLogin", "Verwende {0} 5" },

			{ "loginDialog_xlcLogin", "Verwende {0} 6" },

			{ "loginException", "Login fehlgeschlagen: {0}" },

			{ "loginTrayIcon_exit", "Beenden {0}" },

			{ "loginTrayIcon_showLoginDialog", "Login-Dialog anzeigen" },

			{ "loginTrayIcon_tooltip",
					"<html>{0} Login fehlgeschlagen. <br>Warten, bis Server verfügbar ist.. </html>>." },

			{ "logoutButton", "Abmelden" },

			{ "matchEnumItem_addNullValue", "(Text hinzufügen)" },

			{ "matchEnumItem_addValue", "<html> (Hinzufügen <b>''{0}'' </b>)" },

			{ "matchEnumItem_callValue", "<html> (Anrufen <b>''{0}'' </b>)" },

			{ "matchEnumItem_editValue", "(Text bearbeiten)" },

			{ "matchEnumItem_enterValue", "(Name eingeben)" },

			{ "matchEnumItem_newValue", "(neu erstellen)" },

			{ "matchEnumItem_noValue", "(leer)" },

			{ "matchEnumItem_searchValue", "<html> (Suche <b>'' {0}'' </b>)" },

			{ "matchEnumItem_smsValue", "<html> (SMS <b>'' {0}'' </b>)" },

			{ "maxAttachmentSize", "Max Anhang Größe (MB)" },

			{ "me", " Mich" },

			{ "menu_comments", " Notizen" },

			{ "menu_comments_title", " Notizen" },

			{ "microsoftTeamsEnabled", "Teams Status" },

			{ "minute", " Minute" },

			{ "missedCallNotification", " Ein neuer Anruf in Abwesenheit" },

			{ "month", " Monat" },

			{ "moreDotDot", " Mehr.." },

			{ "multipleLoginDialog_message",
					"<html>Sie führen eine weitere {0} Sitzung auf {1}, <br>oder eine vorhergehende Sitzung wurde nicht korrekt beendet. <br><br><br>Möchten Sie die andere Sitzung schließen und eine neue Sitzung öffnen? </html>>" },

			{ "multipleLoginDialog_title", " {0} Anmelden" },

			{ "newAppointment", " Neuer Termin" },

			{ "newAppointmentDialog_calendar", " Kalender" },

			{ "newAppointmentDialog_calendar_emptyTip", "mein eigener Kalender" },

			{ "newAppointmentDialog_cancel", "Abbrechen" },

			{ "newAppointmentDialog_cancel_tooltip", "Termin stornieren" },

			{ "newAppointmentDialog_create", " Erstellen" },

			{ "newAppointmentDialog_create_tooltip", " Erstellen Sie den Termin" },

			{ "newAppointmentDialog_more", " Mehr.." },

			{ "newAppointmentDialog_more_tooltip", "Termin erstellen und bearbeiten" },

			{ "newAppointmentDialog_subject", "Betreff" },

			{ "newAppointmentDialog_subject_emptyTip", " Was?" },

			{ "newAppointmentDialog_title", " Neuer Termin" },

			{ "newAppointmentDialog_when", " Wann" },

			{ "newObjectCmd", "Neu.." },

			{ "newTabTitle", " Neu" },

			{ "newVoicemailNotification", " Eine neue Sprachnachricht" },

			{ "noActiveLineToTransferDialogMessage",
					"<html>Kein Anruf ausgewählt, um an ''{0}'' weiterzuleiten" },

			{ "noActiveLineToTransferDialogTitle", "Weiterleitung fehlgeschlagen" },

			{ "noBrowserFound", "Kein Internetbrowser gefunden" },

			{ "noLineToTransferDialogMessage", "<html>Kein Anruf zum weiterleiten an ''{0}''." },

			{ "noLineToTransferDialogTitle", "Weiterleitung fehlgeschlagen" },

			{ "noMatchesForField", " <Keine Treffer>" },

			{ "noOption", " Nein" },

			{ "noPhoneDialogMessage",
					"<html>Die Nummer''{0}'' kann nicht angerufen werden, weil das Telefon nicht erreichbar ist." },

			{ "noPhoneDialogTitle", " Telefon nicht verfügbar" },

			{ "noPhoneInfoMessage",
					"<html>Registrierung des Telefonkontos fehlgeschlagen. <br>Fehlende Benutzerkontoinformationen. </html>>" },

			{ "noPhoneInfoTitle", " Registrierung fehlgeschlagen" },

			{ "noSearchResults", " Keine Ergebnisse gefunden.." },

			{ "okButtonLabel", " OK" },

			{ "okOption", " OK" },

			{ "openHyperlinkInFrameAction", " Fenster" },

			{ "openIdLoginFailed", "Grund ist\n\n{0}\n\nBitte wenden Sie sich an Ihren Administrator." },

			{ "openInMenu", "Ansicht in..." },

			{ "openURL", "{0} öffnen" },

			{ "operationFailed", " Operation fehlgeschlagen" },

			{ "paragraphView_noResults", " keine Ergebnisse gefunden" },

			{ "paragraphView_results", " Ergebnisse" },

			{ "paragraphView_sort", " Sortieren" },

			{ "participants", "Teilnehmer" },

			{ "password", "Passwort" },

			{ "passwordDialog_cancelButton", "Abbrechen" },

			{ "passwordDialog_name", " Name" },

			{ "passwordDialog_newPassword1", " Neues Passwort" },

			{ "passwordDialog_newPassword1Empty", " Das neue Passwort wurde nicht eingegeben" },

			{ "passwordDialog_newPassword2", "Neues Passwort bestätigen" },

			{ "passwordDialog_newPassword2Empty", " Das neue Passwort wurde nicht bestätigt" },

			{ "passwordDialog_newPasswordsNotEqual",
					" Das Passwort und das gesetzte Passwort stimmen nicht überein" },

			{ "passwordDialog_okButton", " OK" },

			{ "passwordDialog_oldPassword", " Altes Passwort" },

			{ "passwordDialog_oldPasswordEmpty", " Das alte Passwort wurde nicht eingegeben" },

			{ "passwordDialog_showText", " Text anzeigen" },

			{ "passwordDialog_title", " Passwort ändern" },

			{ "passwordDialog_warningMessageTitle", " Warnung" },

			{ "pasteCmd", "Einfügen" },

			{ "pauseActiveCalls_Tooltip", "Aktive Anrufe pausieren" },

			{ "periodFilterDialog_endDate", "Ende:" },

			{ "periodFilterDialog_startDate", "Start:" },

			{ "periodFilterDialog_title", "Zeitraum auswählen" },

			{ "personMenu_addresses", " Adressen" },

			{ "personMenu_addresses_title", " Adressen" },

			{ "personMenu_colleagues", "Mitarbeiter" },

			{ "personMenu_colleagues_title", "Mitarbeiter" },

			{ "personMenu_communication", " Kommunikation" },

			{ "personMenu_communication_title", " Kommunikation" },

			{ "personMenu_edit", " Bearbeiten" },

			{ "personMenu_edit_title", " Bearbeiten" },

			{ "personMenu_lists", " Listen" },

			{ "personMenu_lists_title", " Listen" },

			{ "personMenu_private", " Privat" },

			{ "personMenu_private_title", " Privat" },

			{ "personMenu_security", " Sicherheit" },

			{ "personMenu_security_title", " Sicherheit" },

			{ "phoneCallsWindow_actionsPanel_cancelCallThroughTwinnedPhone", "Abbrechen" },

			{ "phoneCallsWindow_actionsPanel_fullIncomingLineMessage", " {0} ruft {1} an" },

			{ "phoneCallsWindow_actionsPanel_incomingLineMessage", " ruft {0} an" },

			{ "phoneCallsWindow_actionsPanel_incomingVideoLineMessage",
					" phoneCallsWindow_actionsPanel_incomingVideoLineMessage" },

			{ "phoneCallsWindow_actionsPanel_pickupCallOnTwinnedPhone",
					"Der Anruf wird dem twinned Telefon angeboten" },

			{ "phoneCallsWindow_addLineToConference", " Hinzufügen {0}: {1}" },

			{ "phoneCallsWindow_addToCallList", "Zur Anrufliste hinzufügen" },

			{ "phoneCallsWindow_addToTodoList", "Auf To-do-Liste setzen" },

			{ "phoneCallsWindow_callLog", "Anrufprotokoll" },

			{ "phoneCallsWindow_callMenuItem", " Wählen..." },

			{ "phoneCallsWindow_conferenceButton", " Konferenz.." },

			{ "phoneCallsWindow_dialBackAndHangup", "Rückruf" },

			{ "phoneCallsWindow_dialRepeater", "Auto-Wahlwiederholung" },

			{ "phoneCallsWindow_editCallLog", "Bearbeiten" },

			{ "phoneCallsWindow_employeesMenuItem", " Mitarbeiter .." },

			{ "phoneCallsWindow_hangup", " Auflegen" },

			{ "phoneCallsWindow_hangupButton", " Auflegen?" },

			{ "phoneCallsWindow_hangupLineMenuItem", "Auflegen {0} {1}" },

			{ "phoneCallsWindow_hangupMenuOption", "Sofort auflegen" },

			{ "phoneCallsWindow_incomingCall", "Eingehender Anruf" },

			{ "phoneCallsWindow_joinConference", " An Konferenz teilnehmen" },

			{ "phoneCallsWindow_listListsMenuItem", " Listen .." },

			{ "phoneCallsWindow_outgoingCall", "Ausgehender Anruf" },

			{ "phoneCallsWindow_park", " Parken" },

			{ "phoneCallsWindow_redialAndHangup", "Wahlwiederholungsnummer" },

			{ "phoneCallsWindow_redialCountdown", "Wahlwiederholung" },

			{ "phoneCallsWindow_redialTooltip", "Wahlwiederholungsnummer" },

			{ "phoneCallsWindow_restartRecording", "Aufzeichnung starten" },

			{ "phoneCallsWindow_startConferenceWithLine", " Mit {0}: {1}" },

			{ "phoneCallsWindow_stopRecording", "Aufzeichnung beenden" },

			{ "phoneCallsWindow_title", "Telefonanrufe" },

			{ "phoneCallsWindow_toggleKeypad", "Tastatur ein- und ausblenden" },

			{ "phoneCallsWindow_toggleVolumeSlider", "Lautstärkepegel ein-/ausblenden" },

			{ "phoneCallsWindow_transferAndHangup", " Auflegen und weiterleiten an {0}" },

			{ "phoneCallsWindow_transferButton", " Weiterleiten?" },

			{ "phoneCallsWindow_transferWith", "Leitung {0}: {1}" },

			{ "phoneCallsWindow_wrapup", "Nachbereitung" },

			{ "phoneCallsWindow_wrapupReady", " Bereit" },

			{ "phoneLine", "Phone-Line" },

			{ "phonePref_autoConfigurePhone", "Automatisch" },

			{ "phonePref_autoInputLevel", "Automatischer Mikrofonpegel" },

			{ "phonePref_blindTransferOptionInCallMenu", "Blind-Transfer Option im Anruf-Menü" },

			{ "phonePref_browse", "Durchsuchen .." },

			{ "phonePref_cancelButton", "Abbrechen" },

			{ "phonePref_checkCallToProtocol", "Prüfen Sie beim Start, ob {0} das Standardtelefon ist" },

			{ "phonePref_checkHangupTwin", "Twin auflegen, wenn keine aktiven Anrufe vorhanden sind" },

			{ "phonePref_delayRemovalHungUpCallDialog",
					"Anruffenster bleibt 30 Sekunden nach dem Anruf geöffnet" },

			{ "phonePref_device", " Gerät" },

			{ "phonePref_externalRingTone", "Externe Anrufe:" },

			{ "phonePref_externalRingTone_tooltip",
					"Persönlichen Rufton auswählen für externe Anrufe" },

			{ "phonePref_inputDevice", "Mikrofon" },

			{ "phonePref_internalRingTone", "Interne Anrufe:" },

			{ "phonePref_internalRingTone_tooltip", "Persönlichen Rufton auswählen für interne Anrufe" },

			{ "phonePref_mutePhoneDeviceRinger", "USB-Telefon lautlos" },

			{ "phonePref_muteRingDevice", " Rufsignal lautlos" },

			{ "phonePref_muteWarningToneSecondCall",
					"Keine Warnung bei einem zweiten eingehenden Anruf" },

			{ "phonePref_noPhoneMessage",
					"Kann keine Einstellungen festlegen, da das Telefon nicht verfügbar ist." },

			{ "phonePref_okButton", "OK" },

			{ "phonePref_otherOptions", "Diverses" },

			{ "phonePref_outputDevice", "Lautsprecher" },

			{ "phonePref_phoneDevicesPanel", "Telefon" },

			{ "phonePref_ringDevice", "Klingelndes Gerät" },

			{ "phonePref_ringTonePanel", "Klingelton" },

			{ "phonePref_showCallToDialog", "Bestätigungsdialog zur externen Einleitung des Anrufs" },

			{ "phonePref_showCallToWarning",
					"Damit wird das externe Einleiten von Anrufen zum Bestätigen des Dialogs deaktiviert. Die Nummer wird nun direkt gewählt. \n Vorsicht! Dies kann zur unbefugten Nutzung des Telefons durch Dritte führen." },

			{ "phonePref_showCallTransferConfirmDialog", "Bestätigen Sie den Dialog vor der Weiterleitung" },

			{ "phonePref_title", "Telefoneinstellungen" },

			{ "phoneStatusButtonTooltip", " Telefon verbunden" },

			{ "playActiveCalls_Tooltip", "Aktive Anrufe automatisch aktualisieren" },

			{ "playbackField_exportAudioTooltip", " Audio in eine Datei schreiben" },

			{ "playbackField_playTooltip", " Play/Pause" },

			{ "playbackField_stopTooltip", "Stop" },

			{ "pref_chatTone_tooltip", "Persönlichen Chat-Sound auswählen" },

			{ "presence", "Anwesend" },

			{ "presenceListTitle", "Anwesend" },

			{ "print_tooltip", " Drucken" },

			{ "productName", "Produkt Bezeichnung" },

			{ "recentCommunication", " Kommunikation" },

			{ "recentCommunicationMoreEvents", " {0} mehr" },

			{ "reconnectFailedMessage",
					"<Html> Anmeldung fehlgeschlagen:. '' {0} '' <br> Versuchen Sie {1} neu zu starten" },

			{ "reconnectFailedTitle", " Erneute Verbindung zu {0} ist fehlgeschlagen" },

			{ "rightAlign_tooltip", "Rechtsbündig ausrichten" },

			{ "ringingCall_noOption", " Nein" },

			{ "ringingCall_yesOption", " Ja" },

			{ "runningCallsComponent_noCalls", " Keine Anrufe" },

			{ "scheduled", "Geplant" },

			{ "scheduledCalls", " Gepl. Gespräche" },

			{ "searchBar_phoneTip", " <Name oder Telefonnummer >" },

			{ "searchBar_tip", "SearchBar" },

			{ "searchCategory_addressbook", " Adressbuch" },

			{ "searchCategory_addressbook_tooltip", " Adressbuch durchsuchen" },

			{ "searchCategory_archive", " Archiv" },

			{ "searchCategory_archive_tooltip", " Suche im Archiv" },

			{ "searchCategory_phone", " Telefon" },

			{ "searchCategory_phone_tooltip", " Einen Anruf tätigen" },

			{ "searchCategory_x1list", " Listen" },

			{ "searchCategory_x1list_tooltip", "Liste suchen" },

			{ "searchbox_clearSelection", " Wählen Sie einen anderen Namen" },

			{ "second", "Sekunde" },

			{ "selectLocation_tooltip", "Standort wählen" },

			{ "sendChat", " Senden" },

			{ "sendSMS", " SMS senden an {0}" },

			{ "serverDisconnected",
					" Die Serververbindung wurde geschlossen, {0} Server verbindet sich neu..." },

			{ "serverReconected", " {0} Server wieder verbunden" },

			{ "serverUnreachable", " {0} Server nicht erreichbar" },

			{ "serverVersionMismatchMessage",
					"<html>Die Serverversion stimmt nicht mit der Version des Telefons überein.<br>Sie sollten das Telefon neu starten." },

			{ "serverVersionMismatchTitle", " Versionskonflikt" },

			{ "sessionLoggedOutDialogMessage", " Die Sitzung wird von  ''{0}'' übernommen" },

			{ "sessionLoggedOutDialogTitle", " Sitzung abgemeldet" },

			{ "settingsDialog_general_title", "Anwendungseinstellungen" },

			{ "settingsDialog_management_title", "Phone-Lines verwalten" },

			{ "settingsDialog_menu_general", "Applikation" },

			{ "settingsDialog_menu_management", "Phone-Lines" },

			{ "settingsDialog_menu_phone", " Telefon" },

			{ "settingsDialog_menu_phone_audio", "Audio" },

			{ "settingsDialog_menu_phone_audio_title", " Audio" },

			{ "settingsDialog_menu_phone_diverse", "Diverses" },

			{ "settingsDialog_menu_phone_diverse_title", "Diverses" },

			{ "settingsDialog_menu_phone_general", "Routing" },

			{ "settingsDialog_menu_phone_listenin", "Mithören" },

			{ "settingsDialog_menu_phone_listenin_title", "Benutzer, die mithören können" },

			{ "settingsDialog_menu_phone_ring", "Klingelton" },

			{ "settingsDialog_menu_phone_ring_title", "Klingeltöne" },

			{ "settingsDialog_menu_sms", " SMS" },

			{ "settingsDialog_menu_status", " Status" },

			{ "settingsDialog_menu_title", " Einstellungen" },

			{ "settingsDialog_phone_general_title", "Routing" },

			{ "settingsDialog_sms_title", " SMS" },

			{ "settingsDialog_status_title", " Status" },

			{ "settingsTooltip", " Einstellungen" },

			{ "showTrace", "Trace anzeigen" },

			{ "sortModeSelector_ascendingSort", " A-Z" },

			{ "sortModeSelector_decendingSort", " Z-A" },

			{ "sortModeSelector_noSort", " Nicht sortiert" },

			{ "sortModeSelector_title", " Zeilen sortieren:" },

			{ "splitFrameHorizontally", " Horizontal geteilt" },

			{ "splitFrameVertically", " Vertikal geteilt" },

			{ "start", "Start" },

			{ "statusPanel_warningDialogTitle", " Warnungen" },

			{ "syncList", "Synchronisation" },

			{ "systemTrayIcon_about", " {0} Version" },

			{ "systemTrayIcon_call", " Anruf.." },

			{ "systemTrayIcon_close", " Schließen {0}" },

			{ "systemTrayIcon_exit", " Herunterfahren {0}" },

			{ "systemTrayIcon_gotoXcc", " Öffnen {0}" },

			{ "systemTrayIcon_phoneTooltip", " {0}" },

			{ "systemTrayIcon_tooltip", " {0}" },

			{ "systemTrayIcon_warningMessageTitle", " {0}" },

			{ "tableColumnDateFilter_tipText", " Suche" },

			{ "tableColumnStringFilter_tipText", " Suche" },

			{ "tableDataNotFoundMessage", " Keine Daten gefunden" },

			{ "tableDataNotLoadedMessage",
					" <html><center><u>Klicken Sie hier für die Übersicht<br>oder setzen Sie Tabellenfilter." },

			{ "table_exportDocuments", " Exportiere Dokumente" },

			{ "table_exportDocuments_tooltip", " Dokumente in Tabelle exportieren" },

			{ "table_export_tooltip", " Exportieren der Tabellendaten in eine Datei" },

			{ "table_openWithSystem_tooltip", " Öffnen der Tabellendaten mit Excel" },

			{ "table_print_tooltip", " Tabellendaten drucken" },

			{ "table_refresh_tooltip", " Tabellendaten laden" },

			{ "tapi", "TAPI" },

			{ "tapiHost", "TAPI host" },

			{ "today", "heute" },

			{ "trace", "Trace" },

			{ "transferCompletedDialogMessage",
					"<html>Der Anruf ''{0}'' wird an ''{1}'' weitergeleitet." },

			{ "transferCompletedDialogTitle", "Weiterleitung abgeschlossen" },

			{ "transferLineNotConnectedDialogMessage", "<html>Die Leitung ''{0}'' ist nicht verbunden." },

			{ "transferLineNotConnectedDialogTitle", "\"<html>Der Anruf mit \"\"{0}'' wurde beendet.\"" },

			{ "transferLineNotFoundDialogMessage", "<html>Anruf nicht gefunden (ID: ''{0}'')." },

			{ "transferLineNotFoundDialogTitle", "Weiterleitung fehlgeschlagen" },

			{ "transferToNumber", "Weiterleiten {0} an {1}" },

			{ "underlineFontTooltip", " underlineFontTooltip" },

			{ "unknownCaller", " Unbekannt" },

			{ "unknownFormMessage", "Unbekanntes Formular: ''{0}''" },

			{ "unknownHost", " Unbekannt" },

			{ "unknownNumber", " Unbekannt" },

			{ "userMessage_emptyFieldTip", " Ihre Nachricht?" },

			{ "userName", "Benutzername" },

			{ "userStatusAtAppointment", "Termin" },

			{ "userStatusAvailable", "Anwesend" },

			{ "userStatusDoNotDisturb", "Nicht stören" },

			{ "userStatusLong_out_of_office", "Lange abwesend" },

			{ "userStatusMobileAvailable", "Mobile" },

			{ "userStatusOffline", "Keine Verbindung" },

			{ "userStatusOnThePhone", "Am Telefon" },

			{ "userStatusOnline", "Eingeloggt" },

			{ "userStatusShort_out_of_office", "Kurz abwesend" },

			{ "userStatusUnavailable", "Abwesend" },

			{ "videoConference", "Videokonferenz" },

			{ "volumeControl_tooltip", "Lautstärke lauter oder leiser" },

			{ "wallboard_agentActiveChatsColumn", "" },
			{ "wallboard_agentAnsweredCallsInboundColumn", "In" },
			{ "wallboard_agentAnsweredCallsOutboundColumn", "Out" },
			{ "wallboard_agentAnsweredCallsTotalColumn", "Total" },
			{ "wallboard_agentAverageTalkTimeColumn", "Zeit" },
			{ "wallboard_agentIdleChatsColumn", "" },
			{ "wallboard_agentNumChatSessionsColumn", "" },

			{ "warningMessageTitle", " Warnung" },

			{ "warningStatusButtonTooltip", " Warnungen" },

			{ "week", " Woche" },

			{ "windowTitleFormat", "{0} - $user" },

			{ "window_last", " Letzte bekannte Größe" },

			{ "window_maximized", " Maximiert" },

			{ "window_standard", " Standard" },

			{ "window_system", " Systemvorschlag" },

			{ "wrongPasswordException", " Ungültiger Benutzername oder Passwort" },

			{ "xccState_alertTooltip", " {0} - siehe Warnungen" },

			{ "xccState_alertTooltip_phone", " {0} - siehe Warnungen" },

			{ "xccState_errorTooltip", " {0} - siehe Fehler" },

			{ "xccState_errorTooltip_phone", " Telefon nicht registriert" },

			{ "xccState_normalTooltip", " {0} Communication Center" },

			{ "xccState_normalTooltip_phone", " {0}" },

			{ "xccState_phoneErrorTooltip", " Telefon nicht registriert" },

			{ "xccState_phoneRegisteredTooltip", " Telefon registriert" },

			{ "xccState_warningTooltip", " {0} - siehe Warnungen" },

			{ "xccState_warningTooltip_phone", " {0} - siehe Warnungen" },

			{ "xcc_aboutAction", " Über" },

			{ "xcc_aboutActionDescription", " xcc_aboutActionDescription" },

			{ "xcc_aboutActionTooltip", " Über" },

			{ "xcc_activateLineAction", " Aktivieren" },

			{ "xcc_activateLineActionDescription", " Zeile aktivieren" },

			{ "xcc_activateLineActionTooltip", " Zeile aktivieren" },

			{ "xcc_addFavoriteAction", " Zu den Favoriten hinzufügen" },

			{ "xcc_addFavoriteActionDescription", " xcc_addFavoriteActionDescription" },

			{ "xcc_addFavoriteActionTooltip", " Aktives Formular zu den Favoriten hinzufügen" },

			{ "xcc_answerLineAction", " Antwort" },

			{ "xcc_answerLineActionDescription", " xcc_answerLineActionDescription" },

			{ "xcc_answerLineActionTooltip", " xcc_answerLineActionTooltip" },

			{ "xcc_callAction", " Anruf" },

			{ "xcc_callActionDescription", " xcc_callActionDescription" },

			{ "xcc_callActionTooltip", " Telefonnummer zum Anrufen wählen" },

			{ "xcc_closeFormAction", " Formular schließen" },

			{ "xcc_closeFormActionDescription", " xcc_closeFormActionDescription" },

			{ "xcc_closeFormActionTooltip", " Aktives Formular schließen" },

			{ "xcc_closeFrameAction", " Fenster schließen" },

			{ "xcc_closeFrameActionDescription", " xcc_closeFrameActionDescription" },

			{ "xcc_closeFrameActionTooltip", " Aktive Ansicht schließen" },

			{ "xcc_copyAction", " Kopieren" },

			{ "xcc_copyActionDescription", " xcc_copyActionDescription" },

			{ "xcc_copyActionTooltip", " Kopieren" },

			{ "xcc_cutAction", "Ausschneiden" },

			{ "xcc_cutActionDescription", " xcc_cutActionDescription" },

			{ "xcc_cutActionTooltip", "Ausschneiden" },

			{ "xcc_exitAction", " Beenden" },

			{ "xcc_exitActionDescription", " xcc_exitActionDescription" },

			{ "xcc_exitActionTooltip", " Beenden" },

			{ "xcc_exportFileAction", " Exportiere.." },

			{ "xcc_exportFileActionTooltip", " Export-Datei" },

			{ "xcc_hangupAction", " Auflegen" },

			{ "xcc_hangupActionDescription", " xcc_hangupActionDescription" },

			{ "xcc_hangupActionTooltip", " Auflegen" },

			{ "xcc_helpAction", " Hilfe" },

			{ "xcc_helpActionDescription", " xcc_helpActionDescription" },

			{ "xcc_helpActionTooltip", " Hilfe" },

			{ "xcc_homeAction", "Home" },

			{ "xcc_homeActionDescription", " xcc_homeActionDescription" },

			{ "xcc_homeActionTooltip", "Startseite anzeigen" },

			{ "xcc_importFileAction", " Importiere.." },

			{ "xcc_importFileActionTooltip", " Datei importieren" },

			{ "xcc_maximizeRestoreAction", " xcc_maximizeRestoreAction" },

			{ "xcc_maximizeRestoreActionDescription", " xcc_maximizeRestoreActionDescription" },

			{ "xcc_maximizeRestoreActionTooltip", " xcc_maximizeRestoreActionTooltip" },

			{ "xcc_nextFormAction", " Vorwärts" },

			{ "xcc_nextFormActionDescription", " xcc_nextFormActionDescription" },

			{ "xcc_nextFormActionTooltip", " Nächstes Formular auswählen" },

			{ "xcc_openFormAction", " Formular öffnen" },

			{ "xcc_openFormActionTooltip", " Formular öffnen" },

			{ "xcc_openHyperlinkAction", " Öffnen" },

			{ "xcc_openHyperlinkActionTooltip", "Öffne Referenz Ansicht" },

			{ "xcc_pasteAction", " Einfügen" },

			{ "xcc_pasteActionDescription", " xcc_pasteActionDescription" },

			{ "xcc_pasteActionTooltip", " Einfügen" },

			{ "xcc_phonePreferenceDialogAction", "Einstellungen .." },

			{ "xcc_phonePreferenceDialogActionDescription", " xcc_phonePreferenceDialogActionDescription" },

			{ "xcc_phonePreferenceDialogActionTooltip", "Telefon-Einstellungen" },

			{ "xcc_previousFormAction", " Zurück" },

			{ "xcc_previousFormActionDescription", " xcc_previousFormActionDescription" },

			{ "xcc_previousFormActionTooltip", " Vorheriges Formular auswählen" },

			{ "xcc_printAction", " Drucken" },

			{ "xcc_printActionDescription", " xcc_printActionDescription" },

			{ "xcc_printActionTooltip", " Element drucken" },

			{ "xcc_putOnHoldAction", "Warteschleife" },

			{ "xcc_putOnHoldActionDescription", "Halten" },

			{ "xcc_putOnHoldActionTooltip", "Halten" },

			{ "xcc_refreshAction", " Aktualisieren" },

			{ "xcc_refreshActionDescription", " xcc_refreshActionDescription" },

			{ "xcc_refreshActionTooltip", " Formular aktualisieren" },

			{ "xcc_rejectLineAction", " Ablehnen" },

			{ "xcc_rejectLineActionDescription", " xcc_rejectLineActionDescription" },

			{ "xcc_rejectLineActionTooltip", " xcc_rejectLineActionTooltip" },

			{ "xcc_reloadAction", " xcc_reloadAktion" },

			{ "xcc_reloadActionDescription", " xcc_reloadActionDescription" },

			{ "xcc_reloadActionTooltip", " xcc_reloadActionTooltip" },

			{ "xcc_removeFavoriteActioTooltip", " Aktives Formular aus den Favoriten entfernen" },

			{ "xcc_removeFavoriteAction", " Aus Favoriten entfernen" },

			{ "xcc_removeFavoriteActionDescription", " xcc_removeFavoriteActionDescription" },

			{ "xcc_removeReferenceAction", " Entfernen" },

			{ "xcc_removeReferenceActionTooltip", " Entfernen" },

			{ "xcc_searchAction", " Suche" },

			{ "xcc_searchActionTooltip", " Suchwerte für dieses Feld" },

			{ "xcc_splitFrameAction", " Geteiltes Fenster" },

			{ "xcc_splitFrameActionDescription", " xcc_splitFrameActionDescription" },

			{ "xcc_splitFrameActionTooltip", " Aktives Fenster teilen" },

			{ "xcc_transferLineAction", " Weiterleiten" },

			{ "xcc_transferLineActionDescription", " xcc_transferLineActionDescription" },

			{ "xcc_transferLineActionTooltip", " xcc_transferLineActionTooltip" },

			{ "ixrivikVersionDialog_title", " {0} Version" },

			{ "year", " Jahr" },

			{ "yesOption", " Ja" },

	};

}
