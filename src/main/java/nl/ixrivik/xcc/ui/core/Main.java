/*
 * Starts the desktop client. It merges settings from parsed command-line parameters, system
 * properties and user preferences, then either logs in automatically with a saved password or
 * token pair, or shows a login dialog. Control runs main, startup, readProperties, then autostart
 * or showLoginDialog, then login or tokenLogin, saveProperties and finally
 * ApplicationController.launch. Credentials, host and database sit in static fields that the
 * instance methods and public getters share, so readProperties must run before anything reads
 * them. While automatic login keeps failing on non-login errors, a tray icon lets the user stop
 * retrying or exit, waking the waiting thread through the monitor of the Main instance.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.UnresolvedAddressException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.util.Tokens;
import nl.ixrivik.xcc.csi.corba.CorbaConnection;
import nl.ixrivik.xcc.javacompliance.JVMVersion;
import nl.ixrivik.xcc.openid.model.LoginResponse;
import nl.ixrivik.xcc.ui.csi.AccountDisabledException;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.InvalidPasswordException;
import nl.ixrivik.xcc.ui.csi.LoginException;
import nl.ixrivik.xcc.ui.csi.MultipleLoginException;
import nl.ixrivik.xcc.ui.csi.WrongPasswordException;
import nl.ixrivik.xcc.ui.laf.dialogs.LoginDialog;
import nl.ixrivik.xcc.ui.laf.dialogs.XccLoginDialog;
import nl.ixrivik.xcc.ui.laf.dialogs.XlcLoginDialog;
import nl.ixrivik.xcc.ui.util.OSDependent;

/**
 * This class is the main entry point of the application. It will control the
 * login and launch of the application. When autostart or autologin is
 * requested, either a user name and password or a user name, token and
 * renewal token must be available for an automatic login to take place.
 */
public class Main {
	/**
	 * When this parameter is present, main sets xcc.autostart to "1" so that readProperties sees
	 * it through getProperty.
	 */
	public static final String autostartParameterName = "autostart";

	/**
	 * All keys below are looked up through getProperty, so each can come from a parsed parameter,
	 * a system property or the same name prefixed with "javaws.". Most are flags where only
	 * presence counts and the value is ignored.
	 */
	static final String autoStartProperty = "xcc.autostart";
	static final String autoLoginProperty = "xcc.autologin";
	public static final String userNameProperty = "xcc.userName";
	public static final String passwordProperty = "xcc.password";
	public static final String autopasswordProperty = "xcc.autopassword";
	public static final String tokenProperty = "xcc.token";
	public static final String renewalTokenProperty = "xcc.renewalToken";
	public static final String databaseNameProperty = "xcc.databaseName";
	public static final String TenantProperty = "xcc.tenant";
	public static final String hostNameProperty = "xcc.hostName";
	public static final String noSaveSettingsProperty = "xcc.noSaveSettings";
	public static final String savePasswordProperty = "xcc.savePassword";
	public static final String showDatabaseNameProperty = "xcc.showDatabaseName";
	public static final String showHostNameProperty = "xcc.showHostName";
	public static final String hideSavePasswordProperty = "xcc.hideSavePassword";
	public static final String ignoreSettingsProperty = "xcc.ignoreSettings";
	public static final String showUncaughtExceptions = "xcc.showUncaughtExceptions";
	public static final String brandingDisabled = "xcc.brandingDisabled";
	public static final String titleFormatProperty = "xcc.titleFormat";
	public static final String secondaryCLientProperty = "xcc.secondaryClient";
	public static final String installNativeStartupDir = "xcc.installNativeStartupDir";
	public static final String classPathProperty = "xcc.classpath";
	public static final String libPathProperty = "xcc.libraryPath";
	public static final String jreHomeProperty = "xcc.jreHome";
	public static final String hideConfigurationSelectorProperty = "xcc.hideApplicationConfigurationSelector";
	public static final String applicationConfigurationProperty = "xcc.appConfiguration";
	public static final String ApplicationDefaultConfigurationProperty = "xcc.appDefaultConfiguration";

	/**
	 * Pause between automatic login retries in milliseconds, so 60000 is one minute; a tray menu
	 * action can end the wait early through notifyAll.
	 */
	private static final long AUTO_LOGIN_INTERVAL = 60000;

	private LoginDialog loginDialog;
	/**
	 * Non-null once a login succeeded. The autostart loops run while it is null, and
	 * saveProperties only acts when it is set, so it must be assigned before saveProperties is
	 * called.
	 */
	private Connection connection;

	/**
	 * Current settings, filled by readProperties and replaced by saveProperties after a successful
	 * login; hostUri is the text as entered, hostName only the host part extracted from it.
	 */
	private static String userName;
	private static String hostName;
	private static String hostUri;
	/**
	 * Set only by registerSingleInstance; stays null when WebStart is not available.
	 */
	private static URL codeBase = null;
	private static String password;
	private static String token;
	private static String renewalToken;
	private static DatabaseSpec databaseSpec;
	private static String titleFormat;
	/**
	 * Set in main from the parsed arguments; getProperty checks for null, so lookups before
	 * parsing fall through to system properties.
	 */
	private static Map<String, String> parameters;

