/*
 * Starts Main without a password so that the login window shows. It then tries four failing logins
 * in turn: an unresolvable host, a wrong password, a disabled account and an expired password.
 * Each message is read from the option pane it raises and compared with its localized text. Last,
 * a direct connection takes a session for demo, so the next login asks about the multiple login,
 * and Yes leads to the main window.
 */
package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.csi.corba.CorbaConnection;

/**
 * Each login error shows its message in the login window; a multiple login asks to close
 * the other session and, confirmed, logs in.
 */
public class LoginErrorsTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.prepare();
		Main.main(new String[0]);
	}

	/**
	 * JPasswordField extends JTextField, so it is excluded here to reach the first visible user
	 * field.
	 */
	private static void setUser(JFrame login, String user) throws Exception {
		SwingUtilities.invokeAndWait(() -> ClientHarness
				.find(login, JTextField.class, f -> f.isVisible() && !(f instanceof JPasswordField)).setText(user));
	}

	/**
	 * Whatever option pane shows first after the login is taken as the error, and OK closes it so
	 * the window is ready for the next attempt.
	 */
	private static String loginError(JFrame login, String user, String password) throws Exception {
		setUser(login, user);
		ClientHarness.login(login, password);
		JOptionPane pane = ClientHarness.optionPane(m -> true);
		String message = (String) pane.getMessage();
		ClientHarness.answer(pane, JOptionPane.OK_OPTION);
		return message;
	}

	@Test
	public void loginErrorsShowTheirMessages() throws Exception {
		JFrame login = ClientHarness.loginWindow();
		JTextField host = ClientHarness.find(login, JTextField.class, f -> f.getText().equals(StandInServer.HOST));
		SwingUtilities.invokeAndWait(() -> host.setText("no-such-host.invalid"));
		assertEquals(XccLocale.getString("loginDialog_hostNotFound", "no-such-host.invalid"), loginError(login, "demo", "demo"));
		SwingUtilities.invokeAndWait(() -> host.setText(StandInServer.HOST));

		assertEquals(XccLocale.getString("wrongPasswordException"), loginError(login, "demo", "wrong"));
		assertEquals(XccLocale.getString("accountDisabledException"), loginError(login, "disabled", "disabled"));
		assertEquals(XccLocale.getString("loginException", "Password expired"), loginError(login, "expired", "expired"));

		// A session of demo elsewhere: the login asks to close it, naming the host of that session.
		new CorbaConnection().connect("demo", "demo".toCharArray(), null, StandInServer.HOST, null, false);
		setUser(login, "demo");
		ClientHarness.login(login, "demo");
		// The other session was opened from this machine, so the expected message names the local
		// host.
		String multiple = XccLocale.getProductNameString("multipleLoginDialog_message", InetAddress.getLocalHost().getHostName());
		ClientHarness.answer(ClientHarness.optionPane(multiple::equals), JOptionPane.YES_OPTION);
		ClientHarness.await("main window", ClientHarness::mainWindowShowing);
	}
}
