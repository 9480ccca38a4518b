package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.MainWindowForms;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatForm;

/**
 * A message from a colleague or a finished call enters the recent communication, which the tray button
 * unfolds; the event opens its chat, and the archive that colleague's communication; a call's event opens its call
 * form, whose number calls it again.
 */
public class RecentCommunicationTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void messageAndFinishedCallShowInUnfoldedRecentCommunication() throws Exception {
		MainWindowForms.sendChat("anna", "demo", "Lunch today?");
		await("phone", () -> PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available);
		Line line = PhoneDialer.dial("0307654321", null, null);
		PhoneSession.await(line, LineState.connected);
		line.hangUp();
		// a press and a release 3 pixels apart on the tray button still count as its click
		JLabel button = trayButton(XccLocale.getString("recentCommunication")::equals);
		onEdt(() -> {
			for (MouseListener l : button.getMouseListeners()) {
				l.mousePressed(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
				l.mouseReleased(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 8, 5, 1, false, MouseEvent.BUTTON1));
			}
		});
		JLabel call = awaitComponent(JLabel.class, l -> l.getText() != null && l.getText().contains("Call 0307654321"));
		JLabel event = awaitComponent(JLabel.class, l -> l.getText() != null && l.getText().contains("Lunch today?"));

		// the event opens its chat, and the archive link that person's communication
		press(event.getParent(), 5, 5, 5, 5);
		awaitForm(ChatForm.class);
		clickLink(XccLocale.getString("archive"));
		awaitComponent(JTable.class, t -> t.getRowCount() == 1 && "Lunch today?".equals(t.getValueAt(0, 2)));

		press(call.getParent(), 5, 5, 5, 5);
		clickLink("0307654321");
		PhoneSession.awaitLine("the call form's call", l -> l != line && "0307654321".equals(l.getDialedString()));
	}
}
