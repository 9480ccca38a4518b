/*
 * Builds the card for one recent contact: a photo column on the left and a rounded panel showing
 * the remote and local party, a communication count, a type icon, a subject line and a time. Every
 * value on the card comes from the contact's last communication, and build assembles the whole
 * card once, in the constructor, by calling the create methods in turn. Hovering sets the selected
 * flag and repaints the card, and clicks or preview requests anywhere on it reach two protected
 * hooks that do nothing here. A private FitAllLayout arranges each half of the top row: spare
 * width goes to a Glue filler, and a shortage is taken from the widest items.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions;
import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.components.CircleIcon;
import nl.ixrivik.xcc.ui.components.Glue;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.components.LabeledIcon;
import nl.ixrivik.xcc.ui.components.ResizedIcon;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;
import nl.ixrivik.xcc.ui.util.format.TimeIntervalFormat;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationAddressable;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEventUtil;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationParticipant;

public class ContactComponent {

    /**
     * These colors are read from the color mapping once, when the class loads; they are public and
     * not final, so other code can replace them before cards are built.
     */
    public static Color INCOMING_COLOR = ColorMapping.getColor("xcc.color.alternativeBackground");
    public static Color OUTGOING_COLOR = ColorMapping.getColor("xcc.color.alternativeBackground");
    public static Color LIGHT_COLOR = ColorMapping.getColor("xcc.color.alternativeLighterBackground");
    public static Color COMMUNICATION_COUNT_BACKGROUND = new Color(0xE0, 0x80, 0x80);
    public static Color COMMUNICATION_COUNT_BORDER = new Color(0xFF, 0xD9, 0xD9);

    private JPanel panel;
    private RecentContactsForm.Contact contact;

    private JComponent subjectComponent;
    private JComponent commIconComponent;
    private JComponent dateComponent;
    private JComponent remoteComponent;
    private JComponent localComponent;
    private JComponent photoComponent;
    /**
     * Oid of the viewing user; a participant whose addressable has this oid is shown as the
     * localized "me" instead of by name. When it is null, nobody is shown as "me".
     */
    private String oidLocalParticipant;
    private JLabel communicationCountComponent;
    /**
     * Set on mouse enter and cleared on mouse exit by MouseHandler.
     */
    private boolean selected;

    public ContactComponent(RecentContactsForm.Contact contact, String oid_local_participant) {
        this.contact = contact;
        this.oidLocalParticipant = oid_local_participant;
        build();
    }

    public JComponent getComponent() {
        return panel;
    }

    private boolean showLocalParticipant() {
        if (oidLocalParticipant == null) {
            return true;
        }

        CommunicationParticipant p = contact.getLastCommunication().getLocalParticipant();

        if (p != null) {
            CommunicationAddressable a = p.getAddressable();

            if (a != null) {
                // The local participant is hidden only when its addressable's oid equals the
                // viewing user's; a missing participant or addressable falls through to true.
                return !oidLocalParticipant.equals(a.getOid());
            }
        }
        return true;
    }

    /**
     * Called for a click anywhere on the card, because MouseHandler treats the whole panel as a
     * hyperlink; empty here so that a subclass can supply the action.
     */
    protected void handleMouseClicked(MouseEvent e) {
    }

    /**
     * Called when MouseHandler reports a tooltip request on the card; empty here as well.
     */
    protected void handlePreviewRequest(MouseEvent e) {
    }

    private void build() {
        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());

        new MouseHandler(panel);

        photoComponent = createPhotoPanel();
        panel.add(photoComponent, BorderLayout.WEST);

        // Only the left corners are rounded, the side that faces the photo panel placed WEST,
        // whose right corners are rounded.
        JPanel center = new SquirclePanel(12,
                new SquirclePanel.Corner[]{SquirclePanel.Corner.TOP_LEFT,
                        SquirclePanel.Corner.BOTTOM_LEFT});
        panel.add(center);
        center.setLayout(new BoxLayout(center, BoxLayout.PAGE_AXIS));

        // center TOP
        center.add(Box.createVerticalStrut(5));
        JPanel top_row = createHorizontalBox();
        // A 1 by 2 grid splits the top row into two equal halves, remote on the left and local on
        // the right, however long either name is.
        top_row.setLayout(new GridLayout(1, 2, 0, 0));
        center.add(top_row);
        JPanel top_left = createHorizontalFitAllBox();
        JPanel top_right = createHorizontalFitAllBox();
        top_left.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        top_row.add(top_left);
        top_row.add(top_right);
        remoteComponent = createRemoteComponent();
        top_left.add(remoteComponent);
        // In FitAllLayout a Glue takes the spare width, which pushes the direction arrow to the
        // right edge of the left half; the glue in the right half likewise pushes the count badge
        // and the type icon to its right edge.
        top_left.add(new Glue());
        top_left.add(createDirectionComponent());
        localComponent = createLocalComponent();

        top_right.add(localComponent);
        top_right.add(new Glue());
        communicationCountComponent = createCommunicationCountComponent();
        // The badge is null when there were fewer than two communications, and then neither it nor
        // its spacer is added.
        if (communicationCountComponent != null) {
            top_right.add(communicationCountComponent);
            top_right.add(Box.createHorizontalStrut(5));
        }
        commIconComponent = createTypeIconComponent();
        top_right.add(commIconComponent);

        // center MIDDLE
        JPanel center_row = createHorizontalBox();
        center.add(Box.createVerticalStrut(10));
        center.add(center_row);
        subjectComponent = createSubjectComponent();
        center_row.add(subjectComponent);

        // center BOTTOM
        JPanel bottom_row = createHorizontalBox();
        center.add(bottom_row);

        bottom_row.add(Box.createHorizontalGlue());
        dateComponent = createDateComponent();
        // This strut is added to center after bottom_row, so its 10 pixels lie below the date row.
        center.add(Box.createVerticalStrut(10));
        bottom_row.add(dateComponent);
    }

    private JLabel createCommunicationCountComponent() {
        int n = contact.getCommunicationCount();
        // No badge for a single communication; a count of 5, for example, gives a 20 by 20
        // LabeledIcon with the text "5" wrapped in a CircleIcon.
        if (n < 2) {
            return null;
        }

        Icon icon = new CircleIcon(new LabeledIcon(Integer.toString(n), 20, 20, COMMUNICATION_COUNT_BACKGROUND),
                4,
                COMMUNICATION_COUNT_BORDER,
                null);

        return new JLabel(icon);
    }

    private Component createDirectionComponent() {
        Icon icon;
        // The arrow follows the last communication's direction: "forward" for incoming, "back"
        // otherwise.
        if (contact.getLastCommunication().isIncoming()) {
            icon = IconFactory.getIcon("forward");
        } else {
            icon = IconFactory.getIcon("back");
        }

        return new JLabel(icon);
    }

    private JPanel createHorizontalBox() {
        JPanel p = new JPanel();
        p.setOpaque(false);
        p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
        p.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        p.setAlignmentX(Component.LEFT_ALIGNMENT);
        return p;
    }

    private JPanel createHorizontalFitAllBox() {
        JPanel p = new JPanel(new FitAllLayout());
        p.setOpaque(false);
        p.setAlignmentX(Component.LEFT_ALIGNMENT);
        p.setAlignmentY(Component.TOP_ALIGNMENT);
        return p;
    }

    private JComponent createPhotoPanel() {
        JPanel p = new SquirclePanel(12,
                new SquirclePanel.Corner[]{SquirclePanel.Corner.TOP_RIGHT,
                        SquirclePanel.Corner.BOTTOM_RIGHT});
        p.setBackground(getRemoteColor());
        JPanel insets = new JPanel(new BorderLayout());
        insets.setOpaque(false);
        p.add(insets);
        insets.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JComponent photo = createPhoto();
        insets.add(photo);
        return p;
    }

    private JComponent createPhoto() {
        Icon icon = null;
        CommunicationParticipant p = null;
        List<CommunicationParticipant> participants = contact.getLastCommunication().getRemoteParticipants();

        // More than one remote participant gets the conference icon; a single participant with an
        // addressable gets the addressable's own icon, or else an icon looked up by its type;
        // every other case falls back to the alternative "Person" icon below.
        if (participants.size() > 1) {
            icon = IconFactory.getIcon("conference",
                    IconIdFormat.IconSize.XL,
                    IconIdFormat.IconType.normal);
        } else if (participants.size() > 0) {
            p = participants.get(0);
            if (p.getAddressable() != null) {
                icon = p.getAddressable().getIcon();
                if (icon == null) {
                    icon = IconFactory.getIcon(p.getAddressable().getType(),
                            IconIdFormat.IconSize.XL,
                            IconIdFormat.IconType.normal);
                }
            }
        }

        if (icon == null) {
            icon = IconFactory.getIcon("Person",
                    IconIdFormat.IconSize.XL,
                    IconIdFormat.IconType.alternative);
        }

        icon = new CircleIcon(icon, 4, LIGHT_COLOR);

        JLabel label;
        // p is set only in the single-participant branch, so group calls and parties without an
        // addressable get a plain label; a single known party opens its form on click and shows a
        // preview on hover.
        if (p != null && p.getAddressable() != null) {
            final String formId = CommunicationEventUtil.formId(p);

            label = new HyperlinkLabel() {
                @Override
                public void handleHyperlinkSelection(MouseEvent e) {
                    FormFactory.showForm(formId);
                }

                @Override
                public void handleTooltipRequest(MouseEvent e) {
                    FormFactory.showPreview(null, formId, e.getComponent(), null);
                }
            };
        } else {
            label = new JLabel();
        }

        label.setIcon(icon);
        return label;
    }

    private JComponent createDateComponent() {
        return new JLabel(CompactDateFormat.dateToTimeString(contact.getLastCommunication().getDate()));
    }

    private JComponent createRemoteComponent() {
        RecentContactsForm.Communication comm = contact.getLastCommunication();
        List<CommunicationParticipant> participants = comm.getRemoteParticipants();

        // With no remote participant the label reads "?"; with exactly one, that participant is
        // shown directly.
        if (participants.isEmpty()) {
            return createParticipantComponent(null, getRemoteColor());
        }

        if (participants.size() == 1) {
            return createParticipantComponent(participants.get(0), getRemoteColor());
        }

        CommunicationParticipant participant = null;

        // A group communication shows one representative: on an incoming one the first participant
        // whose role direction is receiver, on an outgoing one the first whose direction is
        // sender.
        CommunicationEventDefinitions.ParticipantRoleDirection role = comm.isIncoming()
                ? CommunicationEventDefinitions.ParticipantRoleDirection.receiver
                : CommunicationEventDefinitions.ParticipantRoleDirection.sender;

        for (CommunicationParticipant p : participants) {
            participant = p;
            CommunicationEventDefinitions.ParticipantRole pr = p.getParticipantRole();
            // A participant with no role counts as viewer, which never equals the wanted
            // direction, so it is only ever picked as the fallback.
            CommunicationEventDefinitions.ParticipantRoleDirection direction = pr != null ? pr.direction()
                    : CommunicationEventDefinitions.ParticipantRoleDirection.viewer;
            // If no role matches, the loop ends with participant holding the last entry; with
            // roles [viewer, null] on an incoming call, for example, the second participant is
            // shown.
            if (direction == role) {
                break;
            }
        }

        JLabel label = createParticipantComponent(participant, getRemoteColor());
        // A name N becomes "N...", marking it as one of several participants.
        label.setText(label.getText() + "...");
        return label;
    }

    private JComponent createLocalComponent() {
        return createParticipantComponent(contact.getLastCommunication().getLocalParticipant(),
                getLocalColor());
    }

    private JLabel createParticipantComponent(CommunicationParticipant participant,
                                              Color foreground) {
        String text;

        if (participant == null) {
            text = "?";
        } else {
            CommunicationAddressable addr = participant.getAddressable();
            // "me" needs a known viewer oid and an addressable whose oid equals it; otherwise the
            // participant's own name is used.
            if (oidLocalParticipant != null && addr != null && oidLocalParticipant.equals(addr.getOid())) {
                text = XccLocale.getString("me");
            } else {
                text = participant.getName();
            }
        }

        JLabel label = new JLabel(text);
        label.setForeground(foreground);
        ComponentUtil.scaleFont(label, 1);
        return label;
    }

    private JComponent createTypeIconComponent() {
        Icon icon = null;
        String type = contact.getLastCommunication().getType();

        // Lookup order is an icon for the communication type, then an icon id parsed from the
        // communication's icon name; if neither gives an icon, an empty label still fills the slot
        // in the layout.
        if (type != null) {
            icon = IconFactory.getIcon(type, IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
        }

        if (icon == null) {
            String iconName = contact.getLastCommunication().getIcon();
            if (iconName != null && !iconName.isEmpty()) {
                IconIdFormat format = new IconIdFormat(iconName);
                icon = IconFactory.getIcon(format.getIconId());
            }
        }

        if (icon == null) {
            return new JLabel();
        }

        // The icon is padded by 4 pixels in each dimension and centered before it is wrapped; a 16
        // by 16 icon becomes 20 by 20.
        icon = new ResizedIcon(icon,
                icon.getIconWidth() + 4,
                icon.getIconHeight() + 4,
                ResizedIcon.HorizontalPosition.center,
                ResizedIcon.VerticalPosition.center);

        Color bg = getLocalColor();
        icon = new CircleIcon(icon, 4, LIGHT_COLOR, bg);
        return new JLabel(icon);
    }

    private Color getRemoteColor() {
        // The two colors swap with direction: remote takes INCOMING_COLOR for incoming and
        // OUTGOING_COLOR otherwise, and local takes the other one.
        return contact.getLastCommunication().isIncoming() ? INCOMING_COLOR : OUTGOING_COLOR;
    }

    private Color getLocalColor() {
        return contact.getLastCommunication().isIncoming() ? OUTGOING_COLOR : INCOMING_COLOR;
    }

    private JComponent createSubjectComponent() {
        String txt = "";
        RecentContactsForm.Communication comm = contact.getLastCommunication();
        // A non-empty subject comes first, and getSubject must not return null here. Otherwise a
        // positive duration in seconds becomes a localized call-duration text, and failing that a
        // call status gives its message; if none applies the label is empty.
        if (!comm.getSubject().isEmpty()) {
            txt = comm.getSubject();
        } else if (comm.getDuration() > 0) {
            txt = XccLocale.getString("communicationEventCallDuration",
                    TimeIntervalFormat.fromSeconds(comm.getDuration()));
        } else if (comm.getStatus() != null) {
            txt = ContactComponent.statusToString(comm.getStatus());
        }

        return new JLabel(txt);
    }

    private static String statusToString(CommunicationEventDefinitions.CallStatus status) {
        String s = null;

        // NOANSWER, BUSY, CANCEL, REDIRECT, CHANUNAVAIL and CONGESTION all share one message key;
        // any status not listed leaves s null and yields an empty string.
        switch (status) {
            case NOANSWER:
            case BUSY:
            case CANCEL:
            case REDIRECT:
            case CHANUNAVAIL:
            case CONGESTION:
                s = "callStatusNoAnswer";
                break;

            case XCC_SPEED_DIAL:
                s = "callStatusSpeedDial";
                break;

            case XCC_LISTEN_IN:
                s = "callStatusListenIn";
                break;

            case XCC_HD_FAILED:
                s = "callStatusHotDeskingFailed";
                break;

            case XCC_HD_ACTIVATED:
                s = "callStatusHotDeskingActivated";
                break;

            case XCC_HD_DEACTIVATED:
                s = "callStatusHotDeskingDeactivated";
                break;

            case XCC_VM_SUCCESS:
                s = "callStatusVoicemail";
                break;

            case XCC_VM_USEREXIT:
                s = "callStatusVoicemailCanceled";
                break;

            case XCC_VM_FAILED:
                s = "callStatusVoicemailFailed";
                break;
        }

        return s == null ? "" : XccLocale.getString(s);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Treats the whole card as one hyperlink: every click and tooltip request on the panel goes to
     * the outer hooks, and entering or leaving the panel toggles the selected state.
     */
    private class MouseHandler extends AbstractHyperlinkMouseListener {

        public MouseHandler(JComponent c) {
            super(c);
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            super.mouseEntered(e);
            ContactComponent.this.setSelected(true);
            ContactComponent.this.panel.repaint();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            // mouseExited can also arrive when the pointer moves onto a child component; the
            // contains check keeps the card selected while the point is still inside the panel's
            // bounds.
            if (!ContactComponent.this.panel.contains(e.getPoint())) {
                ContactComponent.this.setSelected(false);
                ContactComponent.this.panel.repaint();
            }
        }

        @Override
        protected boolean isEventOverHyperlink(MouseEvent e) {
            return true;    // always consider the event to happen over a hyperlink
        }

        @Override
        protected void contextMenuRequested(MouseEvent e) {
        }

        @Override
        protected void hyperlinkSelected(MouseEvent e) {
            ContactComponent.this.handleMouseClicked(e);
        }

        @Override
        protected void tooltipRequested(MouseEvent e) {
            ContactComponent.this.handlePreviewRequest(e);
        }
    }

    /**
     * Lays children out in one left-to-right line, each centered vertically. Preferred, minimum
     * and maximum size are all the sum of visible preferred widths plus gaps and insets, with the
     * tallest preferred height. Constraints and add or remove notices are ignored, since layout
     * reads the container's children directly.
     */
    private static class FitAllLayout implements LayoutManager2 {
        private int hgap;

        public FitAllLayout() {
            this(5);
        }

        public FitAllLayout(int hgap) {
            this.hgap = hgap;
        }

        @Override
        public void addLayoutComponent(Component comp, Object constraints) {
        }

        @Override
        public float getLayoutAlignmentX(Container target) {
            return 0.5f;
        }

        @Override
        public float getLayoutAlignmentY(Container target) {
            return 0.5f;
        }

        @Override
        public void invalidateLayout(Container target) {

        }

        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        @Override
        public void layoutContainer(Container parent) {
            synchronized (parent.getTreeLock()) {
                Insets insets = parent.getInsets();
                int x = insets.left;
                int top = insets.top;
                int width = parent.getWidth() - insets.right;
                int height = parent.getHeight() - insets.bottom - top;
                Dimension preferred = preferredLayoutSize(parent);
                int vert_center = top + height / 2;
                // A positive free_width is spare room for the first Glue; a negative one means the
                // preferred line does not fit, and it is the shortage to take back from wide
                // children.
                int free_width = parent.getWidth() - preferred.width;
                int average_width = 0;

                // average_width is the equal share of width for each visible child and is only
                // worked out when there is a shortage.
                if (free_width < 0) {
                    int component_count = 0;
                    for (Component c : parent.getComponents()) {
                        if (c.isVisible()) {
                            component_count++;
                        }
                    }
                    average_width = width / component_count;
                }

                for (Component c : parent.getComponents()) {
                    if (c.isVisible()) {
                        Dimension d = c.getPreferredSize();

                        // Only the first visible Glue gets the spare width; free_width is then set
                        // to zero, so later glues keep their preferred size. A 200 pixel parent
                        // with a 150 pixel preferred line, for example, gives that Glue 50 pixels.
                        if (free_width > 0 && c instanceof Glue) {
                            d = new Dimension(free_width, 0);
                            free_width = 0;
                        } else if (free_width < 0 && d.width > average_width) {
                            // Component is wider than its share; shrink it to absorb the shortage.
                            int new_width = Math.max(average_width, d.width + free_width);
                            // Example: a parent 100 wide with children of 80, 20 and 20 (preferred
                            // 130) gives free_width -30 and average 33; the 80 child shrinks to
                            // max(33, 50) = 50, free_width returns to 0, and the others keep their
                            // size.
                            free_width += d.width - new_width;
                            d.width = new_width;
                        }

                        // Each child is clipped to the inner width and height, and its top is
                        // clamped at 0, so a child taller than the parent starts at the top.
                        int w = Math.min(d.width, width);
                        int y = Math.max(0, vert_center - d.height / 2);
                        int h = Math.min(d.height, height);
                        c.setBounds(x, y, w, h);
                        x += w + hgap;
                    }
                }
            }
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            // Minimum and maximum equal the preferred size, so any shrinking happens only inside
            // layoutContainer.
            return preferredLayoutSize(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension d;
            synchronized (parent.getTreeLock()) {
                d = new Dimension();
                for (Component c : parent.getComponents()) {
                    if (c.isVisible()) {
                        Dimension pref = c.getPreferredSize();
                        d.height = Math.max(d.height, pref.height);
                        // No gap comes before the first child with nonzero width; widths 10 and 20
                        // with hgap 5, for example, give 35.
                        if (d.width > 0) {
                            d.width += hgap;
                        }
                        d.width += pref.width;
                    }
                }
                Insets insets = parent.getInsets();
                d.width += insets.left + insets.right;
                d.height += insets.top + insets.bottom;
            }

            return d;
        }

        @Override
        public Dimension maximumLayoutSize(Container target) {
            return preferredLayoutSize(target);
        }

        @Override
        public void removeLayoutComponent(Component comp) {
        }
    }
}
