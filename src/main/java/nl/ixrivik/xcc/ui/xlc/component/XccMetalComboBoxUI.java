package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Metal combo box UI of the XLC look. Subclasses with their own editor give it the
 * {@link EditorBorder}.
 */
public class XccMetalComboBoxUI extends MetalComboBoxUI {

    public static ComponentUI createUI(JComponent c) {
        return new XccMetalComboBoxUI();
    }

    /**
     * Border of the editor field: a line on the top, left and bottom edges. The right edge joins
     * the arrow button, which draws its own line.
     */
    protected static class EditorBorder extends AbstractBorder {
        private static final Insets INSETS = new Insets(2, 2, 2, 0);

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            g.translate(x, y);
            g.setColor(c.isEnabled() ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow());
            g.drawLine(0, 0, w - 1, 0);
            g.drawLine(0, 0, 0, h - 1);
            g.drawLine(0, h - 1, w - 1, h - 1);
            g.translate(-x, -y);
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
}
