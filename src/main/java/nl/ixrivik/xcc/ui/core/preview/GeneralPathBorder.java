/*
 * Border that strokes one fixed GeneralPath in black, in the Graphics' own coordinates and without
 * using the bounds passed to paintBorder; it reserves no insets, and a null path paints nothing.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.GeneralPath;

import javax.swing.border.Border;

public class GeneralPathBorder implements Border {
    private GeneralPath generalPath;

    public GeneralPathBorder(GeneralPath generalPath) {
        this.generalPath = generalPath;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (generalPath != null) {
            // The caller's Graphics is used directly, so the black paint stays set on it
            // afterwards.
            Graphics2D g2d = (Graphics2D) g;
            g2d.setPaint(Color.black);
            g2d.draw(generalPath);
        }
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(0, 0, 0, 0);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }
}
