package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Places the visible children from left to right at their preferred sizes, vertically centred in
 * their row. A child that does not fit in the width left starts a new row. The preferred size is
 * that of a single row.
 */
public class HorizontalFlowLayout implements LayoutManager {
    private int hgap;
    private int vgap;

    /**
     * @param hgap the gap between two children in a row
     * @param vgap the gap between two rows
     */
    public HorizontalFlowLayout(int hgap, int vgap) {
        this.hgap = hgap;
        this.vgap = vgap;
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
            width += (width > 0 ? hgap : 0) + d.width;
            height = Math.max(height, d.height);
        }
        Insets insets = parent.getInsets();
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int maxX = parent.getWidth() - insets.right;
        Component[] children = parent.getComponents();
        int rowStart = 0;
        int y = insets.top;
        while (rowStart < children.length) {
            // Collect one row: at least one child, then as many as fit.
            int x = insets.left;
            int rowHeight = 0;
            int rowEnd = rowStart;
            for (; rowEnd < children.length; rowEnd++) {
                Component c = children[rowEnd];
                if (!c.isVisible()) {
                    continue;
                }
                Dimension d = c.getPreferredSize();
                if (x > insets.left && x + d.width > maxX) {
                    break;
                }
                x += d.width + hgap;
                rowHeight = Math.max(rowHeight, d.height);
            }
            x = insets.left;
            for (int i = rowStart; i < rowEnd; i++) {
                Component c = children[i];
                if (!c.isVisible()) {
                    continue;
                }
                Dimension d = c.getPreferredSize();
                c.setBounds(x, y + (rowHeight - d.height) / 2, d.width, d.height);
                x += d.width + hgap;
            }
            y += rowHeight + vgap;
            rowStart = rowEnd;
        }
    }
}
