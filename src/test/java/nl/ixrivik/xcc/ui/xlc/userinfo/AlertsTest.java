package nl.ixrivik.xcc.ui.xlc.userinfo;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.MainWindowForms;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatForm;

/**
 * A chat message waiting at login, and one that comes in later, raise the unread-messages
 * alert in the tray, which opens the messages, whose sender opens the chat; reading clears it.
 */
public class AlertsTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowForms.sendChat("anna", "demo", "Are you there?");
		MainWindowHarness.start();
	}

	private static boolean unreadAlerted() throws Exception {
		return UserAlerts.get().lookupId("unreadMessages").isAlerted();
	}

	private static String count() throws Exception {
		return UserAlerts.get().lookupId("unreadMessages").getValue();
	}

	@Test
	public void unreadMessageAlertOpensMessagesAndClearsOnReading() throws Exception {
		await("alerts", () -> UserAlerts.get() != null);
		// the warning that comes with the alerts form runs before UserAlerts listens; the count shows it
		await("count at login", () -> "1".equals(count()));
		FormFactory.showForm("UserChat?user=anna");
		await("read", () -> "0".equals(count()) && !unreadAlerted());
		MainWindowForms.sendChat("bram", "demo", "Call me");
		await("alerted", () -> unreadAlerted() && "1".equals(count()));

		// the tray button's name (the alert's text when the tray was built) shows on hover only
		clickTrayButton(name -> name.toLowerCase().endsWith("unread messages"));
		await("unread messages", () -> activeForm("UnreadMessages") != null);

		JTable table = awaitComponent(JTable.class, t -> t.getRowCount() > 0 && "bram".equals(t.getValueAt(0, 0)));
		Rectangle cell = onEdt(() -> table.getCellRect(0, 0, false));
		int x = cell.x + 3, y = (int) cell.getCenterY();
		// the table learns the cell under the pointer as it moves there
		onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false)));
		press(table, x, y, x, y);
		awaitForm(ChatForm.class);
		await("cleared", () -> !unreadAlerted() && "0".equals(count()));
	}
}
