package nl.ixrivik.xcc.ui.core;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.javacompliance.JVMVersion;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneDeviceEvent;
import nl.ixrivik.xcc.phone.PhoneDeviceEventListener;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.phone.PhoneNumberCatcher;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.PhoneInformation;
import nl.ixrivik.xcc.ui.csi.SessionInformation;
import nl.ixrivik.xcc.ui.laf.DefaultIconMapping;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.laf.dialogs.InstallCallToProtocolDialog;
import nl.ixrivik.xcc.ui.util.XCCLog;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Creates UI elements, starts up required application parts and controls the application.
 */
public class ApplicationController {

	public static enum FrameConfiguration {
		XCC,
		XLC;
		
		/**
		 * Matching ignores case. Unknown text or null gives null, which
		 * resolveApplicationConfiguration turns into XLC.
		 */
		public static FrameConfiguration fromString(String version) {
			for(FrameConfiguration config: FrameConfiguration.values())
				if(config.name().equalsIgnoreCase(version))
					return config;
			return null;
		}
	};

	private static final String logFileName = "xcc";

	private static ApplicationController controller;

	private Connection connection;
	
	private SuggestionFormsManager suggestionFormsManager;
	private FormsManager formsManager;
	private ApplicationActions actions;

	private XCCLog xccLog;

	/**
	 * The system level property, if set then debugging is enabled.
	 */
	private boolean debug;

	/**
	 * State of the xcc
	 */
	private XccState xccState;

	/**
	 * Handles notifications from the XCC server
	 */
	private NotificationsHandler notificationsHandler;

	/**
	 * Listens to the connection state and stores the last received state
	 */
	private XccConnectionListener connectionStateListener;
	
	private boolean resourcesLoaded; 

	private boolean brandingSupportEnabled = false;

	/**
	 * The server version number
	 */
	private String serverVersion;

	private XccApplicationFrame xccFrame;
	
	private XlcApplicationFrame xlcFrame;
	
	private FrameConfiguration frameConfiguration;

	private ApplicationController() {
	}

