package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;

/**
 * The login window opens, and a login with user and password opens the XLC main window.
 * With "remember my password" the password is saved encrypted after the login, and the
 * next start reads it back.
 */
public class RememberPasswordTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.prepare("xcc.userName=demo");
		Main.main(new String[0]);
	}

	@Test
	public void loginOpensXlcMainWindowAndPasswordIsSavedEncryptedAndReadBack() throws Exception {
		JFrame login = ClientHarness.loginWindow();
		String remember = XccLocale.getString("loginDialog_rememberPassword");
		SwingUtilities.invokeAndWait(() -> ClientHarness.find(login, JCheckBox.class, c -> remember.equals(c.getText())).setSelected(true));
		ClientHarness.login(login, "demo");
		ClientHarness.await("main window", ClientHarness::mainWindowShowing);
		assertTrue(ApplicationController.instance().getApplicationFrame() instanceof XlcApplicationFrame);
		assertNotNull(Accounts.user("demo").session);

		Preferences pref = ApplicationController.getUserPreferences();
		String saved = pref.get("xccSavedPassword", "");
		assertNotEquals("", saved);
		assertNotEquals("demo", saved);

		// The next start: Main reads its settings afresh.
		Field password = Main.class.getDeclaredField("password");
		password.setAccessible(true);
		password.set(null, null);
		Method readProperties = Main.class.getDeclaredMethod("readProperties");
		readProperties.setAccessible(true);
		readProperties.invoke(new Main());
		assertEquals("demo", Main.getPassword());
	}
}
