/*
 * Reacts to connection state changes by updating the shared application status on the Swing event
 * thread. A DISCONNECTED event also starts a fresh login right away on the thread that delivered
 * the event. The login builds a new CORBA connection from the credentials held by Main and hands
 * it to the application controller. If the server refuses because of another session, the user
 * either confirms and the login is retried with closing of other sessions, or the application
 * exits. Any other failure is logged and shown as a warning dialog.
 */
package nl.ixrivik.xcc.ui.core;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.csi.corba.CorbaConnection;
import nl.ixrivik.xcc.ui.core.MessageDialog.MessageType;
import nl.ixrivik.xcc.ui.core.XccState.State;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.ConnectionStateEvent;
import nl.ixrivik.xcc.ui.csi.ConnectionStateEvent.ConnectionState;
import nl.ixrivik.xcc.ui.csi.ConnectionStateListener;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.MultipleLoginException;

public class XccConnectionListener implements ConnectionStateListener {

	/**
	 * Shared by the disconnected and unreachable messages, so one replaces the other and removing
	 * this id clears either.
	 */
	private static final String serverNotConnectedWarningId = "serverNotConnectedWarningId";

	@Override
	public void connectionStateChanged(final ConnectionStateEvent e) {
		// Only the status update is queued to the event thread, and the reconnect below does not
		// wait for it to run.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				setXccState(e.getNewConnectionState());
			}
		});

		// Fatal error, reconnect.
		if (e.getNewConnectionState() == ConnectionState.DISCONNECTED) {
			// The first attempt leaves other sessions open; only a confirmed multiple-login prompt
			// retries with true.
			reconnect(false);
		}
	}

	private static void setXccState(ConnectionState connectionState) {
		XccState xccState = ApplicationController.instance().getXccState();
		// Removal recomputes the state from the remaining events, so a CONNECTED or any unlisted
		// state can drop the status back below ERROR.
		xccState.removeEvent(serverNotConnectedWarningId);

		if (connectionState == ConnectionState.CONNECTED) {
			// XccState does not store NORMAL events, so this only notifies listeners and never
			// raises the state.
			xccState.addEvent(XccConnectionListener.class.getSimpleName(),
					XccLocale.getProductNameString("serverReconected"), State.NORMAL);
		} else if (connectionState == ConnectionState.DISCONNECTED) {
			xccState.addEvent(serverNotConnectedWarningId, XccLocale.getProductNameString("serverDisconnected"),
					State.ERROR);
		} else if(connectionState == ConnectionState.SERVER_UNREACHABLE) {
			xccState.addEvent(serverNotConnectedWarningId, XccLocale.getProductNameString("serverUnreachable"),
					State.ERROR);
		}
	}

	private void reconnect(boolean closePreviousSessions) {
		ApplicationController ctrl = ApplicationController.instance();
		try {
			Connection connection = login(closePreviousSessions);
			ctrl.reconnect(connection);
		} catch (MultipleLoginException e) {
			// On confirmation the retry closes the previous sessions; if it is refused again, the
			// prompt repeats.
			if (Main.confirmMultipleLogin(ctrl.getFrame(), e)) {
				reconnect(true);
			} else {
				ctrl.exit();
			}
		} catch (final Throwable e) {
			ErrorHandler.log(e);
			Throwable cause = e.getCause();
			// The message of the wrapped cause is shown when there is one, otherwise the
			// exception's own message.
			final String message = cause != null ? cause.getMessage() : e.getMessage();
			// The dialog is queued to the event thread because this code runs on the listener's
			// thread; its arguments are the message and the product name.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					MessageDialog.showMessage("reconnectFailedTitle", "reconnectFailedMessage", MessageType.warning,
							true, new String[] { message, XccLocale.getString("productName") });
				}
			});
		}
	}

	private static Connection login(boolean closePreviousSessions) throws CsiException {
		String username = Main.getUserName();
		String database = Main.getMasterDatabase();
		String subdatabase = Main.getSubdatabase();
		String hostname = Main.getHostUri();
		String password = Main.getPassword();
		String token = Main.getToken();

		Connection c = new CorbaConnection();
		// Use the password when there is one, otherwise fall back to the token
		if (password != null && !password.isEmpty()) {
			return c.connect(username, password.toCharArray(), database, hostname, subdatabase, closePreviousSessions);
		} else {
			return c.connectToken(username, token.toCharArray(), database, hostname, subdatabase, closePreviousSessions);
		}
	}
}
