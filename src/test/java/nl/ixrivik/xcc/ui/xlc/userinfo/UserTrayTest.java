/*
 * Clicks tray navigation buttons, found by their localized names, and checks the first table row
 * each opens; then from anna's person form opens the SMS form, dates a message a day ahead and
 * finds it in the scheduled list. Values such as Contacts and Carla Smit come from the stub
 * server's data.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/**
 * The tray's navigation buttons open the video conferences, synchronization, planned calls and scheduled SMS; a
 * colleague's person form shows the status as its display text, and an SMS sent for later from it is one of the
 * scheduled.
 */
public class UserTrayTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	/**
	 * Matches the tray button whose name equals the key's localized text.
	 */
	private static void clickButton(String key) {
		clickTrayButton(XccLocale.getString(key)::equals);
	}

	/**
	 * Waits for any table whose first row holds the value in that column.
	 */
	private static void awaitRow(int column, String value) throws InterruptedException {
		awaitComponent(JTable.class, t -> t.getRowCount() > 0 && value.equals(t.getValueAt(0, column)));
	}

	@Test
	public void buttonsOpenTheirFormsAndAnSmsForLaterIsScheduled() throws Exception {
		clickButton("videoConference");
		await("video conferences", () -> activeForm("activeVideoConferences") != null);
		clickButton("syncList");
		awaitRow(0, "Contacts");
		clickButton("scheduledCalls");
		awaitRow(1, "Carla Smit");

		FormFactory.showForm(CsiUtil.formId("Person", "anna"));
		await("person", () -> activeForm("Person") != null && "Available".equals(field(activeForm("Person"), "Person.form.person.status").getValue()));
		// Clicks the first HyperlinkLabel inside the person's SMS number field.
		clickLink(onEdt(() -> find(field(activeForm("Person"), "Person.form.phoneNumbers.sms").getComponent(),
				HyperlinkLabel.class, l -> true)));
		await("SMS form", () -> activeForm("StartSMS") != null);
		JComponent sms = activeForm("StartSMS").getComponent();
		// The first empty formatted field takes the message text.
		commit(onEdt(() -> find(sms, JFormattedTextField.class, f -> f.getText().isEmpty())), "Call me back");
		// 86400000 ms is 24 hours, so the SMS is dated a day ahead and sent for later.
		onEdt(() -> find(sms, CalendarComboBox.class, c -> true).setDate(new Date(System.currentTimeMillis() + 86400000L)));
		Thread.sleep(500);
		click(sms, "Send");
		await("SMS form closed", () -> activeForm("StartSMS") == null);
		clickButton("scheduled");
		awaitRow(1, "Call me back");
	}
}
