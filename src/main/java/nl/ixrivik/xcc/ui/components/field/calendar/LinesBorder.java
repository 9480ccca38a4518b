/*
 * Draws a solid border on a chosen set of a component's sides only, and reserves insets of the
 * same thickness on just those sides. The sides are bit flags, so they can be or-ed together.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A line border on some sides only; sides is a combination of TOP, BOTTOM, LEFT and RIGHT.
 */
class LinesBorder extends AbstractBorder {
    /**
     * Each flag is its own bit; e.g. TOP | LEFT is 5 and paints the top and left edges.
     */
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    private final Color color;
    private final int thickness;
    private final int sides;

    public LinesBorder(Color color, int thickness, int sides) {
        this.color = color;
        this.thickness = thickness;
        this.sides = sides;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // A null colour takes the component's foreground on every paint.
        g.setColor(color != null ? color : c.getForeground());
        if ((sides & TOP) != 0)
            g.fillRect(x, y, width, thickness);
        if ((sides & BOTTOM) != 0)
            g.fillRect(x, y + height - thickness, width, thickness);
        if ((sides & LEFT) != 0)
            g.fillRect(x, y, thickness, height);
        if ((sides & RIGHT) != 0)
            g.fillRect(x + width - thickness, y, thickness, height);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // A side that is not chosen gets a zero inset; the given insets object is filled and
        // returned.
        insets.top = (sides & TOP) != 0 ? thickness : 0;
        insets.bottom = (sides & BOTTOM) != 0 ? thickness : 0;
        insets.left = (sides & LEFT) != 0 ? thickness : 0;
        insets.right = (sides & RIGHT) != 0 ? thickness : 0;
        return insets;
    }
}
