/*
 * Paints a button with the text of its "rolloverText" client property while the mouse is over it,
 * and paints it normally otherwise. installDefaults turns rollover tracking on; without it the
 * model never reports a rollover, and paint always falls back to the standard painting.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button UI of the call window's line buttons. While the mouse is over the button, it shows the
 * text of the client property "rolloverText", when set, instead of the button text.
 */
public class XccButtonUI extends BasicButtonUI {

    @Override
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        b.setRolloverEnabled(true);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        Object rolloverText = b.getClientProperty("rolloverText");
        if (rolloverText == null || !b.getModel().isRollover()) {
            super.paint(g, c);
            return;
        }
        FontMetrics fm = b.getFontMetrics(b.getFont());
        // The label is laid out inside the button's insets with the button's own alignment and
        // text position, so the rollover text lands where the normal text would;
        // layoutCompoundLabel may shorten it with an ellipsis to fit.
        Rectangle viewRect = SwingUtilities.calculateInnerArea(b, null);
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        Icon icon = b.getRolloverIcon() != null ? b.getRolloverIcon() : b.getIcon();
        String text = SwingUtilities.layoutCompoundLabel(b, fm, rolloverText.toString(), icon,
                b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(),
                b.getHorizontalTextPosition(), viewRect, iconRect, textRect, b.getIconTextGap());
        if (icon != null) {
            icon.paintIcon(b, g, iconRect.x, iconRect.y);
        }
        paintText(g, b, textRect, text);
    }
}
