/*
 * Shows presence list entries as cards in a scrolling panel, in one of two modes. A group gives
 * every entry the presence list marks as shown; a table gives only the addressables whose oids are
 * in its first column. A listener on the shared presence list rebuilds the cards on the Swing
 * event thread after each change, and close removes that listener. The current format picks full
 * or compact cards on each rebuild. The class implements FormTable and FormGroup so a builder can
 * return it for either, but the table and group operations do nothing.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.FormTableEditor;
import nl.ixrivik.xcc.ui.forms.event.FormGroupListener;
import nl.ixrivik.xcc.ui.forms.event.FormTableListener;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEvent;
import nl.ixrivik.xcc.ui.presencelist.PresenceListListener;
import nl.ixrivik.xcc.ui.xlc.forms.presence.FullPresenceListForm.PresenceListFormat;

public class PresenceEntriesFormComponent implements FormTable, FormGroup {
	private Form form;
	/**
	 * Exactly one of uiTable and uiGroup is set, by the constructor used; a non-null uiTable
	 * selects table mode.
	 */
	private UITable uiTable;
	private UIGroup uiGroup;
	private JPanel panel;
	private PresenceEntriesPanel entriesPanel;
	private PresenceListListener presenceListHandler;
	private PresenceListFormat presenceListFormat;
	/**
	 * Null until the table is first read; after that, refreshes use this cached list and never
	 * read the table again.
	 */
	private List<String> presenceGroupAddressablesOid;
	
	public PresenceEntriesFormComponent(Form form, UIGroup uiGroup, PresenceListFormat presenceListFormat) throws CsiException, FormException {
		this.form = form;
		this.uiGroup = uiGroup;

		buildComponent(presenceListFormat);
	}

	public PresenceEntriesFormComponent(Form form, UITable uiTable, PresenceListFormat presenceListFormat) throws CsiException, FormException {
		this.form = form;
		this.uiTable = uiTable;

		buildComponent(presenceListFormat);
	}
	
	private void buildComponent(PresenceListFormat presenceListFormat) throws CsiException, FormException {
		this.entriesPanel = new PresenceEntriesPanel() {
			@Override
			protected List<Component> getPresenceListComponents() {
				// In group mode the card list is built from the whole presence list; otherwise it
				// comes from the table's oids.
				if (uiTable == null) {
					return getAllPresenceComponents();
				} else {
					return updateTablePresenceComponents();				
				}
			}
		};

		// The outer panel adds a 10 px margin around the scroll pane.
		this.panel = new JPanel(new BorderLayout()); 
		this.panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.panel.add(this.entriesPanel.getComponent(), BorderLayout.CENTER);
		
		// A null format falls back to full cards.
		if (presenceListFormat == null) {
			presenceListFormat = PresenceListFormat.FULL;
		}
		
		// The entries panel must exist before this call. The field is still null here, so the call
		// always passes through and triggers the first fill, and in table mode the first table
		// read.
		setPresenceListFormat(presenceListFormat);

		PresenceList list = XlcPresenceList.getPresence();
		
		// Without a presence list no listener is registered, so the cards do not refresh and close
		// has nothing to remove.
		if (list != null) {
			this.presenceListHandler = new PresenceListHandler();
			list.addPresenceListListener(this.presenceListHandler);
		}
	}

	/**
	 * Reads the table once and caches the oid of each row, taking row[0] as the addressable oid.
	 * Rows whose entry is missing or hidden at this moment are cached but not shown, so later
	 * refreshes show them once they are visible.
	 */
	private List<Component> getTablePresenceComponents() {
		List<Component> components = new ArrayList<Component>();
		this.presenceGroupAddressablesOid = new ArrayList<String>();
		
		// Try-with-resources closes the table iterator even when a row fails. Errors go to the
		// error handler, and the cards built so far are returned.
		try (RawForm.TableIterable tableIterable = new RawForm.RawTable(this.form.getUIForm(), this.uiTable).closeableIterable()) {
			PresenceList list = XlcPresenceList.getPresence();

			for (String[] row : tableIterable) {
				PresenceListEntry entry = list.getAddressableEntry(row[0]);
				// Every oid is cached, even one without a visible entry now, so a later refresh
				// shows it once it becomes visible; cards follow row order.
				this.presenceGroupAddressablesOid.add(row[0]);
				
				if (entry != null && entry.showInPresenceList()) {
					components.add(createPresenceListEntryComponent(entry));
				}
			}
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
		
		return components;
	}

	private List<Component> updateTablePresenceComponents() {
		// Only the first call reads the table, so rows added to it later are not picked up.
		if (this.presenceGroupAddressablesOid == null) {
			return getTablePresenceComponents();
		}
		
		List<Component> components = new ArrayList<Component>();

		try {
			PresenceList list = XlcPresenceList.getPresence();

			for (String oid :  this.presenceGroupAddressablesOid) {
				PresenceListEntry entry = list.getAddressableEntry(oid);
				
				// Entries that are missing or hidden are skipped in this refresh but stay in the
				// oid cache.
				if (entry != null && entry.showInPresenceList()) {
					components.add(createPresenceListEntryComponent(entry));
				}
			}
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
		
		return components;
	}


	private List<Component> getAllPresenceComponents() {
		List<Component> components = new ArrayList<Component>();
		
		try {
			PresenceList list = XlcPresenceList.getPresence();

			for (PresenceListEntry entry : list.getEntries()) {
				// Cards follow the presence list's own entry order, keeping only entries marked as
				// shown.
				if (entry.showInPresenceList()) {
					components.add(createPresenceListEntryComponent(entry));
				}
			}
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}

		return components;
	}

	@Override
	public JComponent getComponent() {
		return this.panel;
	}

	@Override
	public void close() {
		// Only a listener registered in buildComponent is removed.
		if (this.presenceListHandler != null) {
			try {
				PresenceList list = XlcPresenceList.getPresence();
				list.removePresenceListListener(presenceListHandler);
			} catch (Exception e) {
				ErrorHandler.handleError(e);
			}
		}
	}

	public PresenceListFormat getPresenceListFormat() {
		return this.presenceListFormat;
	}
	
	public void setPresenceListFormat(PresenceListFormat presenceListFormat) {
		// A new format makes the entries panel rebuild every card, because
		// createPresenceListEntryComponent reads this field.
		if (this.presenceListFormat != presenceListFormat) {
			this.presenceListFormat = presenceListFormat;
			this.entriesPanel.setPresenceListFormat(presenceListFormat);
		}
	}

	private Component createPresenceListEntryComponent(PresenceListEntry entry) {
		// Any value other than FULL gives the compact card.
		if (this.presenceListFormat == PresenceListFormat.FULL) {
			return new PresenceListEntryComponent(entry).getComponent(); 
		} else {
			return new CompactPresenceListEntryComponent(entry).getComponent(); 
		}
	}
	
	private class PresenceListHandler implements PresenceListListener {
		@Override
		public void presenceListChanged(PresenceListEvent e) {
	        // Posting the rebuild keeps the removal and re-adding of Swing components on the event
	        // thread, whatever thread fires the presence event.
	        SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					entriesPanel.update();
				}
	        });
		}
	}

	@Override
	public void update(UIComponentUpdateSpecification updateSpec) throws FormException {
	}

	@Override
	public boolean executeCommand(String command) throws FormException {
		return false;
	}

	@Override
	public Form getForm() {
		return this.form;
	}

	@Override
	public UIComponent getUIComponent() {
		// Reports the table in table mode and the group otherwise.
		return this.uiTable != null ? this.uiTable : this.uiGroup;
	}

	@Override
	public String getProperty(String name) {
		return null;
	}

	@Override
	public void setColumnEditor(FormTableEditor editor, int columnIndex) {
	}

	@Override
	public FormTableEditor[] getColumnEditors() {
		return null;
	}

	@Override
	public FormTableEditor getColumnEditor(int columnIndex) {
		return null;
	}

	@Override
	public void addTableListener(FormTableListener listener) {
	}

	@Override
	public void removeTableListener(FormTableListener listener) {
	}

	@Override
	public void reload() {
	}

	@Override
	public void updateRow(UITableRow row) {
	}

	@Override
	public FormComponent[] getSubComponents() {
		// An empty array stops group searches at this component, as in getChildEntriesComponent.
		return new FormComponent[0];
	}

	@Override
	public void removeComponent(FormComponent component) {
	}

	@Override
	public void addComponent(int index, FormComponent component) {
	}

	@Override
	public void replaceComponent(FormComponent component, FormComponent newComponent) {
	}

	@Override
	public void doLayout() {
	}

	@Override
	public void addGroupListener(FormGroupListener listener) {
	}

	@Override
	public void removeGroupListener(FormGroupListener listener) {
	}
}
