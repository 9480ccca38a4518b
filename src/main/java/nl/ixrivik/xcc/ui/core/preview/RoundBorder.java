/*
 * Swing border that draws a line in the mapped "xcc.color.base" color. The line is square for
 * components from 1 to 90 pixels tall, and rounded with an arc of 16 for taller components or a
 * height of zero or less. When the corners are rounded, the top and bottom insets grow to half the
 * arc so content clears the curves.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.Border;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class RoundBorder implements Border {
    /**
     * Static, so it is shared by every instance; both border methods reset it to 1 before use,
     * which makes only the one-pixel branches run.
     */
    private static int borderWidth = 1;
    private static int roundBorderThresholdHeight = 90;

    @Override
    public Insets getBorderInsets(Component c) {
        borderWidth = 1;

        // An arc of 16 gives insets of 8 at top and bottom and 1 at each side; a square border
        // gives 1 all round.
        int arcInsets = borderArcSize(c.getHeight()) / 2;

        if (arcInsets > 0) {
            return new Insets(arcInsets, borderWidth, arcInsets, borderWidth);
        } else {
            return new Insets(borderWidth, borderWidth, borderWidth, borderWidth);
        }
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        borderWidth = 1;

        Graphics2D g2 = (Graphics2D) g;
        Color oldColor = g2.getColor();

        g2.setColor(ColorMapping.getColor("xcc.color.base"));

        int arc = borderArcSize(height);

        // The wider-border branches fill the area between two nested shapes with the even-odd
        // rule, leaving the inner area unpainted.
        if (arc > 0) {
            if (borderWidth > 1) {
                int size = borderWidth * 2;
                Shape outer = new RoundRectangle2D.Float(x, y, width, height, arc, arc);
                Shape inner = new RoundRectangle2D.Float(x + borderWidth, y + borderWidth, width - size, height - size, arc, arc);
                Path2D path = new Path2D.Float(Path2D.WIND_EVEN_ODD);
                path.append(outer, false);
                path.append(inner, false);
                g2.fill(path);
            } else {
                // The size is reduced by one so the one-pixel stroke stays inside the width by
                // height area.
                g2.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
            }
        } else {
            if (borderWidth > 1) {
                int size = borderWidth * 2;
                Shape outer = new Rectangle2D.Float(x, y, width, height);
                Shape inner = new Rectangle2D.Float(x + borderWidth, y + borderWidth, width - size, height - size);
                Path2D path = new Path2D.Float(Path2D.WIND_EVEN_ODD);
                path.append(outer, false);
                path.append(inner, false);
                g2.fill(path);
            } else {
                g2.drawRect(x, y, width - 1, height - 1);
            }
        }

        // Restores the caller's color so later painting with this Graphics is unaffected.
        g2.setColor(oldColor);
    }

    /**
     * A height of 90 gives 0 and 91 gives 16; a height of 0, as before layout, also gives 16.
     */
    static int borderArcSize(int height) {
        if (height > 0 && height <= roundBorderThresholdHeight) {
            return 0;
        } else {
            return 16;
        }
    }
}
