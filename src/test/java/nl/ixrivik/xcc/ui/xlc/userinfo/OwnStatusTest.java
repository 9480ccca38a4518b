/*
 * Tests the user's own presence against the stub server: the personal message typed in the
 * rollover field reaches the account and the presence list, the status form follows a server-side
 * status change, and the dialog shown at login sets the status to available. Demo's status is set
 * to away before start, and the three tests share that one client.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.SessionServant;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.component.RolloverTextField;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

/**
 * The own personal message reaches the presence list; the status form shows the own status;
 * the override-unavailable dialog, opened at login for a user with a work schedule, makes the line available.
 */
public class OwnStatusTest {

	@BeforeClass
	public static void start() throws Exception {
		Accounts.user("demo").status = "away";
		MainWindowHarness.start();
	}

	@Test
	public void ownMessageReachesPresenceList() throws Exception {
		// The first RolloverTextField found is taken as the personal message field.
		RolloverTextField message = awaitComponent(RolloverTextField.class, f -> true);
		onEdt(() -> {
			message.setText("In a meeting");
			// postActionEvent fires the field's action as pressing Enter would, submitting the
			// text.
			message.postActionEvent();
		});
		await("server message", () -> "In a meeting".equals(Accounts.user("demo").message));
		await("presence message", () -> "In a meeting".equals(XlcPresenceList.getPresence().getAddressableEntry("demo").getMessage()));
	}

	@Test
	public void statusFormShowsTheOwnStatus() throws Exception {
		Accounts.user("demo").status = "busy";
		FormFactory.showForm("UserStatus");
		JComboBox<?> status = awaitComponent(JComboBox.class, c -> "Busy".equals(String.valueOf(c.getSelectedItem())));
		Accounts.user("demo").status = "dnd";
		// The stub pushes a presenceChanged notice for demo to every session, after which the open
		// combo must show the new status's text.
		SessionServant.notifyAllSessions("presenceChanged", "demo");
		await("status refreshed", () -> "Do not disturb".equals(String.valueOf(status.getSelectedItem())));
	}

	@Test
	public void overrideUnavailableMakesTheLineAvailable() throws Exception {
		await("override dialog at login", () -> dialog("You are unavailable") != null);
		click(dialog("You are unavailable"), "Become available");
		await("dialog closed", () -> dialog("You are unavailable") == null);
		assertEquals("available", Accounts.user("demo").status);
	}
}
