/*
 * Maps form identifiers to creators that open the matching dialog. registerDefaultFormCreators
 * must run first; before that, every id is reported as unknown through an error message.
 */
package nl.ixrivik.xcc.ui.core;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.laf.dialogs.ChangePasswordDialog;
import nl.ixrivik.xcc.ui.laf.dialogs.PhonePreferencesDialog;

public class ClientFormFactory {
	/**
	 * Static registry shared across the client; registering an id again replaces its creator.
	 */
	private static Map <String, ClientFormCreator> creators = new HashMap<String, ClientFormCreator>();
	
	static void registerDefaultFormCreators() {
		creators.put("AudioSettings", new CreateAudioSettingsDialog());
		creators.put("ChangePassword", new CreateChangePasswordDialog());
	}
	
	public static void showForm(String formId) {
		ClientFormCreator creator = creators.get(formId);
		if (creator != null) {
			creator.createForm();
		} else {
			// The unknown id is passed as a message argument so the error can name it.
			MessageDialog.showMessage("errorMessageTitle","unknownFormMessage", MessageDialog.MessageType.error, true, new String[]{formId});
		}
	}
	
	public static interface ClientFormCreator {
		public void createForm();
	}
	
	private static class CreateAudioSettingsDialog implements ClientFormCreator {
		public void createForm() {
			ApplicationController ctrl = ApplicationController.instance();
			// Opens the audio preferences dialog over the main application frame.
			new PhonePreferencesDialog().getDialog(ctrl.getFrame()).setVisible(true);
		}
	}

	private static class CreateChangePasswordDialog implements ClientFormCreator {
		public void createForm() {
			ApplicationController ctrl = ApplicationController.instance();
			final ChangePasswordDialog dlg = new ChangePasswordDialog();
			// Posting the focus request puts it on the event queue, so it runs on a later
			// event-dispatch turn rather than inline before the dialog is shown.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					dlg.requestFocus();
				}
			});
			dlg.getDialog(ctrl.getFrame()).setVisible(true);
		}
	}
}