	/**
	 * Only one controller may exist until cleanup clears it. The log is set up before either frame
	 * is built. If the log file cannot be opened, xccLog stays null.
	 */
	static void createInstance(FrameConfiguration frameConfiguration) {
		if (controller != null)
			throw new IllegalStateException("Application controller already running");
		ApplicationController.controller = new ApplicationController();
		controller.debug = System.getProperty("debug") != null;
		controller.frameConfiguration = resolveApplicationConfiguration(frameConfiguration);
		controller.brandingSupportEnabled = System.getProperty("xcc.brandingDisabled") == null;

		// Install log before anything else is done
		try {
			controller.xccLog = new XCCLog(logFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (controller.frameConfiguration == FrameConfiguration.XLC)
			controller.xlcFrame = new XlcApplicationFrame();
		else
			controller.xccFrame = new XccApplicationFrame();
		
		// The admin protocol is installed here, before any connection exists. On platforms other
		// than Windows and Mac no installer exists and nothing happens.
		if (Main.isAdminClient())
			controller.installAdminProtocol(controller.getCalltoInstaller());
	}

	/**
	 * Return the ApplicationController
	 */
	public static ApplicationController instance() {
		return controller;
	}

	/**
	* Returns the frame configuration. Or {@code null} if the client configuration does not matter.
	*
	* @return the configuration.
	*/
	public FrameConfiguration getFrameConfiguration() {
		return frameConfiguration;
	}

	/**
	 * Sets the frame configuration.
	 *
	 * @param config the new frame configuration.
	 */
	public void setFrameConfiguration(FrameConfiguration config) {
		// The configuration can only change before any connection exists. Setting the current
		// value again does nothing.
		if (frameConfiguration == config || connection != null)
			return;

		frameConfiguration = config;
		// The old frame must be unconfigured before it is dropped. Clearing resourcesLoaded
		// afterwards makes the next loadResources call configure the new frame.
		getApplicationFrame().unconfig();
		
		// Instantiate new frame
		if (frameConfiguration == FrameConfiguration.XLC) {
			xlcFrame = new XlcApplicationFrame();
			xccFrame = null;
		} else {
			xccFrame = new XccApplicationFrame();
			xlcFrame = null;
		}

		// Reload resources into frame
		resourcesLoaded = false;
	}

	/**
	* Returns the core frame of the application. May return {@code null} if the frame is not established yet.
	*
	* @return the application frame. May be {@code null}.
	*/
	public JFrame getFrame() {
		return getApplicationFrame().getFrame();
	}
	
	/**
	 * Returns the core frame of the application. May return {@code null} if the frame is not established yet.
	 * 
	 * @return the application frame. May be {@code null}.
	 */
	public ApplicationFrame getApplicationFrame() {
		// The XLC frame wins when both are set. This returns null only when neither frame exists.
		return xlcFrame != null ? xlcFrame : xccFrame;
	}
	
	/**
	 * Sets the visibility of the actual application frames.
	 *  
	 * @param visible {@code true} to show them, {@code false} to hide them.
	 */
	public void setFramesVisible(boolean visible) {
		if (xccFrame != null)
			xccFrame.setVisible(visible);
		if (xlcFrame != null)
			xlcFrame.setVisible(visible);
	}
	
	/**
	 * Fails if a connection is already set. reconnect is the way to swap connections on a running
	 * application.
	 */
	void launch(Connection newConnection, boolean showUI) {
		if (getConnection() != null)
			throw new IllegalStateException("xcc already running");
		if (newConnection == null)
			throw new NullPointerException("connection");
		// At this point connectionStateListener is still null on first launch, so setConnection
		// does not attach it; the listener is created and added explicitly below. setConnection
		// still sets the client space and records the server version.
		setConnection(newConnection);
		
		Runtime.getRuntime().addShutdownHook(new ShutdownThread());

		// Setup capabilities
		try {
            // Capabilities must be initialised before loadResources, which reads
            // Capabilities.getServerVersion() to decide whether the resources count as loaded.
            Capabilities.init(newConnection);
        } catch (CsiException e) {
            ErrorHandler.handleError(e);
        }

		XccLocale.initLocale(newConnection);
        FormFactory.registerDefaultFormCreators();
        ClientFormFactory.registerDefaultFormCreators();

		connectionStateListener = new XccConnectionListener();
		newConnection.addConnectionStateListener(connectionStateListener);

        // Install exception handler
		ErrorHandler.setShowUncaughtExeptions(System.getProperty("xcc.showUncaughtExceptions") != null);

		try {
			XccState.initSessionIcons(connection.getSessionInformation());
		} catch (CsiException e1) {
			e1.printStackTrace();
		}

		suggestionFormsManager = new SuggestionFormsManager(1);

		formsManager = new FormsManager(20);

		actions = new ApplicationActions();
		actions.installApplicationActions();

		xccState = new XccState();

		// Install exception handler
		ErrorHandler.setShowUncaughtExeptions(System.getProperty("xcc.showUncaughtExceptions") != null);
		Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler());
		
		loadResources();

		ApplicationFrame appFrame = getApplicationFrame();
		appFrame.create();
        new WindowHandler(appFrame);
		appFrame.setVisible(showUI);

		// Queued on the event thread, so the frame is created and shown before these slower tasks
		// run.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				delayedLaunchingTasks();
			}
		});
	}
	
	void loadResources() {
		// Init xcc
		if (!resourcesLoaded) {
			// The flag is set only once the server version is known. Without it, every later call
			// repeats the whole loading sequence.
			if (Capabilities.getServerVersion() != null)
				resourcesLoaded = true;

			// Load the default icons and the icon mapping
			IconFactory.loadDefaultIcons();
			IconFactory.loadIcons(DefaultIconMapping.getMapping());

			// Install XCC look and feel
			XCCLookAndFeel.installLookAndFeel();

			// Frame configuration
			getApplicationFrame().config();

			// Install default names
			installDefaultNames();
	
			// Get the branding for this installation (if any)
			if (isBrandingSupported()) {
                try {
                    XccUIConfiguration.install();
                } catch (Throwable e) {
                    ErrorHandler.log(e);
                }
			}
		}
	}
	
	private void installDefaultNames() {
		XccLocale.addString("productName", "Ixrivik Phone System", null);
		XccLocale.addString("companyName", "Ixrivik", null);
	}

	/**
	 * The order matters. registerPhone creates the phone, and initializeFromPreferences returns
	 * early when Phone.get() is null. Servers whose version starts with "7" skip the Exchange
	 * subscription check.
	 */
	private void delayedLaunchingTasks() {
		installSystemTray();
		registerPhone();
		installNotificationsHandler();
		installNumberCatch();
		initializeFromPreferences();
		installGCKeepAlive();
		callStartupPhoneNumber();
		openStartupForm();
		initOutlook();
		showLicenseExpirationWarning();
		showNewUpdateAvailable();
		String serverVersion = Capabilities.getServerVersion();
		if(serverVersion != null && serverVersion.startsWith("7"))
			return;
		checkExchangeSubscriptionExpired();		
	}
	
	/**
	 * Java 5 and 6 always get XCC whatever was asked for. Otherwise a null request becomes XLC and
	 * any other value is kept.
	 */
	private static FrameConfiguration resolveApplicationConfiguration(FrameConfiguration frameConfiguration) {
		// Always enforce XCC with java 5 and 6
		if (JVMVersion.get() == JVMVersion.JavaVersion.java5 || JVMVersion.get() == JVMVersion.JavaVersion.java6)
			frameConfiguration = FrameConfiguration.XCC;
		else if (frameConfiguration == null)
			frameConfiguration = FrameConfiguration.XLC;

		return frameConfiguration;
	}
	
	private static void initOutlook() {
		try {
			Outlook.checkOutlook();
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Show a popup window and a state event in case the license has expired.
	 */
	private static void showLicenseExpirationWarning() {
		// The dialog is shown first. The state event is queued on the event thread.
		if (Capabilities.isLicenseExpired()) {
			final String message = XccLocale.getString("licenseExpirationMessage");

			MessageDialog.showWarning(message);

			final XccState xstate = controller.getXccState();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					xstate.addEvent("licenseExpirationMessage", message, XccState.State.WARNING);
				}
			});
		}
	}
	
	private static void showNewUpdateAvailable() {
		// Show a pop up window to notify the user that a new update is available but not planned
		if (Capabilities.isNewUpdateAvailable()) {
			final String message = XccLocale.getString("lastUpdateNotPlanned");

			MessageDialog.showWarning(message);

			final XccState xstate = controller.getXccState();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					xstate.addEvent("licenseExpirationMessage", message, XccState.State.ALERT);
				}
			});
		}
	}
	
	private static void checkExchangeSubscriptionExpired() {
		// Only react on XLC
		FrameConfiguration frameConfig = ApplicationController.instance().getFrameConfiguration();
		if (frameConfig.name().equals("XCC"))
			return;

		// Only show dialog when the subscription has expired
		if (Capabilities.isExchangeV2SubscriptionExpired()) {
			ParameterizedId formId = new ParameterizedId(XccUtil
					.parseFormIdParmater("confirmExchangeSubscription"));
			formId.addProperty("exchangeSubscriptionLabel", "exchangeSubscriptionExpired");
			if (formId != null)
				FormFactory.showForm(formId.format());
		}
	}

	/**
	 * Opens the startup form as passed on the command line.
	 */
	private static void openStartupForm() {
		String formId = XccUtil.parseFormIdParmater(Main.getParameter("formId"));
		if (formId != null)
			FormFactory.showForm(formId);
	}

	/**
	 * Automatically calls the number specified under the 'call' paramater in this application's startup parameters.
	 */
	private static void callStartupPhoneNumber() {
		String number = Main.getParameter("call");
		// A null or empty number dials nothing.
		if (number != null && !number.isEmpty())
            PhoneDialer.dialOnRegistration(number, PhoneDialer.ConfirmCallType.DO_CONFIRM_CALL);
	}

	/*
	 * Installs a simple timer which every 60 seconds runs the garbage collector but only if not any of the application's
	 * windows are focused.
	 */
	private static void installGCKeepAlive() {
		ActionListener gc = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean isActive = false;
				for (Frame frame : Frame.getFrames()) {
					if (frame.isActive()) {
						isActive = true;
						break;
					}
				}
				// Collection runs only while no application frame is active.
				if (!isActive)
					System.gc();
			}
		};

		// 1000 * 60 = 60000 ms, so the check runs once a minute.
		Timer timer = new Timer(1000 * 60, gc);
		timer.setRepeats(true);
		timer.start();
	}


	/**
	 * Installs the application level number catch.
	 */
	private static void installNumberCatch() {
		if (!Capabilities.isNumberCatchEnabled())
			return;

		try {
			PhoneNumberCatcher.start();
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Installs a notifications handler. Also, installs any handlers registered to the application's frame.
	 */
	private void installNotificationsHandler() {
		try {
			// The second argument evaluates to 300. reconnect comes here too, so the frame's
			// handlers survive a reconnect.
			notificationsHandler = new NotificationsHandler(getConnection().getNotificationListener(), 30000 / 100);

			if (xlcFrame != null) {
				Iterator<Map.Entry<String, NotificationsHandler.NotificationHandler>> iter = xlcFrame
						.getNotificationsHandlers().entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, NotificationsHandler.NotificationHandler> entry = iter.next();
					notificationsHandler.registerHandler(entry.getKey(), entry.getValue());
				}
			}
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Installs a system tray icon, if supported by current OS and JVM.
	 */
	private void installSystemTray() {
		try {
			// The system tray is not installed on Java 5.
			if (JVMVersion.get() != JVMVersion.JavaVersion.java5) {
				XccSystemTrayIcon.install();
				String tooltip = getSessionProperty("xcc.systemTrayTooltip");
				if (tooltip != null)
					XccSystemTrayIcon.get().setTooltip(tooltip);
			}
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Unlike launch, this accepts an existing connection and replaces it. It then refreshes the
	 * frame, closes inactive forms and replaces the notifications handler.
	 */
	void reconnect(Connection newConnection) {
		if (newConnection == null)
			throw new NullPointerException("connection");
		setConnection(newConnection);

		try {
			getApplicationFrame().refresh();
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}
		getFormsManager().closeInactiveForms();

		notificationsHandler.stop();
		installNotificationsHandler();
	}

	/**
	 * Register phone device capabilities. If the server informs the capability of the phone information module the
	 * phone will be connected to the PBX.
	 */
	private void registerPhone() {
		if (!Capabilities.isPhoneEnabled())
			return;

		try {
			PhoneInformation phoneInfo = getConnection().getPhoneInformation();

			// With an empty phone user or secret, no phone is created. The user gets a state error
			// event and a warning dialog instead.
			if (phoneInfo.getPhoneUser().length() == 0 || phoneInfo.getPhoneSecret().length() == 0) {
				String title = XccLocale.getString("noPhoneInfoTitle");
				String message = XccLocale.getString("noPhoneInfoMessage");
				getXccState().addEvent(XccState.phoneErrorEventId, XccLocale.getString("xccState_phoneErrorTooltip"), XccState.State.ERROR);
				JOptionPane.showMessageDialog(getFrame(), message, title, JOptionPane.WARNING_MESSAGE);
                return;
			}

			PhoneHandler.createInstance(phoneInfo);
			Phone.get().getPhoneDeviceHandler().addPhoneDeviceEventListener(new PhoneDeviceFocusListener());

			getApplicationFrame().attachPhone();

			// The phone is made passive only when the "phoneActive" session property is exactly
			// "0".
			Phone.get().setPassive(!getBooleanSessionProperty("phoneActive"));
			Phone.get().setCallParkingNumber(getSessionProperty("callParkingNumber"));

			if (Main.isMainClient())
				installCallto(getCalltoInstaller());
		} catch (Throwable e) {
			ErrorHandler.handleError(new Exception("Failed to register phone", e));
		}
	}

	private CalltoInstaller getCalltoInstaller() {
		CalltoInstaller callToProtocol = null;

		if (OperatingSystem.isWindows())
			callToProtocol = new WindowsCalltoProtocol();
		else if (OperatingSystem.isMac())
			callToProtocol = getMacCalltoProtocol();
		
		return callToProtocol;
	}

	private void installCallto(final CalltoInstaller callToProtocol) {
		if(callToProtocol == null)
 			return;

		// The dialog is offered only when the call returns false and the user has not turned off
		// the "checkCallToProtocol" preference, which defaults to true.
		if (!callToProtocol.setCalltoProtocol(false)
				&& getUserPreferences().getBoolean("checkCallToProtocol", true)) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					new InstallCallToProtocolDialog(callToProtocol).getDialog(getFrame()).setVisible(true);
				}
			});
		}
	}

	private void installAdminProtocol(final CalltoInstaller callToProtocol) {
		if(callToProtocol == null)
			return;
		
		callToProtocol.setAdminProtocol();
	}

	private CalltoInstaller getMacCalltoProtocol() {
		// Under Web Start no callto installer is used.
		if(System.getProperty("jnlpx.home") != null) {
			logInfo("Webstart detected jnlpx.home = " + System.getProperty("jnlpx.home", "<null>"));
			return null;
		}
		
		try {
			// The class is looked up by name, so a missing class or a failed constructor yields
			// null instead of an exception.
			Class<?> install_class = Class.forName("nl.ixrivik.xcc.java11.MacCallToInstaller");
			return (CalltoInstaller) install_class.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			logSevere("Install of callto handler failed");
			logSevere(e);
			return null;
		}
	}

	public static CalltoInstaller.CalltoHandler getCalltoHandler() {
		return new JNLPHandler();
	}

	/**
	 * Initialize application parameter from the user's preferences.
	 */
	private static void initializeFromPreferences() {
		try {
			Phone phone = Phone.get();
			if (phone == null)
				return;

			Preferences pref = getUserPreferences();

			// Set ring tones
			try {
				String ringTone = pref.get("externalRingtone", null);
				if (ringTone != null && ringTone.length() > 0)
					phone.setExternalRingTone(new File(ringTone));
				ringTone = pref.get("internalRingtone", null);
				if (ringTone != null && ringTone.length() > 0)
					phone.setInternalRingTone(new File(ringTone));
			} catch (Throwable e) {
				ErrorHandler.handleError(e);
			}

			// The mute settings are only ever switched on here. A false preference leaves the
			// phone's current setting alone.
			if (pref.getBoolean("muteRingDevice", false))
				phone.setMuteRingTone(true);

			if (pref.getBoolean("mutePhoneDeviceRinger", false))
				phone.setPhoneDeviceRingerEnabled(false);

			// An empty stored device name is treated as unset and passed on as null.
			String inputDev = pref.get("audioInputDevice", null);
			if (inputDev != null && inputDev.length() == 0)
				inputDev = null;
			String outputDev = pref.get("audioOutputDevice", null);
			if (outputDev != null && outputDev.length() == 0)
				outputDev = null;
			phone.setAudioDevices(inputDev, outputDev);
			phone.setAutoInputLevel(pref.getBoolean("autoInputLevel", true));

			String ringDev = pref.get("ringToneDevice", null);
			if (ringDev != null && ringDev.length() > 0)
				phone.setRingToneDevice(ringDev);

			if (pref.getBoolean("muteWarningToneSecondCall", false))
				Phone.get().setMuteWarnToneSecondIncomingCall(true);

		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Application shutdown. Stops processing, closes the frames, stores the preferences and removes the system tray
	 * icon.
	 */
	void cleanup() {
		// Processing stops first, which logs out and clears the connection. Only then are the
		// frames closed and the preferences flushed.
		stopProcessing();
		
		if (xlcFrame != null)
			xlcFrame.close();
		if (xccFrame != null)
			xccFrame.close();

		try {
			getUserPreferences().flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}

		try {
            if (XccSystemTrayIcon.get() != null)
                XccSystemTrayIcon.get().remove();
		} catch (Throwable e) {
			ErrorHandler.log(e);
		}

        // Clearing the instance lets createInstance run again.
        ApplicationController.controller = null;
	}

	/**
	 * Stops all internal application processing.
	 */
	void stopProcessing() {
		// Stop catching numbers
		try {
			PhoneNumberCatcher.stop();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Stop phone receiver
		try {
			if (Phone.get() != null)
				Phone.get().shutdown();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Stop notification handler
		try {
			if (getNotificationsHandler() != null) {
				getNotificationsHandler().stop();
				notificationsHandler = null;
			}
		} catch (Throwable e1) {
			e1.printStackTrace();
		}

		// Logout
		try {
			if (getConnection() != null) {
				getConnection().logout();

				connection = null;
			}
		} catch (Throwable e) {
			ErrorHandler.log(e);
		}
	}

	/**
	 * Exits the application but first asks the user for confirmation in case there are running calls.
	 */
	public void exit() {
		if (!checkRunningCallsOnExit())
			return;

		// Release the focus from the focused component
		FocusManager.getCurrentManager().clearGlobalFocusOwner();

		// Store the window size if the last size is to be remembered
		Preferences pref = getUserPreferences();
		// An unknown stored value falls back to the system size. The size is written back only
		// when the user chose "last".
		XlcApplicationFrame.WindowSize selectedSize = XlcApplicationFrame.WindowSize.fromString(pref.get("windowSize",
				XlcApplicationFrame.WindowSize.system.name()));
		if (selectedSize == XlcApplicationFrame.WindowSize.last) {
			JFrame frame = getFrame();
			Dimension size = frame.getSize();
			int extendedState = frame.getExtendedState();
			// A maximized axis is stored as the name of the maximized size rather than a pixel
			// count. For example, MAXIMIZED_HORIZ stores that name as the width and the real
			// height in pixels.
			if (extendedState == Frame.MAXIMIZED_BOTH) {
				pref.put("windowSizeWidth", XlcApplicationFrame.WindowSize.maximized.name());
				pref.put("windowSizeHeight", XlcApplicationFrame.WindowSize.maximized.name());
			} else if (extendedState == Frame.MAXIMIZED_HORIZ) {
				pref.put("windowSizeWidth", XlcApplicationFrame.WindowSize.maximized.name());
				pref.putInt("windowSizeHeight", size.height);
			} else if (extendedState == Frame.MAXIMIZED_VERT) {
				pref.putInt("windowSizeWidth", size.width);
				pref.put("windowSizeHeight", XlcApplicationFrame.WindowSize.maximized.name());
			} else {
				pref.putInt("windowSizeWidth", size.width);
				pref.putInt("windowSizeHeight", size.height);
			}
		}

		// Run the application shutdown
		cleanup();

		System.exit(0);
	}

	/*
		Delegate methods for the application.
	*/

	public Connection getConnection() {
		return connection;
	}

	void setConnection(Connection newConnection) {
		// The state listener is moved from the old connection to the new one, so only the current
		// connection reports state. It is skipped while the listener is still null.
		if (connection != null && connectionStateListener != null)
			connection.removeConnectionStateListener(connectionStateListener);
		connection = newConnection;
		if (connection != null && connectionStateListener != null)
			connection.addConnectionStateListener(connectionStateListener);
		if (connection != null) {
			if (getFrameConfiguration() == FrameConfiguration.XLC) {
				try {
					connection.setClientSpace("xlc");
				} catch (CsiException e) {
					ErrorHandler.handleError(e, false);
				}
			}

			// Check for changed server version
			try {
				// A null or empty version is ignored and the previously stored one is kept. The
				// mismatch dialog appears only when an earlier version was known and differs,
				// which means on a reconnect and never on the first connection.
				String newVersion = connection.getServerVersion();
				if (newVersion != null && newVersion.length() > 0) {

					// Show dialog box of version changes
					if (serverVersion != null && !newVersion.equals(serverVersion))
						JOptionPane.showMessageDialog(getFrame(), XccLocale
								.getString("serverVersionMismatchMessage"), XccLocale
								.getString("serverVersionMismatchTitle"), JOptionPane.WARNING_MESSAGE);

					serverVersion = newVersion;
				}
			} catch (CsiException e) {
				ErrorHandler.handleError(e, false);
			}
		}
	}

	public String getSessionProperty(String key) {
		try {
			SessionInformation sysInfo = connection.getSessionInformation();

			if (sysInfo == null)
				return null;

			return sysInfo.getProperty(key);
		} catch (Throwable e) {
			ErrorHandler.handleError(e, false);
			return null;
		}
	}

	public boolean getBooleanSessionProperty(String key) {
		// Only the literal "0" counts as false. A missing property, a null session or a lookup
		// error yields null, which reads as true. For example, an absent "phoneActive" leaves the
		// phone not passive.
		return !"0".equals(getSessionProperty(key));
	}

	public Action getAction(ApplicationActions.ActionType type) {
		return actions.getAction(type);
	}

	SuggestionFormsManager getSuggestionFormsManager() {
		return suggestionFormsManager;
	}

	FormsManager getFormsManager() {
		return formsManager;
	}

	/**
	 * Returns this application's JVM debugging state.
	 */
	public boolean isInDebugMode() {
		return debug;
	}

	/**
	 * Returns true if advanced branding is supported and enabled.
	 */
	public boolean isBrandingSupported() {
		return brandingSupportEnabled;
	}

	/**
	 * Returns the notifications handler.
	 */
	public NotificationsHandler getNotificationsHandler() {
		return notificationsHandler;
	}

	private File applicationDir;

	/**
	 * Get the "ixrivik" directory in the application data directory, falling back to the user's home directory. The
	 * directory is created if it does not exist.
	 *
	 * @return the application directory.
	 */
	public File getApplicationDirectory() {
		if (applicationDir == null) {
			// Candidates are tried in order: the "xcc.log.dir" property, then the "localappdata"
			// and "appdata" environment variables. A candidate that is not an existing directory
			// falls back to "user.home". The result is cached after the first call.
			String appldir = System.getProperty("xcc.log.dir");
			if (appldir == null)
				appldir = System.getenv("localappdata");
			if (appldir == null)
				appldir = System.getenv("appdata");
			if (appldir != null) {
				if (!(new File(appldir).isDirectory()))
					appldir = null;
			}
			if (appldir == null)
				appldir = System.getProperty("user.home");

			applicationDir = new File(appldir, "ixrivik");
			if(!applicationDir.exists())
				applicationDir.mkdirs();
		}
		return applicationDir;
	}

	/**
	 * Returns the xcc's state.
	 */
	public XccState getXccState() {
		return xccState;
	}

	public Logger getLogger() {
		return xccLog.logger();
	}

	public static void logInfo(String message) {
		controller.getLogger().info(message);
	}

	public static void logWarning(String message) {
		controller.getLogger().warning(message);
	}

	public static void logSevere(String message) {
		controller.getLogger().severe(message);
	}

	public static void logSevere(Throwable e, String message) {
		controller.getLogger().log(Level.SEVERE, message, e);
	}

	public static void logSevere(Throwable e) {
		logSevere(e, e.getMessage());
	}

	/**
	 * Get the user's preferences for xcc.
	 *
	 * @return java.util.prefs.Preferences instance of the user preferences of xcc.
	 */
	public static Preferences getUserPreferences() {
		// All preferences live in the user node of the UserPreferences class's package.
		return Preferences.userNodeForPackage(UserPreferences.class);
	}

	public void closeForm(String instanceId) {
		getFormsManager().closeForm(instanceId);
	}

	private void handleFrameClosing(ApplicationFrame frame) {
		// With a tray icon, closing the window only hides it. Without one, closing the window
		// exits the application after the running-call check.
		if (XccSystemTrayIcon.get() != null) {
			/*
			 * Clear global focus owner before hiding the frame.
			*/
			FocusManager.getCurrentManager().clearGlobalFocusOwner();
			frame.setVisible(false);
		} else
			exit();
	}

	private class WindowHandler extends WindowAdapter {
		private ApplicationFrame applicationFrame;

		public WindowHandler(ApplicationFrame applicationFrame) {
			this.applicationFrame = applicationFrame; 
			applicationFrame.getFrame().addWindowListener(this);
		}

		public void windowClosing(WindowEvent e) {
			handleFrameClosing(applicationFrame);
		}

		/**
		 * The window is fully revalidated and repainted on every activation.
		 */
		public void windowActivated(WindowEvent e) {
			Window frame = e.getWindow();
			frame.invalidate();
			frame.validate();
			frame.repaint();
		}
	}

	/**
	 * Shows a confirmation dialog that warns the user of any currently running calls.
	 *
	 * @return <tt>true</tt> if the user clicked yes to close the running calls or there're not any; false if
	 *  the user clicked no or closed the dialog.
	 */
	private boolean checkRunningCallsOnExit() {
		Phone phone = Phone.get();
		if (phone == null)
			return true;

		boolean noCalls = true;
		for (Line line : phone.getLines()) {
			Line.LineState state = line.getState();
			// Any line that is connected, dialing, incoming, initial or ringing counts as a
			// running call and triggers the confirmation.
			if (state == Line.LineState.connected ||
					state == Line.LineState.dialing ||
					state == Line.LineState.incoming ||
					state == Line.LineState.initial ||
					state == Line.LineState.ringing
					) {
				noCalls = false;
				break;
			}
		}

		if (noCalls)
			return true;

		int ret = JOptionPane.showConfirmDialog(
				getFrame(),
				XccLocale.getProductNameString("exitDialog_hangupRunningCallsMessage"),
				XccLocale.getString("exitDialog_hangupRunningCallsTitle"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);

		// Closing the dialog counts as "no", so the application keeps running.
		return ret == JOptionPane.YES_OPTION;
	}

	private class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

		/**
		 * Adds the exception to the xcc log.
		 */
		public void uncaughtException(Thread t, Throwable e) {
			ErrorHandler.handleError(e, false);
		}

	}

	private class ShutdownThread extends Thread {

		@Override
		public void run() {
			try {
				if (Phone.get() != null)
					Phone.get().shutDownForced();

				if (getConnection() != null) {
					getConnection().logout();

					// Cleared after logout so this hook and stopProcessing never both log out the
					// same connection.
					connection = null;

					// Halting skips any other shutdown hooks and happens only when a connection
					// was still open here. After exit(), cleanup has already logged out and
					// cleared the connection, so this hook just shuts the phone down and returns.
					Runtime.getRuntime().halt(0);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private class PhoneDeviceFocusListener implements PhoneDeviceEventListener {

		public void clearPressed(PhoneDeviceEvent e) {
			// Nothing
		}

		public void digitPressed(PhoneDeviceEvent e) {
			// Nothing
		}

		public void focusPressed(final PhoneDeviceEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getApplicationFrame().setVisible(true);
                }
            });
			// The event is consumed once the frame has been queued to show.
			e.consume();
		}

		public void offhookPressed(PhoneDeviceEvent e) {
			// Nothing
		}

		public void onhookPressed(PhoneDeviceEvent e) {
			// Nothing
		}

	}

}
