/*
 * Holds a mutable zoom factor, 1 by default, and scales lengths, dimensions, borders, fonts and
 * icons by it. Lengths, dimensions, borders and fonts are left as they are while the factor stays
 * within the 0.95 to 1.05 band. Scaled icons are always resized. Every pixel result is truncated
 * to an int.
 */
package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Provides methods to zoom components based on a zoom level.
 */
public class Zoom {
    private float factor = 1.0f;

    public float getFactor() {
        return factor;
    }

    public boolean isZooming() {
        return significant(factor);
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public int length(int length) {
        if (significant(factor)) {
            // Truncates rather than rounds. Example: factor 1.5 and length 5 give 7.
            length = (int)(factor * length);
        }
        return length;
    }

    /**
     * Changes the given Dimension in place and returns that same object.
     */
    public Dimension dimension(Dimension d) {
        if (significant(factor)) {
            d.width = (int)(factor * d.width);
            d.height = (int)(factor * d.height);
        }
        return d;
    }

    public Icon icon(String iconName) {
        // Determine which icon to use for this zoom factor.
        IconIdFormat.IconSize size = IconIdFormat.IconSize.small;
        // The thresholds are strict, so a factor of exactly 1.5 still gets small icons, 1.6 gets
        // medium and 2.5 gets large.
        if (factor > 3.0f) {
            size = IconIdFormat.IconSize.XL;
        } else if (factor > 2.0f) {
            size = IconIdFormat.IconSize.large;
        } else if (factor > 1.5) {
            size = IconIdFormat.IconSize.medium;
        }
        return IconFactory.getIcon(iconName, size, IconIdFormat.IconType.normal);
    }

    public Icon icon(Icon icon) {
        return icon(icon, 1);
    }

    /**
     * Unlike the other methods, this one always resizes, even at a factor of 1.
     */
    public Icon icon(Icon icon, float scale) {
        // Create a scaled icon.
        int w = (int)(scale * factor * icon.getIconWidth());
        int h = (int)(scale * factor * icon.getIconHeight());
        return XccUtil.scaleIcon(icon, w, h, true);
    }

    public Border emptyBorder(int top, int left, int bottom, int right) {
        if (significant(factor)) {
            top = (int)(factor * top);
            left = (int)(factor * left);
            bottom = (int)(factor * bottom);
            right = (int)(factor * right);
        }
        return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    /**
     * Scales the font of a component by the zoom factor.
     */
    public void font(JComponent c) {
        font(c, 1);
    }

    public void font(JComponent c, float scale) {
        // The test uses the product of factor and scale. Example: factor 0.7 with scale 1.4 gives
        // 0.98, which is inside the band, so the font is left unchanged.
        if (significant(factor * scale)) {
            Font font = c.getFont();
            float size = font.getSize2D();
            font = font.deriveFont(size * factor * scale);
            c.setFont(font);
        }
    }

    /**
     * The band is exclusive at both ends, so 0.95 and 1.05 themselves count as no zoom.
     */
    private boolean significant(float f) {
        return f < 0.95 || f > 1.05;
    }

    @Override
    public String toString() {
        return "Zoom[" + factor + "]";
    }
}
