/*
 * Central error handling and logging. A communication failure, whether the exception itself or its
 * direct cause, triggers a connection test instead of user feedback. Other errors either open an
 * exception dialog on the event thread, when uncaught exceptions are set to be shown, or post an
 * exception event to the application state. Every handled error is logged at SEVERE when a logger
 * exists.
 */
package nl.ixrivik.xcc.ui.core;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.laf.dialogs.ExceptionDialog;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;

public class ErrorHandler {
	/**
	 * False until set, so by default errors are reported as state events rather than dialogs.
	 */
	private static boolean showUncaughtExceptions;
	
	static void setShowUncaughtExeptions(boolean showExceptions) {
		showUncaughtExceptions = showExceptions;
	}
	
	private static void handleError(final Throwable e, boolean fireEvent, boolean showExceptionDialog) {
		boolean commFailure = e instanceof COMM_FAILURE || e instanceof OBJECT_NOT_EXIST;
		// Looks one level down only: a communication failure nested two causes deep is not
		// recognized.
		if (!commFailure && e.getCause() != null) {
			Throwable cause = e.getCause();
			commFailure = cause instanceof COMM_FAILURE || cause instanceof OBJECT_NOT_EXIST;
		}
		ApplicationController ctrl = ApplicationController.instance();
		if (commFailure) {
			if (ctrl.getConnection() != null) {
				try {
					ctrl.getConnection().testConnection();
				} catch (CsiException ex) {
					log(ex);
				}
			}
		} else if (showExceptionDialog) {
			// The dialog must be shown on the Swing event thread, so calls from other threads are
			// posted there.
			if (SwingUtilities.isEventDispatchThread()) {
				showExceptionDialog(e);
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						showExceptionDialog(e);
					}
				});
			}
		} else if (fireEvent) {
			// The event is skipped when the application has no state object yet.
			XccState state = ctrl.getXccState();
			if (state != null) {
				state.addEvent(
						"exception",
						ExceptionDialog.getMessage(e),
						XccState.State.NORMAL);
			}
		}
		// Logged in every branch, including communication failures.
		log(e);
	}
	
	private static void showExceptionDialog(Throwable e) {
		ExceptionDialog dlg = new ExceptionDialog(e);
		// Something may go wrong while displaying the exception dialog.
		try {
		// Failures while showing the dialog are swallowed, so error reporting cannot throw a
		// second error.
		dlg.getDialog().setVisible(true);
		} catch (Throwable e1) {
			// There is nothing we can do here
		}
	}
	
	/**
	 * Whether to show a dialog comes from the global setting, not from the caller.
	 */
	public static void handleError(Throwable e, boolean fireEvent) {
		handleError(e, fireEvent, showUncaughtExceptions);
	}

	public static void handleError(Throwable e) {
		handleError(e, true);
	}
	
	public static void log(Throwable e) {
		// Logging is silently skipped when no logger has been set up.
		Logger logger = ApplicationController.instance().getLogger();
		if (logger != null) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		} 
	}

	public static void log(String message) {
		Logger logger = ApplicationController.instance().getLogger();
		if (logger != null) {
			logger.log(Level.SEVERE, message);
		} 
	}
}
