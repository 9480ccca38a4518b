/*
 * Base class for the buttons on a call's line component: each one wraps a JButton in a rounded
 * panel and holds the line and the shared LineComponentState. Subclasses supply the text, icons
 * and rollover text through the protected getters and override actionPerformed; ButtonAction
 * forwards clicks to that method. setHot swaps the normal and rollover text and icon, and close,
 * update and updateTimer are no-op hooks that subclasses may override.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponent;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;
import nl.ixrivik.xcc.ui.xlc.component.XccButtonUI;

public abstract class LineAction {

    protected Line line;
    protected LineComponentState lineComponentState;
    protected JComponent jcomponent;
    private JButton button;

    /**
     * line and lineComponentState are assigned before createComponent, because the subclass
     * getters called from it may read them. Subclass fields are not yet set at that point.
     */
    public LineAction(Line line, LineComponentState lineComponentState) {
        this.line = line;
        this.lineComponentState = lineComponentState;
        jcomponent = createComponent();
    }

    public JComponent getComponent() {
        return jcomponent;
    }

    public boolean hasPopupMenu() {
        return false;
    }

    public JPopupMenu getPopupMenu() {
        return null;
    }

    /**
     * Does nothing when createComponent was overridden without calling super, because then button
     * stays null.
     */
    public void setHot(boolean hot) {
        if (button != null) {
            String txt = hot ? getRolloverText() : getText();
            Icon icon = hot ? getRolloverIcon() : getIcon();
            button.setText(txt);
            button.setIcon(icon);
        }
    }

    public void close() {
    }

    public void update() {
    }

    public void updateTimer() {
    }

    public void actionPerformed(ActionEvent e) {
    }

    protected JComponent createComponent() {
        SquirclePanel panel = new SquirclePanel();
        panel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
        panel.setBorder(null);

        button = new JButton();
        // A subclass returning null leaves the button without an action, so clicks reach nothing;
        // ConferenceAction relies on its popup instead.
        Action action = getAction();
        if (action != null) {
            button.setAction(action);
        }
        button.setBorder(new EmptyBorder(0, 0, 0, 0));
        button.setBorderPainted(false);
        button.setOpaque(false);
        button.setForeground(LineComponent.buttonForeground);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setUI(new XccButtonUI());
        // Text and icon are set after setAction because setAction copies properties from the
        // action, and ButtonAction has no name or icon, which would clear them.
        button.setText(getText());
        button.setIcon(getIcon());
        button.setRolloverIcon(getRolloverIcon());
        String roText = getRolloverText();
        // The rollover text is kept as a client property and is set only when non-null.
        if (roText != null)
            button.putClientProperty("rolloverText", roText);
        panel.add(button);
        return panel;
    }

    protected Action getAction() {
        return new ButtonAction();
    }

    protected String getText() {
        return null;
    }

    protected Icon getIcon() {
        return null;
    }

    protected Icon getRolloverIcon() {
        return null;
    }

    protected String getRolloverText() {
        return null;
    }

    public final JButton getButton() {
        return button;
    }

    /**
     * Lets subclasses override a plain actionPerformed method instead of each being a Swing
     * Action.
     */
    protected class ButtonAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            LineAction.this.actionPerformed(e);
        }

    }

}
