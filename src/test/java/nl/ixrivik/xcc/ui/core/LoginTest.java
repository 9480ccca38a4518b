package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;

/** Job 1: the login window opens, and a login with user and password opens the XLC main window. */
public class LoginTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.prepare("xcc.userName=demo");
		Main.main(new String[0]);
	}

	@Test
	public void loginOpensXlcMainWindow() throws Exception {
		JFrame login = ClientHarness.loginWindow();
		ClientHarness.login(login, "demo");
		ClientHarness.await("main window", ClientHarness::mainWindowShowing);
		assertTrue(ApplicationController.instance().getApplicationFrame() instanceof XlcApplicationFrame);
		assertNotNull(Accounts.user("demo").session);
	}
}
