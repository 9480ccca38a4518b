package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is comparable to the GridLayout.
 * However, there is one big diffrence. With the standard GridLayout you have to specify the row or column count.
 * In this (DynamicGridLayout) implementation only the width of the components are used to determine the row and column count.
 * So when the container gets smaller, the components will be positioned to another row, when needed.
 * All visible components get the same size: the largest preferred width and height of them.
 */
public class DynamicGridLayout implements LayoutManager {
    private int hgap;
    private int vgap;
    private int preferredColoumnCount;

    public DynamicGridLayout(int hgap, int vgap) {
        this(hgap, vgap, 1);
    }

    public DynamicGridLayout(int hgap, int vgap, int preferredColoumnCount) {
        this.hgap = hgap;
        this.vgap = vgap;
        this.preferredColoumnCount = preferredColoumnCount;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * The result depends on the container's current size, because the column count is derived from
     * it. Before the first layout the size is zero, and preferredColoumnCount is used instead.
     */
    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            List<Component> components = getComponents(parent);

            Dimension d = getComponentDimension(components);
            Insets insets = parent.getInsets();
            // The available size inside the insets.
            int w = parent.getWidth() - insets.left - insets.right;
            int h = parent.getHeight() - insets.top - insets.bottom;
            int ncol = getColumnCount(w, h, components.size(), d);
            // Rounds up: 7 components in 3 columns gives 6 / 3 + 1 = 3 rows.
            int nrow = (components.size() - 1) / ncol + 1;
            int width = insets.left + insets.right + ncol * d.width + (ncol - 1) * hgap;
            int height = insets.top + insets.bottom + nrow * d.height + (nrow - 1) * vgap;
            return new Dimension(width, height);
        }
    }

    /**
     * The minimum equals the preferred size, so the parent is asked for room for the full grid at
     * the current width.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            List<Component> components = getComponents(parent);

            Dimension d = getComponentDimension(components);
            Insets insets = parent.getInsets();
            // The available size inside the insets.
            int w = parent.getWidth() - insets.left - insets.right;
            int h = parent.getHeight() - insets.top - insets.bottom;
            int ncol = getColumnCount(w, h, components.size(), d);

            int row = 0;
            int col = 0;

            // Scan through the components setting the bounds.
            for (Component c : components) {
                int x = insets.left + (d.width + hgap) * col;
                int y = insets.top + (d.height + vgap) * row;
                c.setBounds(x, y, d.width, d.height);

                ++col;
                if (col >= ncol) {
                    col = 0;
                    ++row;
                }
            }
        }
    }
    
    /**
     * Get the dimension which is used to place the containers in the grid.
     */
    private Dimension getComponentDimension(List<Component> components) {
        // Starts at 0x0, so an empty list yields a 0x0 cell.
        Dimension d = new Dimension();
        Dimension dc;
        for (Component c : components) {
            dc = c.getPreferredSize();
            if (dc.width > d.width) {
                d.width = dc.width;
            }
            if (dc.height > d.height) {
                d.height = dc.height;
            }
        }
        return d;
    }

    /**
     * First finds how many cells fit across, then spreads the components evenly over the rows that
     * count needs.
     */
    private int getColumnCount(int width, int height, int componentCount, Dimension componentDim) {
        // A zero or negative size means the container is not laid out yet. The last test keeps the
        // divisor below positive.
        if (width > 0 && height > 0 && componentDim.width + hgap > 0) {
            // n columns need n * w + (n - 1) * hgap, hence the extra hgap. Example: width 230,
            // cell 70, hgap 10 gives 240 / 80 = 3.
            int ncol = (width + hgap) / (componentDim.width + hgap);
            // Also catches 0 when one cell is wider than the space, so at least one column is
            // always used.
            if (ncol <= 1 || componentCount == 0) {
                return 1;
            }
            int nrow = (componentCount - 1) / ncol + 1;
            // Balances the rows: 7 components with 5 fitting need 2 rows, so 6 / 2 + 1 = 4 columns
            // (4 + 3, not 5 + 2).
            return (componentCount - 1) / nrow + 1;
        }
        return preferredColoumnCount;
    }

    /**
     * Invisible components take no cell and get no bounds.
     */
    private List<Component> getComponents(Container parent) {
        List<Component> list = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                list.add(c);
            }
        }
        return list;
    }
}
