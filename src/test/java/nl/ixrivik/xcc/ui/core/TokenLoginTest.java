package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.prefs.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;

/**
 * An automatic login with user, token and renewal token opens the main window, and the
 * renewed token pair is saved encrypted.
 */
public class TokenLoginTest {
	/**
	 * Index 0 holds the token and index 1 the renewal token, in the order issueTokens returns
	 * them.
	 */
	private static String[] tokens;

	@BeforeClass
	public static void start() throws Exception {
		tokens = Accounts.issueTokens("demo");
		ClientHarness.prepare("xcc.autologin=1", "xcc.userName=demo", "xcc.token=" + tokens[0], "xcc.renewalToken=" + tokens[1]);
		Main.main(new String[0]);
	}

	@Test
	public void tokenLoginOpensMainWindowAndRenewsTokens() throws Exception {
		ClientHarness.await("main window", ClientHarness::mainWindowShowing);
		Preferences pref = ApplicationController.getUserPreferences();
		// Stored encrypted in the user preferences, so the saved pair has to be decrypted before
		// it is compared.
		String token = MainUtil.decrypt(pref.get("xccSavedToken", ""));
		String renewal = MainUtil.decrypt(pref.get("xccSavedRenewalToken", ""));
		assertNotEquals("", token);
		assertNotEquals(tokens[0], token);
		assertNotEquals(tokens[1], renewal);
		assertEquals(token, Main.getToken());
	}
}
