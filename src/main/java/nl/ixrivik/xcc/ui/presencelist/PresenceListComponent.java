/*
 * Shows the entries of a presence list as a Swing form field: a wrapping grid inside a scroll
 * pane, with two cells per entry in SHORT format and four in LONG. getComponent builds the panel
 * on first call, and buildComponent takes the list's entries, reorders or narrows them by the
 * optional selected-lines list, drops those that fail showEntry, then adds each entry's cells.
 * Changes to the presence list (queued with invokeLater) or to the selected-lines list call
 * refresh, which rebuilds every cell and does nothing until getComponent has built the panel.
 * close detaches the listeners that the constructor and setSelectedLinesList attached.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.ui.core.PhoneNumberActionEvent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.action.CallAction;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.laf.GridWrapLayout;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class PresenceListComponent extends BasicFormField {

	/**
	 * SHORT gives two grid columns (phone field and addressable), LONG gives four by adding
	 * message and status-message labels.
	 */
	public static enum ListingFormat {
		SHORT, LONG
	}

	/**
	 * Longest label text shown whole; longer text is cut to 30 characters plus "..", so the shown
	 * text is again 32 characters long.
	 */
	private static final int maxTextLength = 32;

	private JPanel panel;
	private PresenceList presenceList;
	private ListingFormat format;
	/**
	 * Maps a line oid to its position in the selected-lines list; null or empty means every entry
	 * is shown in presence-list order.
	 */
	private Map<String, Integer> selectedLines;
	/**
	 * Statuses an entry must have to be shown; null means no status filtering, and setStatusFilter
	 * never stores an empty array.
	 */
	private PresenceListFormDefinitions.PhoneLineStatus[] phoneLineStatusFilter;

	private PresenceListListener presenceListListener;
	private CustomPresenceList selectedLinesList;
	private CustomPresenceListListener selectedLinesListListener;

	private JScrollPane scroll;

	/**
	 * Last viewport height seen, so the layout is only updated when the height actually changes.
	 */
	private int viewportHeight;

	private GridWrapLayout gridWrapLayout;

	public PresenceListComponent(PresenceList presenceList, Form form, UIField field, ListingFormat format) {
		super(form, field);
		this.format = format;
		this.presenceList = presenceList;
		// The listener is registered at once, even before any component is built; close must be
		// called to detach it.
		presenceListListener = new ListListener();
		presenceList.addPresenceListListener(presenceListListener);
	}

	@Override
	public JComponent getComponent() {
		// The panel and scroll pane are built only once; later calls return the same scroll pane,
		// which is what callers place in the form.
		if (panel == null) {

			panel = new JPanel();
			// The column count must equal the number of cells addEntry adds per entry (2 or 4), so
			// that each entry fills exactly one grid row.
			int columnCount = format == ListingFormat.LONG ? 4 : 2;
			gridWrapLayout = new GridWrapLayout(columnCount, 10, 5, 10);
			panel.setLayout(gridWrapLayout);

			buildComponent();

			scroll = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scroll.setBorder(null);
			// The height read here comes before any layout has run; the change listener below
			// picks up the real height once the viewport is sized.
			viewportHeight = scroll.getViewport().getHeight();
			scroll.getViewport().addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					JViewport viewport = scroll.getViewport();
					int height = viewport.getHeight();
					if (height != viewportHeight) {
						viewportHeight = height;
						if (gridWrapLayout != null) {
							// The layout receives the visible height as its preferred height
							// whenever the viewport is resized.
							gridWrapLayout.setPreferredHeight(viewportHeight);
						}
					}
				}
			});
		}

		return scroll;
	}

	@Override
	public void close() {
		// Removes the presence list listener added in the constructor and any selection list listener.
		presenceList.removePresenceListListener(presenceListListener);
		if (selectedLinesList != null && selectedLinesListListener != null) {
			selectedLinesList.removeCustomPresenceListListener(selectedLinesListListener);
		}
	}

	private void refresh() {
		if (panel == null) {
			return;
		}
		// Every cell is discarded and rebuilt from the current entries; validate runs before
		// repaint so the new children are laid out before they are painted.
		panel.removeAll();
		buildComponent();
		panel.validate();
		panel.repaint();
	}

	private void buildComponent() {

		PresenceListEntry[] entries = presenceList.getEntries();

		// The selection is applied before the visibility and status checks, so a selected line can
		// still be hidden by them.
		entries = selectLines(entries);

		for (PresenceListEntry e : entries) {
			if (showEntry(e)) {
				addEntry(e);
			}
		}
	}

	/**
	 * Returns the entries whose ids are selected, in selection order. Example: selectedLines {b=0,
	 * a=1} and entries [a, b, c] fill slots [b, a] and give [b, a], while c is dropped. A slot
	 * whose oid has no entry stays null and is left out, and if two entries share an id the later
	 * one takes the slot.
	 */
	private PresenceListEntry[] selectLines(PresenceListEntry[] entries) {

		if (selectedLines == null || selectedLines.size() == 0) {
			return entries; // no selection
		}

		PresenceListEntry[] selectedEntries = new PresenceListEntry[selectedLines.size()];

		for (PresenceListEntry e : entries) {
			Integer index = selectedLines.get(e.getId());
			if (index != null) {
				selectedEntries[index] = e;
			}
		}

		ArrayList<PresenceListEntry> selectedList = new ArrayList<PresenceListEntry>();
		for (PresenceListEntry entry : selectedEntries) {
			if (entry != null) {
				selectedList.add(entry);
			}
		}

		return selectedList.toArray(new PresenceListEntry[selectedList.size()]);
	}

	private boolean showEntry(PresenceListEntry entry) {

		// An entry marked hidden is never shown, whatever the status filter says.
		if (!entry.showInPresenceList()) {
			return false;
		}

		if (phoneLineStatusFilter != null) {
			for (PresenceListFormDefinitions.PhoneLineStatus status : phoneLineStatusFilter) {
				// The status must equal one of the filter values; with no filter set, every
				// visible entry passes.
				if (status == entry.getStatus()) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	private void addEntry(PresenceListEntry entry) {
		addPhoneField(panel, entry.getExtension(), entry.getAddressableOid());
		addAddressable(panel, entry);

		if (format == ListingFormat.LONG) {
			// Null texts become empty labels rather than being skipped, so each LONG entry still
			// adds four cells and the grid rows stay aligned.
			addLabel(panel, entry, entry.getMessage() == null ? "" : entry.getMessage());
			addLabel(panel, entry, entry.getStatusMessage() == null ? "" : entry.getStatusMessage());
		}
	}

	private static void addLabel(JPanel parent, PresenceListEntry entry, String text) {
		JLabel label = new JLabel(text);
		// An empty label is added unstyled; only non-empty text gets the plain font, red DND
		// colour and truncation.
		if (text.length() > 0) {
			ComponentUtil.setFontStyle(label, Font.PLAIN);
			if (entry.isDnd()) {
				label.setForeground(Color.red);
			}

			int length = text.length();
			if (length > maxTextLength) {
				label.setToolTipText(text);
				// Example: a 40-character message shows its first 30 characters plus "..", and the
				// tooltip carries all 40.
				label.setText(text.substring(0, maxTextLength - 2) + "..");
			}
		}
		parent.add(label);
	}

	private void addAddressable(JPanel container, PresenceListEntry entry) {

		String formId = entry.getAddressableFormId();
		JComponent label;
		// Without both an oid and a class there is no form id, so the name appears as a plain
		// label rather than an object field.
		if (formId == null) {
			label = new JLabel(entry.getAddressableName());
		} else {
			PresenceListObjectField field = new PresenceListObjectField(getForm(), (UIField) getUIComponent(), entry.getAddressableName(), null, entry.getIcon(),
					formId);
			label = field.getComponent();
		}
		container.add(label);

	}

	private void addPhoneField(JPanel container, final String extension, final String addressableOid) {
		// The anonymous subclass captures this entry's extension and oid, so each phone field acts
		// on its own line.
		PresenceListPhoneField phoneField = new PresenceListPhoneField(extension) {
			@Override
			protected void callPhoneNumber(MouseEvent e) {
				// Clicking the number fires an action event that carries the extension and the oid
				// of the addressable.
				firePhoneNumberSelectedEvent(extension, addressableOid, e);
			}

			@Override
			protected void showPhoneNumberPreview(MouseEvent e) {
				CallAction action = new CallAction(getForm(), getUIComponent(), extension);
				// The preview opens a call dialog built from a CallAction for this form and the
				// extension.
				FormEventsHandler.showCallDialog(action, extension, null, e);
			}
		};
		container.add(phoneField.getComponent());
	}

	protected void firePhoneNumberSelectedEvent(String number, String addressableOid, AWTEvent event) {
		// getComponent is used as the event source and builds the panel if it does not exist yet;
		// the number is passed as both of the event's number arguments.
		PhoneNumberActionEvent ae = new PhoneNumberActionEvent(getComponent(), number, number, addressableOid, event);
		fireActionInvokedEvent(ae, number);
	}

	@Override
	public String getValue() {
		// The field holds no value of its own: getValue always returns an empty string and
		// setValue ignores its input.
		return "";
	}

	@Override
	public void setValue(String value) {
		// do nothing
	}

	// -----------------------------------------------------------------
	// Selected lines
	// -----------------------------------------------------------------

	public void setSelectedLinesList(CustomPresenceList list) {

		// The listener is detached from the previous list before that list is replaced.
		if (selectedLinesList != null && selectedLinesListListener != null) {
			selectedLinesList.removeCustomPresenceListListener(selectedLinesListListener);
		}

		selectedLinesList = list;
		if (list == null) {
			selectedLines = null;
		} else {
			// The selection is read before the listener is attached and before the refresh, so the
			// first rebuild already uses it.
			retrieveSelectedLines();
			selectedLinesListListener = new SelectedLinesListner();
			list.addCustomPresenceListListener(selectedLinesListListener);
		}

		// When getComponent has not run yet, this refresh does nothing and the selection takes
		// effect when the panel is first built.
		refresh();
	}

	/**
	 * Needs selectedLinesList to be set. A repeated oid keeps its first position, so positions run
	 * from 0 to size minus 1 without gaps, as selectLines needs. Example: oids [x, y, x, z] give
	 * x=0, y=1, z=2.
	 */
	public void retrieveSelectedLines() {
		selectedLines = new HashMap<String, Integer>();
		int index = 0;
		for (String oid : selectedLinesList.getLineOids()) {
			if (!selectedLines.containsKey(oid)) {
				selectedLines.put(oid, index++);
			}
		}
	}

	// -----------------------------------------------------------------
	// Status filter
	// -----------------------------------------------------------------

	public void setStatusFilter(PresenceListFormDefinitions.PhoneLineStatus... status) {
		// A null or empty argument clears the filter. Nothing is rebuilt here, so a new filter
		// only shows after the next refresh or the first build.
		if (status == null || status.length == 0) {
			phoneLineStatusFilter = null;
		} else {
			phoneLineStatusFilter = status;
		}
	}

	// -----------------------------------------------------------------
	// Helper classes
	// -----------------------------------------------------------------

	private class ListListener implements PresenceListListener {
		@Override
		public void presenceListChanged(PresenceListEvent e) {
			// The rebuild is queued on the Swing event dispatch thread, whatever thread fired the
			// presence event.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (panel != null) {
						refresh();
					}
				}
			});
		}
	}

	private class SelectedLinesListner implements CustomPresenceListListener {
		@Override
		public void customPresenceListChanged(CustomPresenceListEvent e) {
			// Unlike the presence listener, this rereads the selection and rebuilds straight away
			// on the thread that fired the event.
			retrieveSelectedLines();
			refresh();
		}
	}
}
