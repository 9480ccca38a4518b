/*
 * Shows another user's presence as a status icon and, unless the field has the iconOnly property,
 * a localized status text beside it. The person is identified by the field's value. The
 * constructor looks up that entry in the presence list to build the labels, and for a non-empty id
 * it registers a PresenceListHandler; close removes that registration. Presence events are handed
 * to updatePresence, which changes the existing labels on the Swing event thread instead of
 * rebuilding the panel. The field has no value of its own: getValue returns an empty string and
 * setValue does nothing.
 */
package nl.ixrivik.xcc.ui.xlc.forms.component;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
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
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

/**
 * This class is responsible for rendering the status of another
 * user. It uses the presence list to get and show status of this user, with
 * status icon update.
 */
public class UserStatusField extends BasicFormField {
    private JPanel panel;
    private UIField field;
    /**
     * Both labels are recreated by each buildComponent call, and updatePresence writes to the
     * latest ones. statusMessageLabel is only created when showStatusLabel is true.
     */
    private JLabel statusLabel;
    private JLabel statusMessageLabel;
    /**
     * Set once in the constructor from the presence of iconOnly. It controls both the layout and
     * whether updates touch the text label.
     */
    private boolean showStatusLabel;
    private PresenceListHandler presenceListHandler;

    /**
     * Constructor for UserStatusField.
     * @param form The parent form.
     * @param uiField The field definition.
     */
    public UserStatusField(Form form, UIField uiField) throws CsiException, FormException {
        super(form, uiField);

        field = uiField;
        if (uiField.hasProperty("iconOnly")) {
            showStatusLabel = false;
        }
        else {
            showStatusLabel = true;
        }

        // The field value is the person's addressable id. The entry is looked up even for a null
        // or empty id, but only a non-empty id registers for updates.
        String id = uiField.getValue();

        PresenceList presence = XlcPresenceList.getPresence();
        buildComponent(presence.getAddressableEntry(id));

        if (id != null && !id.isEmpty()) {
            presenceListHandler = new PresenceListHandler();
            presence.addPresenceListListener(presenceListHandler);
        }

    }

    /**
     * Returns an empty string - this field has
     * no value associated with it.
     */
    public String getValue() {
        return "";
    }

    /**
     * The status field ignores the value and does nothing.
     */
    public void setValue(String value) {
    }

    /**
     * If panel is still null, a placeholder layout is built without a presence entry, showing the
     * Person icon and empty status text. buildComponent replaces the JPanel assigned here.
     */
    public JComponent getComponent() {
        if (panel == null) {
            panel = new JPanel();
            buildComponent(null);
        }
        return panel;
    }

    private void buildComponent(PresenceListEntry presenceListEntry) {
        panel  = BasicComponentFactory.createPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBorder(null);
        panel.add(createStatusComponent(presenceListEntry));
        if (showStatusLabel) {
            // With text shown, the panel is capped at 100x50 and the text label at 85x50. A
            // one-space label acts as the gap between icon and text.
            panel.setMaximumSize(new Dimension(100, 50));
            panel.add(new JLabel(" "));
            panel.add(createMessageComponent(presenceListEntry));
        }
    }

    private JComponent createStatusComponent(PresenceListEntry presenceListEntry) {
        Icon icon = null;

        if (presenceListEntry != null) {
            icon = presenceListEntry.getStatusIcon();
        }
        else {
            // Without an entry, the generic Person icon is shown until an update supplies a status
            // icon.
            icon = IconFactory.getIcon("Person");
        }

        statusLabel = new JLabel(icon);

        return statusLabel;
    }

    private JComponent createMessageComponent(PresenceListEntry presenceListEntry) {
        String message = null;
        if (presenceListEntry != null) {
            message = presenceListEntry.getLocalizedStatus();
        }
        else {
            message = "";
        }

        statusMessageLabel = new JLabel(message);
        statusMessageLabel.setMaximumSize(new Dimension(85, 50));
        statusMessageLabel.setForeground(Color.white);

        return statusMessageLabel;
    }

    /**
     * This is the inner class for the panel updating
     * the information about other people
     *
     */
    private class PresenceListHandler implements PresenceListListener {
        /**
        * Listen to the presence information
        * and update our statusIcon if needed
         */
        public void presenceListChanged(PresenceListEvent e) {
            PresenceListEntry[] entries = e.getPresenceListEntries();
            // A whole-list change, or an event with no entries, triggers a fresh lookup by id in
            // updatePresence. Otherwise only an entry whose addressable oid equals the field value
            // is applied, and the loop stops at the first match. Events about other people are
            // ignored.
            if ((e.getEventType() == PresenceListEvent.EventType.listChanged)
                    || (entries == null) || (entries.length == 0)) {
                updatePresence(null);
            }
            else if (field != null) {
                for (PresenceListEntry entry : entries) {
                    if (field.getValue().equals(entry.getAddressableOid())) {
                        updatePresence(entry);

                        return;
                    }
                }
            }
        }
    }

    private void updatePresence(final PresenceListEntry entry) {
        // Label changes are queued onto the Swing event thread with invokeLater, so the listener
        // callback never touches the components itself.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    PresenceListEntry presence = entry;
                    // For a null entry the person is looked up again, but only while the field
                    // still has a form. If no entry is found, the labels keep their current icon
                    // and text.
                    if ((presence == null) && (getForm() != null)) {
                        presence = XlcPresenceList.getPresence()
                            .getAddressableEntry(field.getValue());
                    }

                    if (presence != null) {
                        statusLabel.setIcon(presence.getStatusIcon());

                        // statusMessageLabel exists only when showStatusLabel is true, so this
                        // guard keeps an iconOnly field from touching it.
                        if (showStatusLabel) {
                            statusMessageLabel.setText(presence.getLocalizedStatus());
                        }
                    }
                }
                catch (Exception e) {
                    // Any exception during the update is passed to ErrorHandler instead of
                    // escaping the queued task.
                    ErrorHandler.handleError(e);
                }
            }
        });
    }

    public void close() {
        super.close();

        // Only a field that registered a listener (one with a non-empty id) unregisters here. A
        // CsiException or FormException from the removal is reported to ErrorHandler, and it comes
        // after super.close() has already run.
        if (presenceListHandler != null) {
            try {
                PresenceList presence = XlcPresenceList.getPresence();
                presence.removePresenceListListener(presenceListHandler);
            }
            catch (CsiException e) {
                ErrorHandler.handleError(e);
            }
            catch (FormException e) {
                ErrorHandler.handleError(e);
            }
        }
    }
}
