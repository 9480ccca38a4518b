package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Places the visible children from top to bottom at their preferred heights. With hfill every
 * child gets the width of the container, otherwise its preferred width. With vfill the last
 * visible child also takes the height left below it.
 */
public class VerticalFlowLayout implements LayoutManager {
    private int hgap;
    private int vgap;
    private boolean hfill;
    private boolean vfill;

    /**
     * @param hgap the gap left and right of the children
     * @param vgap the gap between two children
     * @param hfill whether children get the full width
     * @param vfill whether the last child gets the height left
     */
    public VerticalFlowLayout(int hgap, int vgap, boolean hfill, boolean vfill) {
        this.hgap = hgap;
        this.vgap = vgap;
        this.hfill = hfill;
        this.vfill = vfill;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    private Dimension layoutSize(Container parent, boolean preferred) {
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            width = Math.max(width, d.width);
            height += (height > 0 ? vgap : 0) + d.height;
        }
        Insets insets = parent.getInsets();
        return new Dimension(width + 2 * hgap + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right - 2 * hgap;
        int bottom = parent.getHeight() - insets.bottom;
        Component last = null;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                last = c;
            }
        }
        int y = insets.top;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            int height = (vfill && c == last) ? Math.max(d.height, bottom - y) : d.height;
            c.setBounds(insets.left + hgap, y, hfill ? width : Math.min(d.width, width), height);
            y += height + vgap;
        }
    }
}