	private boolean autoStart;
	private boolean autoLogin;
	private boolean noSaveSettings;
	private boolean savePassword;
	private boolean showDatabaseName;
	private boolean showHostName;
	private boolean hideSavePassword;
	private boolean hideConfigSelector;
	private ApplicationController.FrameConfiguration configuration;
	/**
	 * Preference saveXccPassword as read at startup; decides whether the stored password is
	 * decrypted and put into the dialog.
	 */
	private boolean passwordSaved;
	private boolean ignoreAllSettings;

	private TrayIcon trayIcon;
	/**
	 * Set from the tray menu on the event thread and checked by the autostart loop after each
	 * wait: autostartAborted ends retrying with an error, loginAborted ends it quietly.
	 */
	private boolean autostartAborted;
	private boolean loginAborted;

	static class DatabaseSpec {
		String masterDatabase = "";
		String subDatabase = null;

		/**
		 * Equality is by toString text, so a null sub and an empty sub with the same master
		 * compare equal.
		 */
		public boolean equals(Object other) {
			return other != null && toString().equals(other.toString());
		}

		public String toString() {
			if (subDatabase == null || subDatabase.isEmpty())
				return masterDatabase == null ? "" : masterDatabase;

			return (subDatabase == null ? "" : subDatabase) + '@' + (masterDatabase == null ? "" : masterDatabase);
		}

		public String toDisplayString() {
			if (masterDatabase == null || masterDatabase.isEmpty())
				return subDatabase == null ? "" : subDatabase;

			return (subDatabase == null ? "" : subDatabase) + '@' + (masterDatabase == null ? "" : masterDatabase);
		}
	};

	/**
	 * isMainClient runs before parameters is parsed, so at that point it sees only system
	 * properties. If another running instance takes over the arguments, this process exits with
	 * status 0.
	 */
	public static void main(String args[]) {
		quickAndDirtyFixForProblemWithWebStartInJava7u25();

		if (isMainClient() && callOtherInstance(args))
			System.exit(0);

		parameters = XCCCommandLineParameters.parse(args);

		// The parameter becomes a system property, so readProperties' lookup of xcc.autostart
		// finds it.
		if (hasParameter(autostartParameterName))
			System.setProperty(autoStartProperty, "1");

		Main main = new Main();
		// Secondary clients skip single-instance registration.
		if (!hasParameter(secondaryCLientProperty))
			registerSingleInstance();

		main.startup();
	}

	/**
	 * Returns true only when the installer library reports that an existing instance handled the
	 * arguments; an UnsatisfiedLinkError from the native library counts as no other instance.
	 */
	private static boolean callOtherInstance(String[] args) {
		try {
			if (new CallToInstallerLib().executeExisting(args))
				return true;
		} catch (UnsatisfiedLinkError e) {
		}
		return false;
	}

	/**
	 * The controller is created before any login step because autostart, launch and the dialog all
	 * go through ApplicationController.instance(); a resource loading failure is ignored so login
	 * can still proceed.
	 */
	private void startup() {
		OSDependent.initUI();

		readProperties();

		boolean loginProcessedByAutostart = false;
		Throwable autoStartException = null;

		ApplicationController.createInstance(configuration);
		try {
			ApplicationController.instance().loadResources();
		} catch (Exception e) {
		}

		// An autostart failure does not end startup; it is kept and shown over the login dialog.
		if (autoStart || autoLogin) {
			try {
				loginProcessedByAutostart = autostart(false);
			} catch (Throwable e) {
				autoStartException = e;
			}
		}

		// The dialog appears when autostart found no complete credential set, returned false, or
		// threw.
		if (!loginProcessedByAutostart)
			showLoginDialog(autoStartException);
	}

	/**
	 * Lookup order is parsed parameters, then the plain system property, then the
	 * "javaws."-prefixed system property, and only that last step falls back to def. Example:
	 * getProperty("xcc.hostName", "x") with nothing set returns "x", while an empty-string
	 * parameter is non-null and wins.
	 */
	public static String getProperty(String property_name, String def) {
		String value = null;
		if (parameters != null)
			value = parameters.get(property_name);
		if (value == null)
			value = System.getProperty(property_name, null);
		if (value == null)
			value = System.getProperty("javaws." + property_name, def);
		return value;
	}

	public static String getProperty(String property_name) {
		return getProperty(property_name, null);
	}

	/**
	 * The login frame is disposed first. With no connection the finally block exits with status 1.
	 * If launch throws, the error is reported when the controller exists and the process exits
	 * with status 1; a normal launch exits nothing.
	 */
	private void launch() {
		try {
			loginDialog.getFrame().dispose();
			if (connection != null) {
				loginDialog.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ApplicationController.instance().launch(connection, true);
			}
		} catch (final Throwable e) {
			if (ApplicationController.instance() != null)
				try {
					ErrorHandler.handleError(e);
				} catch (Throwable e1) {
				}
			if (connection != null)
				cleanupAndExit();
		} finally {
			if (connection == null)
				cleanupAndExit();
		}
	}

