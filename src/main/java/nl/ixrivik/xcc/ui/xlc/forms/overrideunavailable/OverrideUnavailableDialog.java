/*
 * Keeps a dialog open only while one presence-list entry stays unavailable. When the form's
 * userStatusIconId property names an entry, the constructor registers a listener on the shared
 * presence list. The listener passes the matching entry, or null after a whole-list change, to
 * updatePresence. On the Swing thread, updatePresence closes the form once that entry's status is
 * no longer unavailable, and close removes the listener again.
 */
package nl.ixrivik.xcc.ui.xlc.forms.overrideunavailable;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEvent;
import nl.ixrivik.xcc.ui.presencelist.PresenceListListener;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

public class OverrideUnavailableDialog extends BasicForm {

	private PresenceListHandler presenceListHandler;
	/**
	 * Id of the watched entry; it stays null when the property is missing or empty, and in that
	 * case no listener exists, so the handler never runs with a null id.
	 */
	private String addressableOid;
	
	public OverrideUnavailableDialog(UIFormDescription uiFormDescription) throws CsiException, FormException {
		super(uiFormDescription.getForm());

		PresenceList presence = XlcPresenceList.getPresence();
		
		String presenceListId = uiForm.getProperty("userStatusIconId");

		// Presencelist push
		if (presenceListId != null && !presenceListId.isEmpty()) {
			this.addressableOid = presenceListId;
			presenceListHandler = new PresenceListHandler();
			presence.addPresenceListListener(presenceListHandler);
		}
	}

	@Override
	public void close() {
		// A listener is removed only if one was registered; a failure to reach the presence list
		// is reported through ErrorHandler instead of being thrown from close.
		super.close();
		
		if (presenceListHandler != null) {
			try {
				PresenceList presence = XlcPresenceList.getPresence();
				presence.removePresenceListListener(presenceListHandler);
			} catch (CsiException e) {
				ErrorHandler.handleError(e);
			} catch (FormException e) {
				ErrorHandler.handleError(e);
			}
		}
	}
	
	private class PresenceListHandler implements PresenceListListener {

		public void presenceListChanged(PresenceListEvent e) {
			
			PresenceListEntry[] entries = e.getPresenceListEntries();
			// No entries means that the list is probably completely replaced.
			if (e.getEventType() == PresenceListEvent.EventType.listChanged ||
					entries == null || entries.length == 0) { 
				// An event that replaces the list, or one with no entries, carries no usable
				// entry, so null makes updatePresence look the watched entry up by its id.
				updatePresence(null);
			}
			else if (addressableOid != null && !addressableOid.isEmpty()) {
				for (PresenceListEntry entry : entries) {
					// Only the first entry whose id matches is used, and events that do not touch
					// the watched entry are ignored.
					if (addressableOid.equals(entry.getAddressableOid())) {
						updatePresence(entry);				
						break;
					}
				}
			}
		}
	}	
	
	private void updatePresence(final PresenceListEntry entry) {
		// The status check and closeForm are deferred to the Swing event thread, and any exception
		// inside is reported rather than propagated.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					PresenceListEntry presence = entry;
					if (presence == null)
						presence = XlcPresenceList.getPresence().getAddressableEntry(addressableOid);
					
					// If the id is not in the list the lookup gives null and the dialog stays
					// open; any status other than unavailable closes it.
					if (presence != null && presence.getStatus()!=PresenceListFormDefinitions.PhoneLineStatus.unavailable) {
						ApplicationController.instance().closeForm(getUIForm().getInstanceId());						
					}
				} catch (Exception e) {
					ErrorHandler.handleError(e);
				}
			}
		});

	}

}
