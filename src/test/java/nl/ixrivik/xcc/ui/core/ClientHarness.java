package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import nl.ixrivik.stubs.server.StandInServer;

/**
 * Test helper: starts the stand-in server and the client's Main in this JVM, with preferences and
 * logs in a fresh folder, and finds and works the client's windows the way a user would.
 */
class ClientHarness {

	/** Sets "name=value" system properties, after pointing the client at the stand-in server. */
	static void prepare(String... properties) throws Exception {
		File dir = Files.createTempDirectory("xcc-test").toFile();
		System.setProperty("java.util.prefs.userRoot", new File(dir, "prefs").getPath());
		System.setProperty("xcc.log.dir", dir.getPath());
		System.setProperty("xcc.hostName", StandInServer.HOST);
		for (String p : properties) {
			int i = p.indexOf('=');
			System.setProperty(p.substring(0, i), p.substring(i + 1));
		}
		StandInServer.start();
	}

	/** Starts Main with the automatic login of demo and waits for the main window. */
	static void startLoggedIn() throws Exception {
		prepare("xcc.autologin=1", "xcc.userName=demo", "xcc.password=demo");
		Main.main(new String[0]);
		await("main window", ClientHarness::mainWindowShowing);
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(100);
		}
	}

	/** The first showing window of the type that matches. */
	static <T extends Window> T window(Class<T> type, Predicate<T> match) throws InterruptedException {
		Object[] found = new Object[1];
		await(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && match.test(type.cast(w)))
					found[0] = w;
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	/** The first component in the tree of the type that matches, or null. */
	static <T extends Component> T find(Component root, Class<T> type, Predicate<T> match) {
		if (type.isInstance(root) && match.test(type.cast(root)))
			return type.cast(root);
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents()) {
				T t = find(c, type, match);
				if (t != null)
					return t;
			}
		return null;
	}

	static JFrame loginWindow() throws InterruptedException {
		String title = XccLocale.getString("loginDialog_title", XccLocale.getString("companyName"));
		return window(JFrame.class, f -> f.getTitle().equals(title));
	}

	/** Types the password and presses Login; the click runs later on the event thread. */
	static void login(JFrame loginWindow, String password) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(loginWindow, JPasswordField.class, f -> true).setText(password));
		click(loginWindow, XccLocale.getString("loginDialog_loginButton"));
	}

	static void click(Container root, String text) {
		AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
		SwingUtilities.invokeLater(b::doClick);
	}

	/** The option pane of a message or question that the client shows, whose message matches. */
	static JOptionPane optionPane(Predicate<Object> message) throws InterruptedException {
		Predicate<JOptionPane> match = p -> message.test(p.getMessage());
		return find(window(JDialog.class, x -> find(x, JOptionPane.class, match) != null), JOptionPane.class, match);
	}

	/** Answers the option pane, which closes it. */
	static void answer(JOptionPane pane, int option) throws Exception {
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
	}

	static boolean mainWindowShowing() {
		ApplicationController c = ApplicationController.instance();
		try {
			return c != null && c.getConnection() != null && c.getFrame().isShowing();
		} catch (NullPointerException e) {
			return false; // the launch has not created the main frame yet
		}
	}
}