	/**
	 * Fields are prefilled from the static settings, the password only when passwordSaved. The
	 * database is shown in toDisplayString form, which getDatabaseSpec parses back on login.
	 */
	private void showLoginDialog(Throwable initializationException) {
		loginDialog = createLoginDialog();
		loginDialog.setUsername(userName);
		if (passwordSaved)
			loginDialog.setPassword(password);
		loginDialog.setHostname(hostUri);
		loginDialog.setDatabase(databaseSpec.toDisplayString());
		if (savePassword)
			loginDialog.setSavePassword(true);

		JFrame frame = loginDialog.getFrame();

		// Closing the login window exits the application through the listener.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		// Packing before setLocationRelativeTo lets the centring use the final size.
		frame.pack();
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		loginDialog.setFocus();
		frame.setVisible(true);

		// The error box is shown after the frame is visible, so showErrorMessage parents it on the
		// dialog.
		if (initializationException != null)
			showErrorMessage(XccLocale.getProductNameString("loginDialog_autoStartErrorDialogTitle"),
					getLoginErrorMessage(initializationException));
	}

	private String getLoginErrorMessage(Throwable e) {
		return loginErrorMessage(e, 0);
	}

	/**
	 * The first matching instanceof wins, so the specific login exceptions must stay ahead of
	 * LoginException and UnknownHostException ahead of IOException. Unmatched throwables recurse
	 * into their cause up to ten levels. Example: a RuntimeException wrapping UnknownHostException
	 * reaches level 1 and yields the host-not-found text.
	 */
	private String loginErrorMessage(Throwable e, int nestingLevel) {
		String message = null;
		if (e instanceof WrongPasswordException)
			message = XccLocale.getString("wrongPasswordException");
		else if (e instanceof AccountDisabledException)
			message = XccLocale.getString("accountDisabledException");
		else if (e instanceof InvalidPasswordException)
			message = XccLocale.getString("invalidPasswordException");
		else if (e instanceof LoginException)
			message = XccLocale.getString("loginException", e.getMessage());
		else if (e instanceof UnknownHostException)
			message = XccLocale.getString("loginDialog_hostNotFound", loginDialog.getHostname());
		else if (e instanceof IOException)
			message = XccLocale.getString("loginDialog_ioException");
		else if (e instanceof UnresolvedAddressException) {
			// Which message applies depends on whether the dialog holds any host name.
			String host = loginDialog.getHostname();
			if (host != null && !host.isEmpty())
				message = XccLocale.getString("loginDialog_hostNotFound", loginDialog.getHostname());
			else
				message = XccLocale.getString("loginDialog_hostNotSpecified");
		} else if (e.getCause() != null && nestingLevel < 10)
			message = loginErrorMessage(e.getCause(), ++nestingLevel);
		else {
			String msg = e.getMessage();
			// A missing or empty message is replaced by the class name so the text is never blank.
			if (msg == null || msg.isEmpty())
				msg = e.getClass().getName();
			message = XccLocale.getString("loginException", msg);
		}
		return message;
	}

