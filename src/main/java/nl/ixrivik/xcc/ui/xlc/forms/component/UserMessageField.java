package nl.ixrivik.xcc.ui.xlc.forms.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEvent;
import nl.ixrivik.xcc.ui.presencelist.PresenceListListener;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.component.RolloverTextField;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

/**
 * This class is responsible for rendering the personal message of another
 * user. It uses the presence list to get and show the message of this user,
 * and updates it when the presence changes.
 */
public class UserMessageField extends BasicFormField {
	private JPanel panel;
	private UIField field;
	private JTextField messageLabel;
    private PresenceListEntry presenceEntry;
    private boolean isReadonly;
    private PresenceListHandler presenceListHandler;

    /**
     * Constructor for UserMessageField.
     * @param form The parent form.
     * @param uiField The field definition.
     */
    public UserMessageField(Form form, UIField uiField) throws CsiException, FormException {
    	super(form, uiField);

        field = uiField;

        // The person is identified by the "personId" property. The entry is looked up even for a
        // null or empty id, but only a non-empty id registers for presence updates, and close()
        // removes that registration again.
        String id = uiField.getProperty("personId");

        isReadonly = uiField.isReadonly();

        PresenceList presence = XlcPresenceList.getPresence();
        presenceEntry = presence.getAddressableEntry(id);

        buildComponent(presenceEntry);

        if (id != null && !id.isEmpty()) {
            presenceListHandler = new PresenceListHandler();
            presence.addPresenceListListener(presenceListHandler);
        }
    }

    /**
     * Return an empty string - this field has no value of its own.
     */
    public String getValue() {
        return "";
    }

    /**
     * Update the text in the text box.
     */
    public void setValue(String value) {
    	messageLabel.setText(value);
    }

    /**
     * Render the component.
     */
    public JComponent getComponent() {
        // Only reached when no panel exists yet. buildComponent assigns the panel itself and shows
        // it without presence data.
        if (panel == null) {
            panel = new JPanel();
            buildComponent(null);
        }
        return panel;
    }

    private void buildComponent(PresenceListEntry presenceListEntry) {
        panel = BasicComponentFactory.createPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(createMessageComponent(presenceListEntry));
    }

    private JComponent createMessageComponent(PresenceListEntry presenceListEntry) {
        JPanel p = null;

        p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
        p.setOpaque(true);
        p.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));

        Color fg = ColorMapping.getColor("xcc.color.alternativeForeground");

        String message = null;

        if (presenceListEntry != null) {
            message = presenceListEntry.getMessage();
        }
        else {
        	// Without an entry the text is a single space, while an entry may still give a null
        	// message.
        	message = " ";
        }

        if (isReadonly) {
            messageLabel = new JTextField(message);
            messageLabel.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
            messageLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        	messageLabel.setEditable(false);
        }
        else {
        	messageLabel = new RolloverTextField(message, fg, null) {
        		// Caps the height at the preferred height so BoxLayout stretches the editable
        		// field only horizontally.
        		public Dimension getMaximumSize() {
        			Dimension d = super.getMaximumSize();
        			d.height = getPreferredSize().height;
        			return d;
        		}
        	};
        	messageLabel.setEditable(true);
        }

        messageLabel.setForeground(fg);
        messageLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        // The tooltip comes only from the entry's message, so the single-space placeholder never
        // becomes a tooltip.
        String txt = presenceListEntry == null ? null : presenceListEntry.getMessage();
        if (txt == null || txt.isEmpty()) {
        	messageLabel.setToolTipText(null);
        }
        else {
        	messageLabel.setToolTipText(txt);
        }

        UserMessageHandler handler = new UserMessageHandler();
        messageLabel.addActionListener(handler);
        messageLabel.addFocusListener(handler);
        p.add(messageLabel);

        return p;
    }

    /**
     * This is the inner class for the panel updating
     * the information about other people
     *
     */
    private class PresenceListHandler implements PresenceListListener {
        /**
        * Listen to the presence information
        * and update our message if needed
         */
        public void presenceListChanged(PresenceListEvent e) {
            PresenceListEntry[] entries = e.getPresenceListEntries();
            // A whole-list change or an event without entries does not match entries; it triggers
            // a fresh lookup by "personId".
            if ((e.getEventType() == PresenceListEvent.EventType.listChanged)
                    || (entries == null) || (entries.length == 0)) {
                updatePresence(null);
            }
            else if (field != null) {
                for (PresenceListEntry entry : entries) {
                    // Only the first entry whose addressable oid equals "personId" is applied.
                    if (field.getProperty("personId").equals(entry
                        .getAddressableOid())) {
                        updatePresence(entry);

                    	return;
                    }
                }
            }
        }
    }

    /**
     * Display the presence information on the form.
     */
    private void updatePresence(final PresenceListEntry entry) {
        // The label is changed on the Swing event thread, where Swing components are meant to be
        // touched.
        SwingUtilities.invokeLater(new Runnable() {
        	public void run() {
        		try {
    	            PresenceListEntry presence = entry;
    	            // A null entry means re-reading the entry from the presence list, but only
    	            // while the field still belongs to a form.
    	            if ((presence == null) && (getForm() != null)) {
    	                presence = XlcPresenceList.getPresence()
    	                    .getAddressableEntry(field.getProperty("personId"));
    	            }

    	            // When no entry is found, the label keeps its previous text and tooltip.
    	            if (presence != null) {
    	            	messageLabel.setText(presence.getMessage());
    	            	messageLabel.setToolTipText(presence.getMessage());
    	            }
        		}
        		catch (Exception e) {
        			// Errors are reported here instead of escaping from the queued task.
        			ErrorHandler.handleError(e);
        		}
        	}
        });
    }

    /**
     * An ActionListener and a focus listener which handles modifications to the
     * text component.
     */
    private class UserMessageHandler implements ActionListener, FocusListener {
        public void focusGained(FocusEvent e) {
        }

        /**
         * Leaving the field commits the text the same way Enter does, but the tooltip is not
         * refreshed.
         */
        public void focusLost(FocusEvent e) {
        	if (!isReadonly) {
        		fireValueChangedEvent(messageLabel.getText());
        	}
        }

        public void actionPerformed(ActionEvent e) {
        	// Read-only fields never fire value changes.
        	if (!isReadonly) {
        		String message = messageLabel.getText();

                if (message != null && !message.isEmpty()) {
                	messageLabel.setToolTipText(message);
                }
                else {
                	messageLabel.setToolTipText(null);
                }

                fireValueChangedEvent(message);
        	}
        }
    }

    public void close() {
        super.close();

        if (presenceListHandler != null) {
            try {
                XlcPresenceList.getPresence().removePresenceListListener(presenceListHandler);
            }
            catch (Exception e) {
                ErrorHandler.handleError(e);
            }
        }
    }
}
