package nl.ixrivik.xcc.ui.xlc.userinfo;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.await;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.awaitComponent;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.dialog;
import static org.junit.Assert.assertEquals;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.PhoneLineStatus;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.component.RolloverTextField;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

/** Job 19: the own personal message reaches the presence list; the override-unavailable dialog makes the line available. */
public class OwnStatusTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void ownMessageReachesPresenceList() throws Exception {
		RolloverTextField message = awaitComponent(RolloverTextField.class, f -> true);
		MainWindowHarness.onEdt(() -> {
			message.setText("In a meeting");
			message.postActionEvent();
			return null;
		});
		await("server message", () -> "In a meeting".equals(Accounts.user("demo").message));
		await("presence message", () -> "In a meeting".equals(XlcPresenceList.getPresence().getAddressableEntry("demo").getMessage()));
	}

	@Test
	public void overrideUnavailableMakesTheLineAvailable() throws Exception {
		Accounts.user("demo").status = "away";
		await("unavailable", () -> XlcPresenceList.getPresence().getAddressableEntry("demo").getStatus() == PhoneLineStatus.unavailable);
		FormFactory.showForm("OverrideUnavailable");
		await("override dialog", () -> dialog("You are unavailable") != null);
		JDialog d = dialog("You are unavailable");
		MainWindowHarness.click(d, "Become available");
		await("dialog closed", () -> dialog("You are unavailable") == null);
		assertEquals("available", Accounts.user("demo").status);
	}
}
