/*
 * Lays out a container's visible children in one column. Sizes add up the children's heights and
 * take the widest width, plus the container insets; layout gives each child its preferred height
 * and the full inner width.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children from top to bottom, each at its preferred height and the full width
 * of the container.
 */
class VerticalLayout implements LayoutManager {

    /**
     * Constraints are ignored; the children are read from the container each time.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, true);
    }

    /**
     * Example: visible children of 100x20 and 80x30 with insets of 2 on each side give 104x54.
     */
    private Dimension size(Container parent, boolean minimum) {
        Insets in = parent.getInsets();
        Dimension d = new Dimension(0, 0);
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            Dimension cd = minimum ? c.getMinimumSize() : c.getPreferredSize();
            d.width = Math.max(d.width, cd.width);
            d.height += cd.height;
        }
        d.width += in.left + in.right;
        d.height += in.top + in.bottom;
        return d;
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int y = in.top;
        int width = parent.getWidth() - in.left - in.right;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            // Preferred heights are used even when the container is smaller, so later children can
            // extend past its bottom.
            int h = c.getPreferredSize().height;
            c.setBounds(in.left, y, width, h);
            y += h;
        }
    }
}
