package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.laf.dialogs.OptionsDialog;

/**
 * "-open call=&lt;nr&gt;" and "-open formId=&lt;id&gt;" at start, and callto:/tel: links
 * and commands handed to the running client (JNLPHandler), reach the dialer and the form.
 */
public class OpenParametersTest {

	/** A fresh profile without a password: "-open call=" asks for the login first, then for the call. */
	@BeforeClass
	public static void startClient() throws Exception {
		ClientHarness.prepare("xcc.userName=demo");
		Main.main(new String[] { "-open", "call=callto:0201230001", "-open", "formId=Contacts" });
		ClientHarness.login(ClientHarness.loginWindow(), "demo");
	}

	static Line line(String number) {
		for (Line line : Phone.get() == null ? new Line[0] : Phone.get().getLines())
			if (number.equals(line.getRemoteNr()))
				return line;
		return null;
	}

	/** Answers the confirmation of a call to the number with the option, as the user would. */
	static void answer(String number, String option) throws Exception {
		OptionsDialog confirmation = ClientHarness.window(OptionsDialog.class,
				w -> ClientHarness.find(w, JLabel.class, l -> l.getText() != null && l.getText().contains(number)) != null);
		ClientHarness.click(confirmation, XccLocale.getString(option));
	}

	/** Answers Yes to the confirmation of a call to the number and waits for the line. */
	static Line confirmAndAwaitLine(String number) throws Exception {
		answer(number, "yesOption");
		ClientHarness.await("line to " + number, () -> line(number) != null);
		return line(number);
	}

	static void hangUp(Line line) throws InterruptedException {
		PhoneSession.await(line, Line.LineState.connected);
		line.hangUp();
		PhoneSession.await(line, Line.LineState.hungup);
	}

	@Test
	public void startParametersDialAndOpenTheForm() throws Exception {
		hangUp(confirmAndAwaitLine("0201230001"));
		ClientHarness.await("form Contacts", () -> ApplicationController.instance().getFormsManager().getMatchingForms("Contacts").size() > 0);
	}

	/** An ixrivik.callto: link loses its prefix, in any case (StartParametersTest has tel: and %-escapes). */
	@Test
	public void linksOfTheRunningClientAreDialled() throws Exception {
		ApplicationController.getCalltoHandler().openUri("IXRIVIK.CALLTO:0201230003");
		hangUp(confirmAndAwaitLine("0201230003"));
	}

	/** No to "Would you like to call ...?" dials nothing: the phone gets no line for the number. */
	@Test
	public void declinedCallGetsNoLine() throws Exception {
		ApplicationController.getCalltoHandler().openUri("callto:0201230007");
		answer("0201230007", "noOption");
		SwingUtilities.invokeAndWait(() -> {}); // the dialer goes on once the click has closed the confirmation
		assertNull(line("0201230007"));
	}

	/** A command hangs up the call it names; "silent" leaves out the dialog that says so. */
	@Test
	public void commandHangsUpSilently() throws Exception {
		ApplicationController.getCalltoHandler().openCommand("-open,call=0201230005");
		Line line = confirmAndAwaitLine("0201230005");
		PhoneSession.await(line, Line.LineState.connected);
		ApplicationController.getCalltoHandler().openCommand("-open,\"hangup=" + line.getCallId() + ",silent\"");
		PhoneSession.await(line, Line.LineState.hungup);
		Thread.sleep(300);
		for (Window w : Window.getWindows())
			assertFalse("dialog after a silent hang up", w instanceof OptionsDialog && w.isShowing());
	}

	/** A command without a call names a form: the client shows itself with that form. */
	@Test
	public void commandShowsTheClientWithTheForm() throws Exception {
		FormsManager forms = ApplicationController.instance().getFormsManager();
		assertTrue(forms.getMatchingForms("UserSettings").isEmpty());
		ApplicationController.getCalltoHandler().openCommand("-open,formId=UserSettings");
		ClientHarness.await("form UserSettings", () -> forms.getMatchingForms("UserSettings").size() > 0);
		assertTrue(ApplicationController.instance().getApplicationFrame().getFrame().isVisible());
	}
}
