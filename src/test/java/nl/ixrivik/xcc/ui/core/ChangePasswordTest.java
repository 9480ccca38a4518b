package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/**
 * The change-password link on the user's information form (the own name opens it) gives the
 * change-password dialog, which changes the password on the server; a wrong old one is refused.
 */
public class ChangePasswordTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.startLoggedIn();
	}

	private static void fill(JDialog dialog, String... passwords) throws Exception {
		// The fields are found and set on the event dispatch thread, before the OK click.
		SwingUtilities.invokeAndWait(() -> {
			List<JPasswordField> fields = new ArrayList<>();
			while (fields.size() < 3)
				fields.add(ClientHarness.find(dialog, JPasswordField.class, f -> !fields.contains(f)));
			for (int i = 0; i < 3; i++)
				fields.get(i).setText(passwords[i]);
		});
		ClientHarness.click(dialog, XccLocale.getString("passwordDialog_okButton"));
	}

	@Test
	public void changePassword() throws Exception {
		MainWindowHarness.clickLink("Demo User");
		JLabel link = MainWindowHarness.awaitComponent(JLabel.class, l -> "Change password".equals(l.getText()));
		// The link is clicked on its own thread because that call returns only when the modal
		// dialog closes.
		new Thread(() -> MainWindowHarness.clickLink(link)).start(); // returns when the modal dialog closes
		String title = XccLocale.getString("passwordDialog_title");
		JDialog dialog = ClientHarness.window(JDialog.class, d -> title.equals(d.getTitle()));

		fill(dialog, "wrong", "secret", "secret");
		String wrong = XccLocale.getString("wrongPasswordException");
		// Confirming the error message leaves the same dialog open, so the second fill reuses it.
		ClientHarness.answer(ClientHarness.optionPane(wrong::equals), JOptionPane.OK_OPTION);
		assertEquals("demo", Accounts.user("demo").password);

		fill(dialog, "demo", "secret", "secret");
		ClientHarness.await("dialog closed", () -> !dialog.isShowing());
		assertEquals("secret", Accounts.user("demo").password);
	}
}
