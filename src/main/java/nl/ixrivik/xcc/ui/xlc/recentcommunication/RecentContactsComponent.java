/*
 * Shows the contacts of a RecentContactsForm as a Swing panel, grouped by calendar day with the
 * newest first, and puts a link to the archive at the bottom. The constructor registers a listener
 * and builds the panel once. When the form fires FORM_CHANGED from its loader thread, the listener
 * queues reload on the event thread, which clears the panel and builds it again from the form's
 * contacts. Clicking a contact opens the form of its last communication, and a preview request
 * shows a preview of that form.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.RecentContactsForm.Communication;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.RecentContactsForm.Contact;

public class RecentContactsComponent {

    /**
     * A 5 by 5 pixel spacer, placed after each day's date label and between the contacts of one
     * day.
     */
    private static final Dimension COMPONENT_GAP = new Dimension(5, 5);

    private JPanel panel;

    public RecentContactsForm recentContactsForm;

    private List<ContactComponent> contactComponents;

    public RecentContactsComponent(RecentContactsForm recent_contacts_form) {
        recentContactsForm = recent_contacts_form;
        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        recent_contacts_form.addFormListener(new CommunicationListener());
        build();
    }

    public JComponent getComponent() {
        return panel;
    }

    /**
     * Throws away every child of the panel, then build adds the current contacts again.
     */
    public void reload() {
        panel.setVisible(false);
        panel.removeAll();
        panel.setVisible(true);
        build();
    }

    /**
     * getCommunication returns contacts newest first, so the contacts of one calendar day arrive
     * together and each change of day opens a new day panel. If the form's data is invalid, that
     * call only starts a background load, and build shows the list held so far; the FORM_CHANGED
     * event that follows the load rebuilds the panel.
     */
    private void build() {
        contactComponents = new ArrayList<ContactComponent>();
        JPanel day_panel = null;
        Calendar day_panel_date = null;
        int days_gap = 0;
        for (Contact c : recentContactsForm.getCommunication()) {
            Communication communication = c.getLastCommunication();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(communication.getDate());
            if (day_panel_date == null || differentDay(day_panel_date, calendar)) {
                day_panel_date = calendar;
                day_panel = dayPanel(communication.getDate());
                panel.add(day_panel);
                // The first day panel gets a top border of 0 and every later one gets 20, which
                // spaces the day groups apart with no space above the first.
                day_panel.setBorder(BorderFactory.createEmptyBorder(days_gap, 14, 5, 14));
                days_gap = 20;
            } else {
                day_panel.add(Box.createRigidArea(COMPONENT_GAP));
            }
            day_panel.add(addContactComponent(c));
        }
        
        // Added last, so the archive link stays at the bottom even when there are no contacts.
        JLabel archiveLabel = new OpenArchiveLabel();
        
        panel.add(archiveLabel);
    }

    private JPanel dayPanel(Date date) {
        JPanel p = new JPanel();
        p.setOpaque(false);
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(dateComponent(date));
        p.add(Box.createRigidArea(COMPONENT_GAP));

        return p;
    }

    /**
     * Both the day of year and the year must match; day 45 of two different years counts as two
     * different days.
     */
    private boolean differentDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.DAY_OF_YEAR) != calendar2.get(Calendar.DAY_OF_YEAR)
            || calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR);
    }

    private JComponent dateComponent(Date date) {
        String text = CompactDateFormat.dateToLongString(date);
        JLabel label = new JLabel(text);
        label.setForeground(ColorMapping.getColor("xcc.color.lightForeground"));
        ComponentUtil.scaleFont(label, 2);
        ComponentUtil.setFontStyle(label, Font.ITALIC);
        label.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        return label;
    }

    private JComponent addContactComponent(Contact contact) {

        ContactComponent cmp = new ContactComponent(contact, recentContactsForm.getHiddenParticipantOid()) {
            @Override
            protected void handleMouseClicked(MouseEvent e) {
                FormFactory.showForm(contact.getLastCommunication().getFormId());
            }

            @Override
            protected void handlePreviewRequest(MouseEvent e) {
                FormFactory.showPreview(null, contact.getLastCommunication().getFormId(), getComponent(), null);
            }
        };

        contactComponents.add(cmp);

        return cmp.getComponent();
    }
    
    private class CommunicationListener extends FormAdapter implements FormListener {
        
        /**
         * The form fires this from its loader thread, so the rebuild is queued on the Swing event
         * thread.
         */
        @Override
        public void formChanged(FormEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }
        
    }
    
    private class OpenArchiveLabel extends HyperlinkLabel {
        private static final long serialVersionUID = 1L;
        
        public OpenArchiveLabel() {
            super(XccLocale.getString("archive"));
            setForeground(ColorMapping.getColor("xcc.color.lightForeground"));
            ComponentUtil.scaleFont(this, 1);
        }
        
        @Override
        public void handleHyperlinkSelection(MouseEvent e) {
            showArchiveForm(e);
        }
        
        /**
         * Acts only when the form has a hidden participant oid. The last entry of the newest-first
         * list is the oldest contact, and the type, oid and date of its last communication choose
         * where the archive opens; with no contacts, the archive form opens without them.
         */
        private void showArchiveForm(MouseEvent e) {
            if (recentContactsForm.getHiddenParticipantOid() != null) {
                List<Contact> list = recentContactsForm.getCommunication();
                Communication last_comm = list.isEmpty() ? null : list.get(list.size() - 1).getLastCommunication();
                if(last_comm != null) {
                    String formId = CsiUtil.formId("OpenArchiveFromCommunication", last_comm.getType(), last_comm.getOid());
                    FormFactory.showForm(formId, last_comm.getDate());
                }
                else {
                    FormFactory.showForm("OpenArchiveFromCommunication");
                }
            }
        }
    }

}
