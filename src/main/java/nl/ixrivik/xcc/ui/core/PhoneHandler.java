/*
 * Holds the one phone session, which createInstance builds from the given phone information.
 * Building it sets up the phone subsystem, registers the account, creates the calls window and may
 * start TAPI. Registration events are passed to the Swing thread, where they update the shared
 * static phoneState and the status indicator.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Window;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.Registration;
import nl.ixrivik.xcc.phone.RegistrationEventListener;
import nl.ixrivik.xcc.ui.callsdialog.XCCPhoneCallsWindow;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.PhoneInformation;
import nl.ixrivik.xcc.ui.tapi.TapiManager;
import nl.ixrivik.xcc.ui.xlc.callsview.XLCPhoneCallsWindow;
import nl.ixrivik.xcc.ui.xlc.video.VideoManager;

public class PhoneHandler {
	public enum PhoneState {
		notSupported,
		notRegistered,
		available
	}
	
	/**
	 * Stays notSupported until createInstance runs the constructor.
	 */
	private static PhoneState phoneState = PhoneState.notSupported;
	private static PhoneHandler phoneHandler;
	private Registration reg;
	private PhoneCallsWindow phoneCallsWindow;
	
	/**
	 * Later calls keep the first instance and ignore their phoneInfo.
	 */
	public static void createInstance(PhoneInformation phoneInfo) {
		if (phoneHandler == null) {
			phoneHandler = new PhoneHandler(phoneInfo);
		}
	}
	
	/**
	 * Returns null until createInstance has been called.
	 */
	public static PhoneHandler get() {
		return phoneHandler;
	}
	
	public static PhoneState getPhoneState() {
		return phoneState;
	}
	
	private PhoneHandler(PhoneInformation phoneInfo) {
		// The status shows the error state from the start, until the listener reports a
		// registration.
		setPhoneState(PhoneState.notRegistered);
		
		// Create the phone subsystem instance.
		Phone.createInstance();
		reg = Phone.get().getActiveRegistration();

		// The listener is attached before registerAccount, so it can receive the state changes
		// that the account registration causes.
		reg.registerRegistrationEventListener(new PhoneRegistrationListener());

		String hostname = phoneInfo.getPhoneServer();
		// An empty server name falls back to the application's own host name.
		if (hostname.length() == 0) {
			hostname = Main.getHostName();
		}

		// Register the extension with the given phone server.
		Phone.get().registerAccount(phoneInfo.getPhoneUser(),
				phoneInfo.getPhoneSecret(),
				hostname,
				phoneInfo.getCallerName(),
				phoneInfo.getCallerNr());
		
		phoneCallsWindow = createPhoneCallsWindow();
		
		// Initializes the singleton, so that it will be registered.
		VideoManager.getInstance();
		
		// Now that the phone subsystem is enabled let's check if we should start
		// with TAPI too.
		// we check that TAPI is enabled and we are connected to XLC only.
		if (Capabilities.isTapiEnabled()
				&& ApplicationController.instance()
							  	        .getFrameConfiguration() == ApplicationController.FrameConfiguration.XLC)
		{
			TapiManager tapiManager = TapiManager.getInstance();
			Preferences pref = ApplicationController.getUserPreferences();
			
			if (pref.getBoolean(UserPreferences.tapiEnabled, false)) {
				try {
					tapiManager.startServer(pref);
				} catch (CsiException | IOException e) {
					ErrorHandler.handleError(e);
					JOptionPane.showMessageDialog(ApplicationController.instance().getFrame(), "TAPI failed to start: " + e.getMessage());
				}
			}
		}
	}
	
	private class PhoneRegistrationListener implements RegistrationEventListener {
		@Override
		public void stateChangedEvent(Registration registration, final Registration.RegistrationState state) {
			// Events may arrive off the Swing thread, so the state and status update is queued
			// onto it.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					PhoneHandler.setPhoneState(phoneStateFromRegState(state));
				}
			});
		}
	}

	public PhoneCallsWindow getPhoneCallsWindow() {
		return phoneCallsWindow;
	}

	/**
	 * Any state other than notRegistered swaps the error event for the registered one.
	 */
	private static void showRegistrationStatus(PhoneState state) {
		ApplicationController ctrl =  ApplicationController.instance();
		
		if (state == PhoneState.notRegistered) {
			ctrl.getXccState().removeEvent(XccState.phoneRegisteredEventId);
			ctrl.getXccState().addEvent(XccState.phoneErrorEventId,
										XccLocale.getString("xccState_phoneErrorTooltip"),
										XccState.State.ERROR);
		} else {
			ctrl.getXccState().removeEvent(XccState.phoneErrorEventId);
			ctrl.getXccState().addEvent(XccState.phoneRegisteredEventId,
										XccLocale.getString("xccState_phoneRegisteredTooltip"),
										XccState.State.NORMAL);
		}
	}
	
	/**
	 * Every registration state except registered maps to notRegistered.
	 */
	private static final PhoneState phoneStateFromRegState(Registration.RegistrationState state) {
		if (state == Registration.RegistrationState.registered) {
			return PhoneState.available;
		}
		return PhoneState.notRegistered;
	}
	
	private static void setPhoneState(PhoneState state) {
		phoneState = state;
		
		showRegistrationStatus(phoneState);
	}
	
	/**
	 * An XCC frame gets the XCC calls window and any other frame gets the XLC one; each window is
	 * centred on the screen.
	 */
	private static final PhoneCallsWindow createPhoneCallsWindow() {
		ApplicationController ctrl = ApplicationController.instance();
		PhoneCallsWindow callsWindow;
		
		if (ctrl.getFrameConfiguration() == ApplicationController.FrameConfiguration.XCC) {
			callsWindow = new XCCPhoneCallsWindow();
		} else {
			callsWindow = new XLCPhoneCallsWindow();
		}
		Window window = callsWindow.getWindow();
		window.setLocationRelativeTo(null);
		
		return callsWindow;
	}
}
