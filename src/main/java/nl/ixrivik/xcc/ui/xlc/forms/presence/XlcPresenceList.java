/*
 * Keeps one lazily created instance that owns a presence-list form and the PresenceList bound to
 * that form. getPresence builds the instance on its first call: createForm obtains a persistent
 * form from FormFactory, and the PresenceList is bound to the form's "PresenceListEntry" table.
 * The form's notify method pulls entry properties out of each notification and checks them against
 * a non-strict PresenceListVersion, then either applies them or refreshes the whole list. close
 * drops the form and the list but keeps the instance, so reloadForm can rebuild both later.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.util.ArrayList;

import javax.swing.JComponent;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.common.notifications.PresenceListEntryNotificationProperty;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UINamedValue;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListVersion;

public class XlcPresenceList {
	/**
	 * The single shared instance. It stays null until getPresence first runs, and close never
	 * resets it.
	 */
	private static XlcPresenceList xlcPresenceList;
	private PresenceListForm presenceListForm;
	private PresenceList presenceList;
	/**
	 * Tracks the versions of the entries received. The constructor makes it non-strict, and every
	 * refresh resets it.
	 */
	private PresenceListVersion version = new PresenceListVersion();

	private XlcPresenceList() throws CsiException, FormException {
		version.setStrict(false);
		createPresenceList();
	}

	/**
	 * Returns null before the first getPresence call and also after close, because close nulls the
	 * form.
	 */
	public static Form getForm() {
		if (xlcPresenceList == null) {
			return null;
		}
		return xlcPresenceList.presenceListForm;
	}

	public static PresenceList getPresence() throws CsiException,
			FormException {
		if (xlcPresenceList == null) {
			xlcPresenceList = new XlcPresenceList();
		}
		return xlcPresenceList.presenceList;
	}

	/**
	 * Leaves the instance in place, so reloadForm can later rebuild the form and the list from it.
	 */
	public static void close() {
		if (xlcPresenceList != null) {
			if (xlcPresenceList.presenceListForm != null) {
				xlcPresenceList.presenceListForm.close();
				xlcPresenceList.presenceListForm = null;
			}
			xlcPresenceList.presenceList = null;
		}
	}

	public static void reloadForm() {
		// Don't reload when the presence list has not been created yet
		if (xlcPresenceList == null) {
			return;
		}
		// First close the form
		if (xlcPresenceList.presenceListForm != null) {
			xlcPresenceList.presenceListForm.close();
			xlcPresenceList.presenceListForm = null;
		}

		// Errors from creating, updating or refreshing go to ErrorHandler instead of reaching the
		// caller.
		try {
			// If there is no presence list create a new one otherwise update the
			// presence list with the new form
			if (xlcPresenceList.presenceList == null) {
				xlcPresenceList.createPresenceList();
			} else {
				xlcPresenceList.updatePresenceList();
			}

			// Refresh the list
			xlcPresenceList.refresh();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	private void refresh() throws CsiException {
		// Clears the version state before the list reloads, so the check in notify starts over
		// after a refresh.
		version.reset();
		presenceList.refresh();
	}

	/**
	 * Builds a form only when none exists. If creation throws, the error goes to ErrorHandler and
	 * presenceListForm keeps its old value.
	 */
	private void createForm() {
		if (presenceListForm == null) {
			try {
				PresenceListFormCreator creator = new PresenceListFormCreator();
				FormFactory.createPersistentForm("PresenceList", creator);
				// The form is read back from the creator, which keeps whatever its createForm
				// method built.
				presenceListForm = creator.form;
			} catch (Exception e) {
				ErrorHandler.handleError(e);
			}
		}
	}

	/**
	 * For example, a notification with two "PresenceListEntry" properties and one other property
	 * gives an array of two entries. With none, the array is empty and notify ignores it.
	 */
	private static PresenceListEntryNotificationProperty[] getNotifications(
			UINotification notification) {
		ArrayList<PresenceListEntryNotificationProperty> entries = new ArrayList<PresenceListEntryNotificationProperty>();
		// look for all properties named "PresenceListEntry"
		for (UINamedValue val : notification.getProperties()) {
			if (val.getName().equals("PresenceListEntry")) {
				// parse the property value into a key-value set,
				// encapsulate it in a PresenceListEntryNotificationProperty
				// object
				PropertiesString p = new PropertiesString(val.getValue());
				entries.add(new PresenceListEntryNotificationProperty(p));
			}
		}
		return entries.toArray(new PresenceListEntryNotificationProperty[entries
				.size()]);
	}

	/**
	 * Depends on createForm having set presenceListForm, because the component named
	 * "PresenceListEntry" is looked up on that form and cast to UITable.
	 */
	private void createPresenceList() throws CsiException {
		createForm();

		// Find the component PresenceListEntry in the form
		UIComponent uiTable = presenceListForm.lookupComponent("PresenceListEntry");
		presenceList = new PresenceList(presenceListForm.getUIForm(),
				(UITable) uiTable);
	}
	
	/**
	 * Unlike createPresenceList, keeps the existing PresenceList and only rebinds it to the new
	 * form and its table.
	 */
	public void updatePresenceList() throws CsiException {
		// If there is no presence list do nothing
		if (presenceList == null) {
			return;
		}
		
		// Create a new form
		createForm();
		
		// Find the component PresenceListEntry in the form
		UIComponent uiTable = presenceListForm
				.lookupComponent("PresenceListEntry");
		presenceList.setForm(presenceListForm.getUIForm(),
				(UITable) uiTable);
	}

	private class PresenceListFormCreator implements FormFactory.FormCreator {
		private PresenceListForm form;

		@Override
		public Form createForm(UIFormDescription uiFormDescription)
				throws CsiException, FormException {
			form = new PresenceListForm(uiFormDescription);
			return form;
		}
	}

	private class PresenceListForm extends AbstractForm {

		public PresenceListForm(UIFormDescription uiFormDescription)
				throws CsiException, FormException{
			super(uiFormDescription.getForm());
		}

		/**
		 * A non-empty batch is applied incrementally only when version.update accepts it.
		 * Otherwise the whole list is refreshed.
		 */
		public void notify(UINotification notification) {
			PresenceListEntryNotificationProperty[] entries = XlcPresenceList
					.getNotifications(notification);
			if (entries.length > 0) {
				if (version.update(entries)) {
					presenceList.update(entries);
				} else {
					try {
						refresh();
					} catch (CsiException e) {
						ErrorHandler.handleError(e);
					}

				}
			}
		}

		@Override
		public void updateForm(UIFormUpdateSpecification[] updateSpec)
				throws FormException {
			try {
				// Every form update triggers a full refresh, and a CsiException is wrapped as a
				// FormException.
				refresh();
			} catch (CsiException e) {
				throw new FormException(e.getMessage(), e);
			}		
		}

		@Override
		public JComponent getComponent() {
			return null;
		}
		
		
	}

}
