package nl.ixrivik.xcc.ui.xlc.userinfo;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.await;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.awaitComponent;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.find;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.onEdt;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/**
 * The tray's navigation buttons open the video conferences, synchronization, planned calls and scheduled SMS; an SMS
 * sent for later from a colleague's person form is one of the scheduled.
 */
public class UserTrayTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	/** Clicks a tray button; its name shows on hover only. */
	private static void clickButton(String key) {
		JLabel button = onEdt(() -> find(ApplicationController.instance().getFrame(), JLabel.class,
				l -> XccLocale.getString(key).equals(l.getText())));
		onEdt(() -> {
			for (MouseListener l : button.getMouseListeners())
				l.mouseClicked(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	private static Form form(String id) {
		for (Form f : ApplicationController.instance().getApplicationFrame().getActiveForms())
			if (f.getUIForm().getId().startsWith(id))
				return f;
		return null;
	}

	private static void awaitRow(int column, String value) throws InterruptedException {
		awaitComponent(JTable.class, t -> t.getRowCount() > 0 && value.equals(t.getValueAt(0, column)));
	}

	@Test
	public void buttonsOpenTheirFormsAndAnSmsForLaterIsScheduled() throws Exception {
		clickButton("videoConference");
		await("video conferences", () -> form("activeVideoConferences") != null);
		clickButton("syncList");
		awaitRow(0, "Contacts");
		clickButton("scheduledCalls");
		awaitRow(1, "Carla Smit");

		FormFactory.showForm(CsiUtil.formId("Person", "anna"));
		await("person", () -> form("Person") != null);
		MainWindowHarness.clickLink(onEdt(() -> find(((FormField) form("Person").getFormComponent("Person.form.phoneNumbers.sms")).getComponent(),
				HyperlinkLabel.class, l -> true)));
		await("SMS form", () -> form("StartSMS") != null);
		JComponent sms = form("StartSMS").getComponent();
		onEdt(() -> {
			JFormattedTextField text = find(sms, JFormattedTextField.class, f -> f.getText().isEmpty());
			text.setText("Call me back");
			text.commitEdit();
			find(sms, CalendarComboBox.class, c -> true).setDate(new Date(System.currentTimeMillis() + 86400000L));
			return null;
		});
		Thread.sleep(500);
		MainWindowHarness.click(sms, "Send");
		await("SMS form closed", () -> form("StartSMS") == null);
		clickButton("scheduled");
		awaitRow(1, "Call me back");
	}
}
