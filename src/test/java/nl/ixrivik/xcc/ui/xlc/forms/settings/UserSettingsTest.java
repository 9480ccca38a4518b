/*
 * Walks the user settings form through its tabs, checks that toggling the transfer-confirmation
 * checkbox flips Capabilities, then catches the logout's System.exit with a temporary security
 * manager to check the exit status and the cleared server session.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.Permission;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/** The settings show the audio devices and TAPI, keep a window setting, and log out. */
public class UserSettingsTest {
	/**
	 * Set by whichever thread calls exit and read by the test thread in await, hence volatile;
	 * null until exit is attempted.
	 */
	private static volatile Integer exitStatus;

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void settingsTabsAndLogout() throws Exception {
		FormFactory.showForm("UserSettings");
		UserSettingsForm settings = awaitForm(UserSettingsForm.class);
		awaitComponent(JLabel.class, l -> "Microphone".equals(l.getText()));
		clickLink("Phone");
		awaitComponent(JLabel.class, l -> "TAPI host".equals(l.getText()));

		clickLink("Window");
		JCheckBox box = awaitComponent(JCheckBox.class, b -> "Confirm dialogue before transfer".equals(b.getText()));
		// Read before the click so the await passes whichever way the setting flips.
		boolean before = Capabilities.isShowCallTransferConfirmDialog();
		onEdt(() -> box.doClick());
		await("setting kept", () -> Capabilities.isShowCallTransferConfirmDialog() != before);

		// logging out ends the program
		clickLink("Log out");
		// checkExit records the status and throws, so the VM keeps running; the empty
		// checkPermission lets every other check pass.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exitStatus = status;
				throw new SecurityException("exit " + status);
			}
		});
		click(settings.getComponent(), XccLocale.getString("logoutButton"));
		await("exit", () -> exitStatus != null);
		// Removed so exits after this are no longer intercepted.
		System.setSecurityManager(null);
		assertNull(Accounts.user("demo").session);
		assertEquals(0, exitStatus.intValue());
	}
}
