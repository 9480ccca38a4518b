package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.laf.dialogs.OptionsDialog;

/**
 * Job 9: "-open call=&lt;nr&gt;" and "-open formId=&lt;id&gt;" at start, and callto:/tel: links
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

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(50))
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
	}

	static Line line(String number) {
		for (Line line : Phone.get() == null ? new Line[0] : Phone.get().getLines())
			if (number.equals(line.getRemoteNr()))
				return line;
		return null;
	}

	/** Answers the confirmation of a call to the number, as the user would, and waits for the line. */
	static Line confirmAndAwaitLine(String number) throws Exception {
		String yes = XccLocale.getString("yesOption");
		await("confirmation of " + number, () -> confirmation(number, yes) != null);
		SwingUtilities.invokeAndWait(() -> confirmation(number, yes).doClick());
		await("line to " + number, () -> line(number) != null);
		return line(number);
	}

	/** The button of a showing OptionsDialog whose message names the number. */
	static AbstractButton confirmation(String number, String button) {
		for (Window w : Window.getWindows())
			if (w instanceof OptionsDialog && w.isShowing() && find(w, number, JLabel.class) != null)
				return (AbstractButton) find(w, button, AbstractButton.class);
		return null;
	}

	static Component find(Container c, String text, Class<?> type) {
		for (Component child : c.getComponents()) {
			String t = child instanceof JLabel ? ((JLabel) child).getText()
					: child instanceof AbstractButton ? ((AbstractButton) child).getText() : null;
			if (type.isInstance(child) && t != null && (type == JLabel.class ? t.contains(text) : t.equals(text)))
				return child;
			if (child instanceof Container) {
				Component found = find((Container) child, text, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void hangUp(Line line) throws InterruptedException {
		await("connected", () -> line.getState() == Line.LineState.connected);
		line.hangUp();
		await("hang up", () -> line.getState() == Line.LineState.hungup);
	}

	@Test
	public void startParametersDialAndOpenTheForm() throws Exception {
		hangUp(confirmAndAwaitLine("0201230001"));
		await("form Contacts", () -> ApplicationController.instance().getFormsManager().getMatchingForms("Contacts").size() > 0);
	}

	/** callto:, ixrivik.callto: and tel: links lose their prefix, in any case, and %-escapes. */
	@Test
	public void linksOfTheRunningClientAreDialled() throws Exception {
		String[][] links = { { "callto:0201230002", "0201230002" }, { "IXRIVIK.CALLTO:0201230003", "0201230003" },
				{ "tel:%2B31201230004", "+31201230004" } };
		for (String[] link : links) {
			ApplicationController.getCalltoHandler().openUri(link[0]);
			hangUp(confirmAndAwaitLine(link[1]));
		}
	}

	/** A command hangs up the call it names; "silent" leaves out the dialog that says so. */
	@Test
	public void commandHangsUpSilently() throws Exception {
		ApplicationController.getCalltoHandler().openCommand("-open,call=0201230005");
		Line line = confirmAndAwaitLine("0201230005");
		await("connected", () -> line.getState() == Line.LineState.connected);
		ApplicationController.getCalltoHandler().openCommand("-open,\"hangup=" + line.getCallId() + ",silent\"");
		await("hung up", () -> line.getState() == Line.LineState.hungup);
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
		await("form UserSettings", () -> forms.getMatchingForms("UserSettings").size() > 0);
		assertTrue(ApplicationController.instance().getApplicationFrame().getFrame().isVisible());
	}
}
