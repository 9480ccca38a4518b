package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.SessionServant;

/**
 * Job 5: with xcc.autologin and user and password, the main window opens without the login
 * window; the server's notifications then reach the handler of their type.
 */
public class AutoLoginTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.prepare("xcc.autologin=1", "xcc.userName=demo", "xcc.password=demo");
		Main.main(new String[0]);
		ClientHarness.await("main window", ClientHarness::mainWindowShowing);
	}

	@Test
	public void autologinOpensMainWindow() throws Exception {
		String title = XccLocale.getString("loginDialog_title", XccLocale.getString("companyName"));
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JFrame && w.isShowing() && title.equals(((JFrame) w).getTitle()));
	}

	@Test
	public void notificationsReachTheHandlerOfTheirType() throws Exception {
		ApplicationController ctrl = ApplicationController.instance();
		ClientHarness.await("notifications handler", () -> ctrl.getNotificationsHandler() != null);
		BlockingQueue<String> other = new ArrayBlockingQueue<>(10);
		BlockingQueue<String> received = new ArrayBlockingQueue<>(10);
		ctrl.getNotificationsHandler().registerHandler("testOther", n -> other.add(n.getMessage()));
		ctrl.getNotificationsHandler().registerHandler("testType", n -> received.add(n.getMessage()));
		SessionServant.notifyUser("demo", "testType", "hello");
		assertEquals("hello", received.poll(30, TimeUnit.SECONDS));
		assertEquals(0, other.size());
	}
}