	/**
	 * With no visible login frame the parent stays null and JOptionPane uses its default frame.
	 */
	private void showErrorMessage(String title, String message) {
		Component parent = null;
		if (loginDialog != null && loginDialog.getFrame().isVisible())
			parent = loginDialog.getFrame();

		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Username and password are tried first. The token route needs user name, token and renewal
	 * token all present. If neither set is complete, false is returned, so startup shows the login
	 * dialog.
	 */
	private boolean autostart(boolean closePreviousSession) throws Throwable {
		// Each check returns null when its set of values is complete, so a complete password set
		// takes precedence over a complete token set.
		if (emptyAutoStartParameters() == null)
			return autoStartUsernamePassword(closePreviousSession);
		else if (emptyAutoStartTokenParameters() == null)
			return autoStartToken(closePreviousSession);
		else {
			return false;
		}
	}

	/**
	 * Retries until a connection exists. On a multiple-login refusal the user is asked; yes
	 * restarts through autostart with previous sessions closed, no exits the controller and
	 * returns true so no dialog follows. A LoginException goes straight to startup, which shows it
	 * in the dialog. Any other failure installs the tray icon once, or rethrows if no icon can be
	 * shown, then waits up to a minute before the next attempt or stops on a tray action.
	 */
	private boolean autoStartUsernamePassword(boolean closePreviousSession) throws Throwable {
		try {
			while (connection == null) {
				try {
					connection = login(userName, password.toCharArray(), hostUri, databaseSpec, closePreviousSession);
				} catch (MultipleLoginException e) {
					if (confirmMultipleLogin(null, e))
						return autostart(true);
					else {
						ApplicationController.instance().exit();
						return true;
					}
				} catch (LoginException e) {
					throw e;
				} catch (Throwable e) {
					if (trayIcon == null) {
						try {
							if (!installTrayIcon())
								throw e;
						} catch (Throwable ex) {
							// trayIcon not supported
							ErrorHandler.log(ex);
							throw e;
						}
					}
					synchronized (this) {
						wait(AUTO_LOGIN_INTERVAL);
					}
					if (loginAborted)
						return true;
					if (autostartAborted)
						throw e;
				}
			}
		} finally {
			// Runs on success, error and abort alike, so the tray icon never outlives the retry
			// loop.
			if (trayIcon != null) {
				if (trayIcon != null)
					SystemTray.getSystemTray().remove(trayIcon);
				trayIcon = null;
			}
		}
		ApplicationController.instance().launch(connection, autoLogin);
		return true;
	}

	/**
	 * Same retry loop as the password route, using the token. After a successful login a non-empty
	 * renewal token is exchanged for a continue token, which saveProperties stores with a null
	 * password and savePassword false; saveProperties needs the connection, which is set at that
	 * point. A CsiException from the exchange is only logged and the launch goes ahead.
	 */
	private boolean autoStartToken(boolean closePreviousSession) throws Throwable {
		try {
			while (connection == null) {
				try {
					connection = tokenLogin(userName, token.toCharArray(), hostUri, databaseSpec, closePreviousSession);
					if (connection != null && renewalToken != null && !renewalToken.isEmpty()) {
						try {
							Connection.ContinueToken continueToken = connection.getContinueToken(renewalToken.toCharArray());
							if (continueToken != null)
								saveProperties(userName, hostUri, null, continueToken.token, continueToken.renewalToken, false, databaseSpec);
						} catch (CsiException e) {
							ErrorHandler.log(e);
						}
					}
				} catch (MultipleLoginException e) {
					if (confirmMultipleLogin(null, e))
						return autostart(true);
					else {
						ApplicationController.instance().exit();
						return true;
					}
				} catch (LoginException e) {
					throw e;
				} catch (Throwable e) {
					if (trayIcon == null) {
						try {
							if (!installTrayIcon())
								throw e;
						} catch (Throwable ex) {
							// trayIcon not supported
							ErrorHandler.log(ex);
							throw e;
						}
					}
					synchronized (this) {
						wait(AUTO_LOGIN_INTERVAL);
					}
					if (loginAborted)
						return true;
					if (autostartAborted)
						throw e;
				}
			}
		} finally {
			if (trayIcon != null) {
				if (trayIcon != null)
					SystemTray.getSystemTray().remove(trayIcon);
				trayIcon = null;
			}
		}
		ApplicationController.instance().launch(connection, autoLogin);
		return true;
	}

	/**
	 * Returns false when the platform has no system tray or adding the icon fails. The field is
	 * assigned before adding, so the finally blocks in the autostart loops can remove it.
	 */
	private boolean installTrayIcon() {
		if (!SystemTray.isSupported())
			return false;

		PopupMenu popup = new PopupMenu();

		MenuItem mi = new MenuItem(XccLocale.getString("loginTrayIcon_showLoginDialog"));
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Holding the monitor of Main.this is required for notifyAll; it wakes the wait in
				// the autostart loop, which then rethrows the last error so the dialog opens.
				autostartAborted = true;
				synchronized (Main.this) {
					Main.this.notifyAll();
				}
			}
		});
		popup.add(mi);

		popup.addSeparator();

		mi = new MenuItem(XccLocale.getProductNameString("loginTrayIcon_exit"));
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The process ends here with status 0, after removing the icon.
				loginAborted = true;
				if (trayIcon != null) {
					SystemTray.getSystemTray().remove(trayIcon);
					trayIcon = null;
				}
				System.exit(0);
			}
		});
		popup.add(mi);

		String tooltip = XccLocale.getProductNameString("loginTrayIcon_tooltip");
		trayIcon = new TrayIcon(IconFactory.getImage("errorAppIcon"), tooltip, popup);

		try {
			SystemTray.getSystemTray().add(trayIcon);
			return true;
		} catch (AWTException e) {
			return false;
		}
	}

	/**
	 * Returns the names of missing values separated by spaces, or null when both are present.
	 * Example: a user name with an empty password gives " password"; autostart only tests for
	 * null.
	 */
	private static String emptyAutoStartParameters() {
		StringBuilder absent = new StringBuilder();
		if (userName == null || userName.length() == 0)
			absent.append("user-name");
		if (password == null || password.length() == 0)
			absent.append(" password");
		return absent.length() == 0 ? null : absent.toString();
	}

	/**
	 * The token route needs all three values; any empty one makes the result non-null.
	 */
	private static String emptyAutoStartTokenParameters() {
		StringBuilder absent = new StringBuilder();
		if (userName == null || userName.length() == 0)
			absent.append("user-name");
		if (token == null || token.length() == 0)
			absent.append(" token");
		if (renewalToken == null || renewalToken.length() == 0)
			absent.append(" renewal-token");
		return absent.length() == 0 ? null : absent.toString();
	}

	/**
	 * A new CorbaConnection is made for each attempt, and the master and sub database go in as
	 * separate arguments.
	 */
	private static Connection login(String username, char[] userPassword, String hostname, DatabaseSpec database, boolean closePreviousSessions)
			throws CsiException {
		Connection c = new CorbaConnection();
		return c.connect(username, userPassword, database.masterDatabase, hostname, database.subDatabase, closePreviousSessions);
	}

	private static Connection tokenLogin(String username, char[] token, String hostname, DatabaseSpec database, boolean closePreviousSessions) throws CsiException {
		Connection c = new CorbaConnection();
		return c.connectToken(username, token, database.masterDatabase, hostname, database.subDatabase, closePreviousSessions);
	}

	/**
	 * Cleanup failures are swallowed so the exit with status 1 still happens.
	 */
	private static void cleanupAndExit() {
		if (ApplicationController.instance() != null)
			try {
				ApplicationController.instance().cleanup();
			} catch (Throwable e) {
			}
		System.exit(1);
	}

	private static DatabaseSpec getDatabaseSpecFromProperties(String database) {
		return getDatabaseSpecFromProperties(database, null);
	}

	private static DatabaseSpec getDatabaseSpecFromProperties(String database, String tenant) {
		if(database == null && tenant == null)
			return null;
		
		DatabaseSpec databaseSpec = new DatabaseSpec();
		if (tenant != null) {
			databaseSpec.masterDatabase = "";
			databaseSpec.subDatabase = tenant;
		} else {
			int split = database.indexOf('@');
			if (split < 0) {
				databaseSpec.subDatabase = null;
				databaseSpec.masterDatabase = database;
			} else {
				databaseSpec.subDatabase = database.substring(0, split);
				databaseSpec.masterDatabase = database.substring(split + 1);
				if (databaseSpec.subDatabase.isEmpty())
					databaseSpec.subDatabase = null;
			}
		}
		return databaseSpec;
	}

	private static DatabaseSpec getDatabaseSpec(String database) {
		DatabaseSpec databaseSpec = new DatabaseSpec();
		int split = database.indexOf('@');
		if (split < 0) {
			databaseSpec.subDatabase = database;
			databaseSpec.masterDatabase = "";
		} else {
			databaseSpec.subDatabase = database.substring(0, split);
			databaseSpec.masterDatabase = database.substring(split + 1);
		}
		if (databaseSpec.subDatabase.isEmpty())
			databaseSpec.subDatabase = null;
		return databaseSpec;
	}

	public static String getHostName() {
		return Main.hostName;
	}

	public static String getHostUri() {
		return Main.hostUri;
	}

	public static URL getCodeBase() {
		return Main.codeBase;
	}

	public static String getUserName() {
		return Main.userName;
	}

	static String getPassword() {
		return Main.password;
	}

	static String getToken() {
		return Main.token;
	}

	static String getRenewalToken() {
		return Main.renewalToken;
	}

	/**
	 * Both database getters read databaseSpec, which readProperties sets, so they are meaningful
	 * only after startup has read the settings.
	 */
	public static String getSubdatabase() {
		return Main.databaseSpec.subDatabase;
	}

	public static String getTitleFormat() {
		return Main.titleFormat;
	}

	public static String getMasterDatabase() {
		return Main.databaseSpec.masterDatabase;
	}

	/**
	 * Main and admin client are complementary except for secondary clients, which are neither:
	 * admin means noSaveSettings is present together with the XCC configuration.
	 */
	public static boolean isMainClient() {
		return !hasParameter(secondaryCLientProperty)
				&& (!hasParameter(noSaveSettingsProperty) || ApplicationController.FrameConfiguration.fromString(getProperty(applicationConfigurationProperty)) != ApplicationController.FrameConfiguration.XCC);
	}

	public static boolean isAdminClient() {
		return !hasParameter(secondaryCLientProperty) && hasParameter(noSaveSettingsProperty)
				&& ApplicationController.FrameConfiguration.fromString(getProperty(applicationConfigurationProperty)) == ApplicationController.FrameConfiguration.XCC;
	}

	/**
	 * Uses the full getProperty lookup, whereas getParameter reads only the parsed argument map.
	 */
	public static boolean hasParameter(String parameter) {
		return getProperty(parameter) != null;
	}

	public static String getParameter(String parameter) {
		return parameters.get(parameter);
	}

	/**
	 * NoClassDefFoundError is caught alongside exceptions, so running without WebStart classes
	 * only prints a line and leaves codeBase null.
	 */
	private static void registerSingleInstance() {
		try {
			codeBase = WebStart.registerSingleInstance();
		} catch (NoClassDefFoundError | Exception ex) {
			System.out.println("webstart not available");
		}
	}

	/**
	 * With ignoreSettings every value is blanked and noSaveSettings is forced on, so
	 * saveProperties writes no preferences. autoStart, autoLogin and configuration stay at their
	 * defaults, which means the dialog is shown.
	 */
	private void readProperties() {
		Preferences pref = ApplicationController.getUserPreferences();

		ignoreAllSettings = getProperty(ignoreSettingsProperty) != null;
		if (ignoreAllSettings) {
			userName = "";
			password = "";
			token = "";
			renewalToken = "";
			databaseSpec = new DatabaseSpec();
			hostUri = "";
			hostName = "";
			noSaveSettings = true;
			showDatabaseName = true;
			showHostName = true;
			return;
		}

		passwordSaved = pref.getBoolean("saveXccPassword", false);
		autoStart = getProperty(autoStartProperty) != null;
		autoLogin = getProperty(autoLoginProperty) != null;
		// The user name falls back to the stored preference, then to the operating-system user
		// name, then to "".
		userName = getProperty(userNameProperty);
		if (userName == null)
			userName = pref.get("xccUsername", System.getProperty("user.name", ""));
		// Password precedence is autopassword, then password, then the stored value, which is read
		// only when password saving was on. The stored value is encrypted under xccSavedPassword;
		// an entry under the older xccPassword key is moved there encrypted and blanked. A decrypt
		// failure leaves null, which becomes "".
		password = getProperty(autopasswordProperty);
		if (password == null)
			password = getProperty(passwordProperty);
		if (password == null) {
			if (passwordSaved) {
				String pwd = pref.get("xccSavedPassword", null);
				if (pwd == null) {
					// check for password from old storing method
					password = pref.get("xccPassword", null);
					if (password != null) {
						pref.put("xccPassword", "");
						try {
							pref.put("xccSavedPassword", MainUtil.encrypt(password));
						} catch (GeneralSecurityException e) {
							e.printStackTrace();
						}
					}
				} else
					try {
						password = MainUtil.decrypt(pwd);
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}
			}
			if (password == null)
				password = "";
		}

		// Tokens follow the same stored, migrated and encrypted pattern as the password, but are
		// read regardless of the save-password flag.
		token = getProperty(tokenProperty);
		if (token == null) {
			String tkn = pref.get("xccSavedToken", null);
			if (tkn == null) {
				// check for token from old storing method
				token = pref.get("xccToken", null);
				if (token != null) {
					pref.put("xccToken", "");
					try {
						pref.put("xccSavedToken", MainUtil.encrypt(token));
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}
				}
			} else
				try {
					token = MainUtil.decrypt(tkn);
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}
			if (token == null)
				token = "";
		}

		renewalToken = getProperty(renewalTokenProperty);
		if (renewalToken == null) {
			String renewal = pref.get("xccSavedRenewalToken", null);
			if (renewal == null) {
				// check for renewal token from old storing method
				renewalToken = pref.get("xccRenewalToken", null);
				if (renewalToken != null) {
					pref.put("xccRenewalToken", "");
					try {
						pref.put("xccSavedRenewalToken", MainUtil.encrypt(renewalToken));
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}
				}
			} else
				try {
					renewalToken = MainUtil.decrypt(renewal);
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}
			if (renewalToken == null)
				renewalToken = "";
		}

		// Database and tenant properties take precedence over the stored xccDatabase preference,
		// whose default "" yields an empty master.
		databaseSpec = getDatabaseSpecFromProperties(getProperty(databaseNameProperty), getProperty(TenantProperty));
		if (databaseSpec == null)
			databaseSpec = getDatabaseSpecFromProperties(pref.get("xccDatabase", ""));

		hostUri = getProperty(hostNameProperty);
		if (hostUri == null)
			hostUri = pref.get("xccHostname", "");
		hostName = extractHostName(hostUri);
		noSaveSettings = getProperty(noSaveSettingsProperty) != null;
		showDatabaseName = getProperty(showDatabaseNameProperty) != null;
		// The host field is also shown when no host is known, so the user can enter one.
		showHostName = getProperty(showHostNameProperty) != null || hostUri.length() == 0;
		hideSavePassword = getProperty(hideSavePasswordProperty) != null;
		savePassword = getProperty(savePasswordProperty) != null;
		if (!savePassword)
			savePassword = pref.getBoolean("saveXccPassword", false);

		// An explicit configuration property wins; otherwise the stored preference is used, with
		// the default-configuration property as its fallback. Only a non-empty value is converted.
		String config = getProperty(applicationConfigurationProperty);
		if (config == null) {
			config = getProperty(ApplicationDefaultConfigurationProperty);
			config = pref.get("configuration", config);
		}
		if (config != null && !config.isEmpty())
			configuration = ApplicationController.FrameConfiguration.fromString(config);

		hideConfigSelector = getProperty(hideConfigurationSelectorProperty) != null;
		titleFormat = getProperty(titleFormatProperty);
	}

	/**
	 * Does nothing without a connection. When settings may be persisted, each preference is
	 * written only if it differs from the current static value; the host and database only when
	 * their fields are shown. The database is stored in toString form, which readProperties parses
	 * back. The static fields are updated even when nothing is persisted.
	 */
	private void saveProperties(String newUserName, String newHostName, String newPassword, String newToken, String newRenewalToken, boolean newSavePassword,
			DatabaseSpec newDatabaseSpec) {
		if (connection != null) {
			if (!noSaveSettings && !ignoreAllSettings) {
				Preferences pref = ApplicationController.getUserPreferences();

				if (!newUserName.equals(userName))
					pref.put("xccUsername", newUserName);

				if (showHostName && !newHostName.equals(hostUri))
					pref.put("xccHostname", newHostName);

				if (showDatabaseName && !newDatabaseSpec.equals(databaseSpec))
					pref.put("xccDatabase", newDatabaseSpec.toString());

				// The flag is rewritten when it differs from either the in-memory or the stored
				// value; turning it off clears the stored password. Token logins pass false, so
				// they also switch password saving off.
				if (!hideSavePassword && (newSavePassword != savePassword || newSavePassword != pref.getBoolean("saveXccPassword", false))) {
					pref.putBoolean("saveXccPassword", newSavePassword);
					savePassword = newSavePassword;

					if (!savePassword)
						pref.put("xccSavedPassword", "");
				}

				// A null or empty new password leaves any stored password unchanged.
				if (savePassword && newPassword != null && !newPassword.isEmpty()) {
					try {
						pref.put("xccSavedPassword", MainUtil.encrypt(newPassword));
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}
				}

				// Tokens are stored only as a complete pair; otherwise both are cleared, so a
				// password login removes any stored tokens.
				if (newToken != null && !newToken.isEmpty() && newRenewalToken != null && !newRenewalToken.isEmpty()) {
					try {
						pref.put("xccSavedToken", MainUtil.encrypt(newToken));
						pref.put("xccSavedRenewalToken", MainUtil.encrypt(newRenewalToken));
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}
				} else {
					pref.put("xccSavedToken", "");
					pref.put("xccSavedRenewalToken", "");
				}
			}
			userName = newUserName;
			hostUri = newHostName;
			hostName = extractHostName(newHostName);
			databaseSpec = newDatabaseSpec;
			password = newPassword;
			token = newToken;
			renewalToken = newRenewalToken;
		}
	}

	/**
	 * Falls back to the input text when it has no URI host or cannot be parsed as a URI.
	 */
	private String extractHostName(String host_uri) {
		try {
			URI uri = new URI(host_uri);
			if (uri.getHost() == null)
				return host_uri;
			return uri.getHost();
		} catch (URISyntaxException e) {
			return host_uri;
		}
	}

	/**
	 * Login happens before saveProperties because saving requires the connection, and launch comes
	 * last because it disposes the dialog. The null check makes a repeated invocation after
	 * success do nothing. A multiple-login refusal is retried with previous sessions closed if the
	 * user agrees; any other error is logged and shown while the dialog stays open for another
	 * attempt.
	 */
	private void loginInvoked(boolean closePreviousSessions) {
		try {
			char[] passwd = loginDialog.getPassword();
			try {
				loginDialog.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if (connection == null) {
					connection = login(loginDialog.getUsername(), passwd, loginDialog.getHostname(), getDatabaseSpec(loginDialog.getDatabase()), closePreviousSessions);
					saveProperties(loginDialog.getUsername(), loginDialog.getHostname(), new String(loginDialog.getPassword()), null, null, loginDialog.savePassword(), getDatabaseSpec(loginDialog.getDatabase()));
					launch();
				}
			} finally {
				// The password characters are overwritten whether the login succeeded or failed.
				Arrays.fill(passwd, '0');
				loginDialog.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		} catch (MultipleLoginException e) {
			if (confirmMultipleLogin(loginDialog.getFrame(), e))
				loginInvoked(true);
		} catch (Throwable e) {
			ErrorHandler.handleError(e, false);
			showErrorMessage(XccLocale.getProductNameString("loginDialog_errorDialogTitle"), getLoginErrorMessage(e));
		}
	}

	/**
	 * The tenant is parsed with getDatabaseSpec, so a plain tenant name becomes the sub database
	 * with an empty master. It is saved with a null password and savePassword false.
	 */
	private void loginTokenInvoked(String userName, String token, String renewalToken, String hostname, String tenant, boolean closePreviousSessions) {
		try {
			char[] tokenChar = token.toCharArray();
			try {
				loginDialog.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if (connection == null) {
					connection = tokenLogin(userName, tokenChar, hostname, getDatabaseSpec(tenant), closePreviousSessions);
					saveProperties(userName, hostname, null, token, renewalToken, false, getDatabaseSpec(tenant));
					launch();
				}
			} finally {
				Arrays.fill(tokenChar, '0');
				loginDialog.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		} catch (MultipleLoginException e) {
			if (confirmMultipleLogin(loginDialog.getFrame(), e))
				loginTokenInvoked(userName, token, renewalToken, hostname, tenant, true);
		} catch (Throwable e) {
			ErrorHandler.handleError(e, false);
			showErrorMessage(XccLocale.getProductNameString("loginDialog_errorDialogTitle"), getLoginErrorMessage(e));
		}
	}

	/**
	 * The dialog class follows the controller's frame configuration, and both variants route their
	 * callbacks to the same methods. The XCC variant also needs at least Java 7 to show the
	 * configuration selector.
	 */
	private LoginDialog createLoginDialog() {
		String title = XccLocale.getString("loginDialog_title", XccLocale.getString("companyName"));
		Image icon = IconFactory.getImage("companyLogo");
		LoginDialog dialog;
		if (ApplicationController.instance().getFrameConfiguration() == ApplicationController.FrameConfiguration.XLC) {
			dialog = new XlcLoginDialog(title, icon, showDatabaseName, showHostName, !hideSavePassword, !hideConfigSelector) {
				public void cancelInvoked() {
					Main.cleanupAndExit();
				}

				public void loginInvoked() {
					Main.this.loginInvoked(false);
				}

				// The authentication value decrypts into a user name and token;
				// closePreviousSessions is true, so earlier sessions are closed without asking.
				protected void loginOpenIdInvoked(LoginResponse loginResponse) {
					Tokens.Token token = Tokens.decrypt_token(loginResponse.getAuthentication());
					Main.this.loginTokenInvoked(token.name, token.token, loginResponse.getRenewalToken(), loginResponse.getHost(), loginResponse.getTenant(), true);
				}

				protected void configurationSet() {
					Main.configrationChanged(this);
				}
			};
		} else {
			boolean showConfigSelector = !hideConfigSelector && JVMVersion.atLeast(JVMVersion.JavaVersion.java7);
			dialog = new XccLoginDialog(title, icon, showDatabaseName, showHostName, !hideSavePassword, showConfigSelector) {
				public void cancelInvoked() {
					Main.cleanupAndExit();
				}

				public void loginInvoked() {
					Main.this.loginInvoked(false);
				}

				protected void loginOpenIdInvoked(LoginResponse loginResponse) {
					Tokens.Token token = Tokens.decrypt_token(loginResponse.getAuthentication());
					Main.this.loginTokenInvoked(token.name, token.token, loginResponse.getRenewalToken(), loginResponse.getHost(), loginResponse.getTenant(), true);
				}

				protected void configurationSet() {
					Main.configrationChanged(this);
				}
			};
		}
		return dialog;
	}

	/**
	 * Stores the chosen configuration under the preference that readProperties reads on the next
	 * start, then informs the user; the running controller is not changed here.
	 */
	private static void configrationChanged(LoginDialog loginDialog) {
		final Preferences pref = ApplicationController.getUserPreferences();
		pref.put("configuration", loginDialog.getFrameConfiguration().name());

		String conf = loginDialog.getFrameConfiguration() == ApplicationController.FrameConfiguration.XLC ? "frameConfiguration_XLC" : "frameConfiguration_XCC";
		String msg = XccLocale.getProductNameString("configurationChanged_message", XccLocale.getString(conf));
		JOptionPane.showMessageDialog(loginDialog.getFrame(), msg, XccLocale.getString("configurationChanged_title"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * An empty client host is replaced by the localized unknown-host text. Only YES returns true,
	 * so closing the box counts as no.
	 */
	public static boolean confirmMultipleLogin(Component parent, MultipleLoginException cause) {
		String host = cause.getClientHost();
		if (host == null || host.length() == 0)
			host = XccLocale.getString("unknownHost");

		String message = XccLocale.getProductNameString("multipleLoginDialog_message", host);
		String title = XccLocale.getProductNameString("multipleLoginDialog_title");
		int option = JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		return option == JOptionPane.YES_OPTION;
	}

	// Workaround for Java Web Start 10.25 (Java 7u25): puts the context class
	// loader on the system event queue and the event dispatch thread.
	private static void quickAndDirtyFixForProblemWithWebStartInJava7u25() {
		// Does nothing unless the WebStart version string starts with "javaws-10.25".
		String webstart_version = System.getProperty("javawebstart.version");
		if (webstart_version == null || !webstart_version.startsWith("javaws-10.25")) {
			return;
		}

		// The loader is captured on the calling thread, because inside run the current thread is
		// the event dispatch thread.
		final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					try {
						// The private classLoader field of EventQueue is set by reflection; any
						// failure is printed and startup continues.
						Field field = EventQueue.class.getDeclaredField("classLoader");
						field.setAccessible(true);

						EventQueue eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
						field.set(eventQueue, classLoader);
						Thread.currentThread().setContextClassLoader(classLoader);
					} catch (Exception e) {
						System.out.println("Unable to apply 'fix' for java 1.7u25");
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
