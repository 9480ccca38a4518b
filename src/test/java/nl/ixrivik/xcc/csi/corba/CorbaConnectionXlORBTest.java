package nl.ixrivik.xcc.csi.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.NotificationListener;

/** Calls through CorbaConnection and XlORB to the stand-in application server. */
public class CorbaConnectionXlORBTest {

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	private static Connection login() throws Exception {
		return new CorbaConnection().connect("demo", "demo".toCharArray(), null, "127.0.0.1", null, true);
	}

	/** A request beyond one 4096-byte buffer goes out as Request plus Fragments and arrives whole. */
	@Test
	public void largeRequestIsFragmented() throws Exception {
		Connection c = login();
		StringBuilder space = new StringBuilder();
		for (int i = 0; i < 5000; i++)
			space.append(i % 10 == 0 ? '\u00e9' : (char) ('a' + i % 26));
		c.setClientSpace(space.toString());
		assertEquals(space.toString(), c.getClientSpace());
	}

	/** A long poll waiting for notifications doesn't hold up other calls on the same connection. */
	@Test
	public void longPollDoesNotHoldOtherCalls() throws Exception {
		Connection c = login();
		NotificationListener listener = c.getNotificationListener();
		Thread poll = new Thread(() -> {
			try {
				listener.getNextNotifications(10);
			} catch (Exception endedByLogout) {
			}
		});
		poll.start();
		Thread.sleep(300);
		assertEquals("en_US", c.getSessionInformation().getLocale().toString());
		assertTrue(poll.isAlive());
		c.logout();
		poll.join();
	}
}
