package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.SessionServant;
import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.stubs.server.forms.MainWindowForms;
import nl.ixrivik.x1.corba.Application.PingServer;
import nl.ixrivik.x1.corba.Application.PingServerHelper;
import nl.ixrivik.xcc.csi.corba.CorbaConnection;
import nl.ixrivik.xcc.csi.corba.KeepAliveThread;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.userinfo.UserAlerts;

/**
 * When the server cannot be reached the alerts say so; when the server has lost the session
 * and the objects it served, the keep-alive ping reports the connection lost and the client logs in
 * again on its own, the alert goes, and new events show in the recent communication.
 */
public class ReconnectTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.startLoggedIn();
	}

	@Test
	public void reconnectsAfterTheServerLostTheSession() throws Exception {
		ApplicationController ctrl = ApplicationController.instance();
		Connection first = ctrl.getConnection();
		ClientHarness.await("notifications handler", () -> ctrl.getNotificationsHandler() != null);
		NotificationsHandler firstHandler = ctrl.getNotificationsHandler();
		Field keepAlive = CorbaConnection.class.getDeclaredField("corbaKeepAlive");
		Field ping = KeepAliveThread.class.getDeclaredField("pingServer");
		keepAlive.setAccessible(true);
		ping.setAccessible(true);
		ping.set(keepAlive.get(null), failingPing(new COMM_FAILURE()));
		first.testConnection();
		Callable<Boolean> unreachableAlerted = () -> UserAlerts.get().lookupId("serverNotConnectedWarningId").isAlerted();
		MainWindowHarness.await("unreachable alert", unreachableAlerted);
		ping.set(keepAlive.get(null), failingPing(new OBJECT_NOT_EXIST()));
		first.logout();

		// Wakes the keep-alive now instead of after its 120 s pause.
		first.testConnection();
		ClientHarness.await("new connection", () -> ctrl.getConnection() != first);
		assertNotNull(Accounts.user("demo").session);
		assertEquals(SessionServant.SERVER_VERSION, ctrl.getConnection().getServerVersion());
		ClientHarness.await("new notifications handler", () -> ctrl.getNotificationsHandler() != firstHandler);
		ctrl.getConnection().testConnection(); // the next ping gets through
		MainWindowHarness.await("unreachable alert gone", () -> !unreachableAlerted.call());

		JLabel communication = ClientHarness.find(ctrl.getFrame(), JLabel.class, l -> "Communication".equals(l.getText()));
		SwingUtilities.invokeAndWait(() -> communication
				.dispatchEvent(new MouseEvent(communication, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		MainWindowForms.addCommunication("chris", "demo", "XCCUserChat", "Back again");
		MainWindowHarness.awaitComponent(JLabel.class, l -> "Chris Bakker".equals(l.getText())); // the new event shows
	}

	/** A ping server whose ping fails as given. */
	private static PingServer failingPing(SystemException e) {
		return PingServerHelper.narrow(StandInServer.export((op, in, out) -> {
			throw e;
		}, PingServerHelper.id()));
	}
}
