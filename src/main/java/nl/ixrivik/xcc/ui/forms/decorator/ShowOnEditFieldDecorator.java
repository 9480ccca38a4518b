/*
 * Stacks a cover component and the field in a card layout so the field is shown only while it is
 * being edited. The cover is added first, so it is the card shown at the start. Clicking it
 * switches to the field card and moves focus into the field's editor. When that editor loses
 * focus, or the outer field component does when a separate editor exists, the cover card comes
 * back. The field's transfer handler is also installed on the panel.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.FormField;

/**
 * Shows a cover component for a field and makes the field editable on click.
 */
public class ShowOnEditFieldDecorator extends AbstractFieldDecorator {

    /**
     * Card names used by both panel.add and cardLayout.show, so the two must match.
     */
    private static String COVER = "cover";
    private static String FIELD = "field";

    private JPanel panel;
    private CardLayout cardLayout;

    public ShowOnEditFieldDecorator(FormField field, JComponent coverComponent) {
        super(field);
        build(field, coverComponent);
        FocusHandler handler = new FocusHandler();
        JComponent c = field.getEditorComponent();
        // Without a separate editor the field component itself is watched. With one, both are
        // watched, so focus leaving either restores the cover.
        if (c == null) {
            c = field.getComponent();
        } else {
            field.getComponent().addFocusListener(handler);
        }
        c.addFocusListener(handler);
        // Data transfer on the panel then uses the field component's handler; if the field has no
        // handler, the panel keeps its own.
        TransferHandler transfer_handler = c.getTransferHandler();
        if (transfer_handler != null) {
            panel.setTransferHandler(transfer_handler);
        }
    }

    @Override
    public JComponent getComponent() {
        return this.panel;
    }

    private void build(FormField field, JComponent coverComponent) {
        this.cardLayout = new CardLayout();
        this.panel = new JPanel(cardLayout);
        this.panel.setOpaque(false);
        coverComponent.addMouseListener(new MouseHandler());
        panel.add(coverComponent, COVER);
        panel.add(field.getComponent(), FIELD);
    }

    private JPanel createCoverPanel() {
        // The cover starts with a trailing FlowLayout, which ignores the EAST constraint below. A
        // non-empty emptyFieldTip switches it to BorderLayout, with the tip in the centre and the
        // icon on the east.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        panel.setBackground(Color.white);
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        panel.addMouseListener(new MouseHandler());

        String tip = getUIComponent().getProperty("emptyFieldTip");
        if (tip != null && !tip.isEmpty()) {
            JLabel label = new JLabel(tip);
            label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            panel.setLayout(new BorderLayout());
            panel.add(label);
        }
        JPanel p = new JPanel(new FlowLayout());
        p.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
        JLabel icon = new JLabel(IconFactory.getIcon("new", IconIdFormat.IconSize.small,
                IconIdFormat.IconType.alternative));
        icon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        p.add(icon);
        panel.add(p, BorderLayout.EAST);
        return panel;
    }

    private class MouseHandler extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // Popup-trigger clicks leave the cover in place. Other clicks reveal the field and
            // focus its editor, or the field component when there is no editor.
            if (!e.isPopupTrigger()) {
                cardLayout.show(panel, FIELD);
                JComponent c = getFormField().getEditorComponent();
                if (c == null) {
                    c = getFormField().getComponent();
                }
                c.requestFocusInWindow();
                panel.invalidate();
                panel.repaint();
            }
        }
    }

    private class FocusHandler implements FocusListener {

        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
            // Any focus loss, including a temporary one, shows the cover again.
            cardLayout.show(panel, COVER);
        }
    }
}
