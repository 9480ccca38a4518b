/*
 * Shows modal message boxes through JOptionPane and logs each one. Every public helper ends up in
 * the seven-argument showMessage. That method logs the raw message, always localizes the title,
 * and localizes the message only on request. It then fills in any MessageFormat parameters and
 * opens a dialog over the given parent window or the main frame.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class MessageDialog {
	/**
	 * Ties each kind of message to the JOptionPane constant that picks the dialog's default icon.
	 */
	public enum MessageType {
		error(JOptionPane.ERROR_MESSAGE),
		information(JOptionPane.INFORMATION_MESSAGE),
		warning(JOptionPane.WARNING_MESSAGE),
		question(JOptionPane.QUESTION_MESSAGE);
		
		private int jOptionMessageType;
		
		private MessageType(int jOptionMessageType) {
			this.jOptionMessageType = jOptionMessageType;
		}
		
		public int getJOptionMessageType() {
			return jOptionMessageType;
		}
	}
	
	public static void showLocalizedError(String msg) {
		showMessage("errorMessageTitle", msg, MessageType.error, true, null);
	}

	public static void showLocalizedWarning(String msg) {
		showMessage("warningMessageTitle", msg, MessageType.warning, true, null);
	}

	/**
	 * The message is shown exactly as given, but the title key is still localized.
	 */
	public static void showWarning(String msg) {
		showMessage("warningMessageTitle", msg, MessageType.warning, false, null);
	}

	public static void showMessage(String title, String msg,
			MessageType messageType, boolean localize, String[] parameters) {
		showMessage(title, msg, messageType, localize, parameters, null);
	}
	
	public static void showMessage(String title, String msg,
			MessageType messageType, boolean localize, String[] parameters, Icon icon) {
		showMessage(title, msg, messageType, localize, parameters, icon, null);
	}

	public static void showMessage(String title, String msg,
			MessageType messageType, boolean localize, String[] parameters, Icon icon, Component parent) {
		// The message is logged before localization, so the log holds the key or raw text rather
		// than the translated text.
		ApplicationController ctrl = ApplicationController.instance();
		ctrl.getLogger().info(msg);
		title = XccLocale.getString(title);
		
		if (localize) {
			msg = XccLocale.getString(msg);
			
			// Parameters only apply to localized messages; for example, a translated "Call {0}
			// failed" with ["42"] becomes "Call 42 failed".
			if (parameters != null && parameters.length > 0) {
				MessageFormat format = new MessageFormat(msg);
				msg = format.format(parameters);
			}
		}
		
		if (messageType == null) {
			messageType = MessageType.information;
		}
		
		
		// The cast below needs the parent to be a Window, so a non-window component would throw
		// ClassCastException.
		if (parent == null) {
			parent = ctrl.getFrame();
		}
		JOptionPane optionPane = new JOptionPane(msg, messageType.getJOptionMessageType());
		if (icon != null) {
			optionPane.setIcon(icon);
		}
		
		final JDialog dialog = optionPane.createDialog((Window)parent, title);
		
		// Document-modal blocks input only to windows that share this dialog's top-level owner,
		// and setVisible returns once the dialog is dismissed.
		dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
		
		dialog.setVisible(true);
	}
}
