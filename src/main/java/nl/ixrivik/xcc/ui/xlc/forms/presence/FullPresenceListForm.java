/*
 * Shows every presence-list entry that is flagged for display, under a title, in either a full or
 * a compact row style. The entries panel asks getAllPresenceComponents for its rows, and that
 * method builds a fresh component for each entry in the current format. Any presence-list event
 * schedules a rebuild of the whole panel on the Swing thread. The toolbar button switches between
 * the two formats, and each actual switch re-renders the rows and fires FORM_CHANGED. close
 * detaches the listener before the base class closes the form.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEvent;
import nl.ixrivik.xcc.ui.presencelist.PresenceListListener;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.xlc.component.ToolbarButton;

public class FullPresenceListForm extends AbstractForm implements Form  {

	private JPanel panel;
	/**
	 * Field initializers run before the constructor body, so this panel exists before the first
	 * setPresenceListFormat call relies on it.
	 */
	private PresenceEntriesPanel entriesPanel = new PresenceEntriesPanel() {
		protected List<Component> getPresenceListComponents() {
			// Returns all items in presence list.
			return getAllPresenceComponents();	
		}
	};
	private PresenceListListener presenceListHandler;
	/**
	 * Null until the constructor's first setPresenceListFormat call, so that first call always
	 * counts as a change.
	 */
	private PresenceListFormat presenceListFormat;
	private JButton menuButton;

	public enum PresenceListFormat { COMPACT, FULL };
	
	/**
	 * Creates the presence list form.
	 * 
	 * @param uiFormDescription Form description used to override attributes.
	 * @throws CsiException
	 */
	public FullPresenceListForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
		super(uiFormDescription.getForm());
		panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		panel.add(createTitle(), BorderLayout.NORTH);
		panel.add(entriesPanel.getComponent(), BorderLayout.CENTER);

		// Initial format from the form's "compact" property.
		if (uiFormDescription.getForm().getProperty("compact")!=null)
			setPresenceListFormat(PresenceListFormat.COMPACT);
		else
			setPresenceListFormat(PresenceListFormat.FULL);

		PresenceList list = XlcPresenceList.getPresence();
		// With no presence list, no listener is registered and close skips the removal.
		if (list != null) {
			presenceListHandler = new PresenceListHandler();
			list.addPresenceListListener(presenceListHandler);
		}
	}
	
	private List<Component> getAllPresenceComponents() {
		List<Component> components = new ArrayList<Component>();
		try {
			PresenceList list = XlcPresenceList.getPresence();
			for (PresenceListEntry entry : list.getEntries()) {
				// Entries with showInPresenceList false are left out; if the lookup or a component
				// fails, the error is reported and the rows built so far are returned.
				if (entry.showInPresenceList()) 
					components.add(createPresenceListEntryComponent(entry));
			}
		}
		catch (Exception e) {
  			ErrorHandler.handleError(e);				
		}
		return components;
	}		
	
	public JComponent getMenuComponent() {
		// The button is created on first request and reused afterwards, so its action always
		// toggles this form's format.
		if (menuButton == null) {
			menuButton = new ToolbarButton(new SetFormat());
			menuButton.setIcon(IconFactory.getIcon("switchview",IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));	
		}
		return menuButton;
	}
	
	public JComponent getComponent() {
		return panel;
	}

	public void close() {
		// Disconnect from presence list.
		if (presenceListHandler != null) {
			try {
				PresenceList list = XlcPresenceList.getPresence();
				list.removePresenceListListener(presenceListHandler);
			}
			catch (Exception e) {
				ErrorHandler.handleError(e);				
			}
		}
		
		super.close();
	}

	public PresenceListFormat getPresenceListFormat() {
		return presenceListFormat;
	}

	public void setPresenceListFormat(PresenceListFormat presenceListFormat) {
		// Setting the current format again does nothing, which avoids a redundant rebuild and
		// event.
		if (this.presenceListFormat!=presenceListFormat) {
			this.presenceListFormat = presenceListFormat;
			entriesPanel.setPresenceListFormat(presenceListFormat);
			fireFormEvent(FormEvent.FormEventType.FORM_CHANGED);
		}
	}		

	private Component createPresenceListEntryComponent(PresenceListEntry entry) {
		// Any value other than FULL, including null, gives the compact row style.
		if (presenceListFormat==PresenceListFormat.FULL)
			return (new PresenceListEntryComponent(entry).getComponent());					
		else
			return (new CompactPresenceListEntryComponent(entry).getComponent());								
	}

	private class PresenceListHandler implements PresenceListListener {

		public void presenceListChanged(PresenceListEvent e) {
			// Always update the entire list.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Any event type rebuilds from the full entry list instead of patching single
					// rows.
					entriesPanel.update();
				}
			});
		}
	}
	
	private class SetFormat extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// Each press flips between the two formats and goes through setPresenceListFormat, so
			// the rows and FORM_CHANGED follow.
			if (getPresenceListFormat()==PresenceListFormat.COMPACT) {
				setPresenceListFormat(PresenceListFormat.FULL);				
			}
			else {
				setPresenceListFormat(PresenceListFormat.COMPACT);				
			}
		}
	}

	protected JComponent createTitle() {
		JPanel p = new JPanel();
		p.setOpaque(false);
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.add(createTitleLabel());
		p.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		return p;
	}
	
	private static Component createTitleLabel() {
		JLabel title = new JLabel(XccLocale.getString("presenceListTitle"));
		// The title text comes from the locale key presenceListTitle, and its font is enlarged
		// through ComponentUtil.
		ComponentUtil.scaleFont(title, 8);
		return title;
	}
	
}
