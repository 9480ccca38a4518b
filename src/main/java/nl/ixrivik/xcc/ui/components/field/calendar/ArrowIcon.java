/*
 * Paints a solid 5-by-10 pixel triangle pointing left or right, grey when the host component is
 * disabled and black otherwise.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ArrowIcon implements Icon {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private int direction;

    public ArrowIcon(int direction) {
        // Only LEFT and RIGHT are accepted.
        if (direction < LEFT || direction > RIGHT) {
            throw new IllegalArgumentException("Invalid direction: " + direction);
        }
        this.direction = direction;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int height = getIconHeight();
        int width = getIconWidth();
        // Shifting the origin lets the loop draw from 0,0, and the matching translate at the end
        // restores the caller's Graphics.
        g.translate(x, y);

        g.setColor(c != null && !c.isEnabled() ? Color.lightGray : Color.black);

        // Draws one vertical line per column, one pixel shorter at each end than the last: for
        // LEFT with width 5 and height 10, column 4 spans rows 0 to 9 and column 0 spans rows 4 to
        // 5, so the tip sits at the left.
        for (int i = 0; i < width; i++) {
            int x1 = direction == LEFT ? (width - 1 - i) : i;
            g.drawLine(x1, i, x1, height - 1 - i);
        }
        g.translate(-x, -y);
    }

    @Override
    public int getIconWidth() {
        return 5;
    }

    @Override
    public int getIconHeight() {
        return 10;
    }

}
