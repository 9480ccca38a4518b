/*
 * Starts the client logged in as demo, fires the exit action on the event thread and answers its
 * confirmation with Yes. A security manager catches the exit status instead of letting the JVM
 * stop. The test then checks that demo has no server session, that the controller instance is gone
 * and that the status is 0.
 */
package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.ActionEvent;
import java.security.Permission;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;

/** Exit, confirmed, logs out and ends the program with status 0. */
public class ExitTest {
	/**
	 * Written by checkExit on whichever thread calls exit; volatile so that the test thread's
	 * await sees it.
	 */
	private static volatile Integer exitStatus;

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.startLoggedIn();
	}

	@Test
	public void exitLogsOutAndEnds() throws Exception {
		// checkPermission allows everything so the shutdown can go on, while checkExit records the
		// status and throws, which keeps the test JVM running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exitStatus = status;
				throw new SecurityException("exit " + status);
			}
		});
		// invokeLater, not invokeAndWait, because the action's confirmation dialog would block
		// this thread until answered.
		SwingUtilities.invokeLater(() -> ApplicationController.instance().getAction(ApplicationActions.ActionType.EXIT)
				.actionPerformed(new ActionEvent(ApplicationController.instance().getFrame(), ActionEvent.ACTION_PERFORMED, "")));
		String confirm = XccLocale.getProductNameString("confirmExitDialogText");
		ClientHarness.answer(ClientHarness.optionPane(confirm::equals), JOptionPane.YES_OPTION);
		ClientHarness.await("exit", () -> exitStatus != null);
		System.setSecurityManager(null);

		assertNull(Accounts.user("demo").session);
		assertNull(ApplicationController.instance());
		assertEquals(0, exitStatus.intValue());
	}
}
