/*
 * Paints an existing icon inside a larger fixed-size area and places it by a horizontal and a
 * vertical anchor. The reported size is the area given to the constructor, not the wrapped icon's
 * size, so layouts reserve the full area. paintIcon shifts the origin by the free space on each
 * axis and then delegates to the wrapped icon.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Прорисовывает существующую иконку в меньшем виде.
 * Например, в прямоугольнике 20x20 рисует 12х12 в положении bottom, center (по умолчанию left top)
 *
 */
public class ResizedIcon implements Icon {
    public enum VerticalPosition {
        top,
        center,
        bottom
    }

    public enum HorizontalPosition {
        left,
        center,
        right
    }

    private int height;
    private int width;
    private Icon icon;
    private VerticalPosition verticalPosition;
    private HorizontalPosition horizontalPosition;

    public ResizedIcon(Icon icon, int w, int h) {
        this(icon, w, h, null, null);
    }

    public ResizedIcon(Icon icon, int w, int h, HorizontalPosition horizontal_position, VerticalPosition vertical_position) {
        this.icon = icon;
        width = w;
        height = h;
        horizontalPosition = horizontal_position;
        verticalPosition = vertical_position;
        // A null anchor falls back to left and top, which the three-argument constructor relies
        // on.
        if (horizontalPosition == null) {
            horizontalPosition = HorizontalPosition.left;
        }
        if (verticalPosition == null) {
            verticalPosition = VerticalPosition.top;
        }
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Left-top needs no offset, so the wrapped icon's size is only read for other anchors.
        if (verticalPosition != VerticalPosition.top || horizontalPosition != HorizontalPosition.left) {
            int i_width = icon.getIconWidth();
            int i_height = icon.getIconHeight();
            switch (horizontalPosition) {
                case center:
                    // Centre takes half the free space: a 20-pixel area and a 12-pixel icon add 4,
                    // while right adds all 8.
                    x += (width - i_width) / 2;
                    break;
                case right:
                    x += width - i_width;
                    break;
            }
            switch (verticalPosition) {
                case center:
                    y += (height - i_height) / 2;
                    break;
                case bottom:
                    y += height - i_height;
                    break;
            }
        }
        // The hints are set on the caller's Graphics itself, not on a copy, so they remain set
        // after this call.
        Graphics2D g2d = (Graphics2D) g;
        ComponentUtil.setDesktopRenderingHints(g2d);
        ComponentUtil.setQualityRenderingHints(g2d);
        icon.paintIcon(component, g2d, x, y);
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
