package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.SessionServant;
import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.csi.corba.CorbaConnection;
import nl.ixrivik.xcc.csi.corba.KeepAliveThread;
import nl.ixrivik.xcc.ui.csi.Connection;

/**
 * Job 8: when the server has lost the session and the objects it served, the keep-alive ping
 * reports the connection lost and the client logs in again on its own.
 */
public class ReconnectTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.startLoggedIn();
	}

	private static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void reconnectsAfterTheServerLostTheSession() throws Exception {
		ApplicationController ctrl = ApplicationController.instance();
		Connection first = ctrl.getConnection();
		ClientHarness.await("notifications handler", () -> ctrl.getNotificationsHandler() != null);
		NotificationsHandler firstHandler = ctrl.getNotificationsHandler();
		Object keepAlive = field(CorbaConnection.class, null, "corbaKeepAlive");
		StandInServer.unexport((org.omg.CORBA.Object) field(KeepAliveThread.class, keepAlive, "pingServer"));
		first.logout();

		// Wakes the keep-alive now instead of after its 120 s pause.
		first.testConnection();
		ClientHarness.await("new connection", () -> ctrl.getConnection() != first);
		assertNotNull(Accounts.user("demo").session);
		assertEquals(SessionServant.SERVER_VERSION, ctrl.getConnection().getServerVersion());
		ClientHarness.await("new notifications handler", () -> ctrl.getNotificationsHandler() != firstHandler);
	}
}
