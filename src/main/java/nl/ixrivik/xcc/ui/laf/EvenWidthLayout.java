package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children from top to bottom, each at its preferred height, and gives all of
 * them the same width: the width of the container. The preferred width is the widest preferred
 * width of the children.
 */
public class EvenWidthLayout implements LayoutManager {
    private int gap;

    public EvenWidthLayout() {
        this(0);
    }

    /**
     * @param gap the vertical gap between two visible children
     */
    public EvenWidthLayout(int gap) {
        this.gap = gap;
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
        int count = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            width = Math.max(width, d.width);
            height += d.height;
            count++;
        }
        if (count > 1) {
            height += (count - 1) * gap;
        }
        Insets insets = parent.getInsets();
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int y = insets.top;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            int height = c.getPreferredSize().height;
            c.setBounds(insets.left, y, width, height);
            y += height + gap;
        }
    }
}
