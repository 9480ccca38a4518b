package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Default button border of the XLC look: a rounded line in a darker shade of the button
 * background, drawn in the "Button.focus" colour while the button has the focus.
 */
public class XccButtonBorder extends AbstractBorder implements UIResource {

    private static final Insets INSETS = new Insets(3, 8, 3, 8);

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color color = c.getBackground().darker();
        if (c instanceof AbstractButton && ((AbstractButton) c).isFocusPainted() && c.hasFocus()
                && UIManager.getColor("Button.focus") != null) {
            color = UIManager.getColor("Button.focus");
        }
        g2.setColor(color);
        g2.drawRoundRect(x, y, width - 1, height - 1, 6, 6);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return (Insets) INSETS.clone();
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(INSETS.top, INSETS.left, INSETS.bottom, INSETS.right);
        return insets;
    }
}
