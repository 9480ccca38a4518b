/*
 * Lays out a group's sub-components left to right, wrapping to a new row when the next component
 * does not fit the current width. WrapEagerFlowLayout computes its minimum and preferred sizes for
 * the container width it saw at the last layout pass. When layoutContainer sees a new width, it
 * queues one revalidation of the panel on the event thread, so parents pick up the height that
 * matches the new wrapping. The panel and its layout are created lazily in getComponent.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

/**
 * Layout components like a CSS float do, use available space in a row if a
 * sibling float is smaller then the remaining space in that row. If not enough
 * horizontal space is available for a component the next component is
 * positioned in the next row.
 */
public class BasicFlowLayoutGroup extends BasicFormGroup {

    /**
     * Created in getComponent; the layout's queued revalidation works on this panel.
     */
    private JPanel panel;

    public BasicFlowLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent() {
        if (panel == null) {
            final Dimension gap = getComponentsGap();
            panel = new JPanel();
            // The layout is an inner class, so each instance belongs to this group and revalidates
            // this group's panel.
            panel.setLayout(new WrapEagerFlowLayout(FlowLayout.LEADING, gap.width, gap.height));
            layoutComponents();
        }

        return panel;
    }

    @Override
    protected void layoutComponents() {
        // Clearing first lets the layout run again without adding the components twice.
        panel.removeAll();
        for (FormComponent c : getSubComponents()) {
            panel.add(c.getComponent());
        }
    }

    /*
     * A flow layout that wraps its components into rows based on the current
     * container width and reports a preferred size matching that wrapping.
     */
    public class WrapEagerFlowLayout extends FlowLayout implements LayoutManager2 {

        /**
         * The last positive width seen by layoutContainer. It is 0 before the first layout, and
         * the size computation then wraps after every component, stacking them one per row.
         */
        private int containerWidth;
        /**
         * Set by the queued revalidation. It keeps the layout that follows that revalidation from
         * queueing another one, and is cleared by the next layout that queues nothing.
         */
        private boolean containerInvalidated;

        public WrapEagerFlowLayout() {
        }

        public WrapEagerFlowLayout(int align) {
            super(align);
        }

        public WrapEagerFlowLayout(int align, int hgap, int vgap) {
            super(align, hgap, vgap);
        }

        /**
         * Minimum, preferred and maximum heights are all the wrapped height for the remembered
         * width.
         */
        @Override
        public Dimension minimumLayoutSize(Container target) {
            return getPreferredSizePerWidth(target, containerWidth);
        }

        @Override
        public Dimension preferredLayoutSize(Container target) {
            return minimumLayoutSize(target);
        }

        @Override
        public Dimension maximumLayoutSize(Container target) {
            // The width may grow without limit but the height stays at the wrapped height, so
            // parents do not stretch the panel vertically.
            final Dimension d = minimumLayoutSize(target);
            return new Dimension(Short.MAX_VALUE, d.height);
        }

        /**
         * Constraints are ignored; components are placed only by their order in the container.
         */
        @Override
        public void addLayoutComponent(Component comp, Object constraints) {
            // do nothing
        }

        @Override
        public float getLayoutAlignmentX(Container target) {
            // Maps the flow alignment to a Swing alignment value: left and leading give 0, center
            // gives 0.5, right and trailing give 1.
            switch (getAlignment()) {
                case FlowLayout.LEFT:
                case FlowLayout.LEADING:
                    return 0.0f;
                case FlowLayout.CENTER:
                    return 0.5f;
                case FlowLayout.RIGHT:
                case FlowLayout.TRAILING:
                    return 1.0f;
                default:
                    return 0.0f;
            }
        }

        @Override
        public float getLayoutAlignmentY(Container target) {
            return 0.0f;
        }

        /**
         * Nothing is cleared here; containerWidth must survive invalidation for the width-based
         * sizes to work.
         */
        @Override
        public void invalidateLayout(Container target) {
            // do nothing
        }

        /**
         * Simulates the wrapping done by layoutContainer to get a size. For a usable width of 100,
         * a horizontal gap of 5 and three components 40 wide: the first row reaches 40, then 85,
         * and the third component would need 130, so it starts a second row. The result is 85 wide
         * and the two row heights plus one vertical gap tall.
         */
        private Dimension getPreferredSizePerWidth(Container target, int targetWidth) {
            synchronized (target.getTreeLock()) {
                int rowWidth = 0;
                int rowHeight = 0;

                Dimension dim = new Dimension(0, 0);

                int nmembers = target.getComponentCount();
                if (nmembers == 0) {
                    return dim;
                }
                final int hgap = getHgap();
                final int vgap = getVgap();
                Insets insets = target.getInsets();
                targetWidth -= insets.left + insets.right;
                for (int i = 0; i < nmembers; i++) {
                    Component m = target.getComponent(i);
                    if (m.isVisible()) {
                        Dimension d = m.getPreferredSize();
                        // Can the component be added to the current row?
                        if (rowWidth > 0) {
                            if ((rowWidth + hgap + d.width) > targetWidth) {
                                // Add new row.. increase height and reset width.
                                if (dim.height > 0) {
                                    dim.height += vgap;
                                }
                                dim.height += rowHeight;
                                dim.width = Math.max(dim.width, rowWidth);
                                rowWidth = 0;
                                rowHeight = 0;
                            } else {
                                // We will add to the current row so add horizontal gap.
                                rowWidth += hgap;
                            }
                        }
                        rowWidth += d.width;
                        rowHeight = Math.max(d.height, rowHeight);
                    }
                }
                // Add the last row.
                if (dim.height > 0) {
                    dim.height += vgap;
                }
                dim.height += rowHeight;
                dim.width = Math.max(dim.width, rowWidth);
                dim.width += insets.left + insets.right;
                dim.height += insets.top + insets.bottom;
                return dim;
            }
        }

        /**
         * Places the components from row_start up to row_end on one row, shifting the starting x
         * by the row's free width according to the alignment. In right-to-left containers the x
         * positions are mirrored from the right edge.
         */
        private void layoutRow(Container container, int x, int y, int free_width, int row_height, int row_start, int row_end) {
            boolean ltr = container.getComponentOrientation().isLeftToRight();
            switch (getAlignment()) {
                case LEFT:
                    x += ltr ? 0 : free_width;
                    break;
                case CENTER:
                    x += free_width / 2;
                    break;
                case RIGHT:
                    x += ltr ? free_width : 0;
                    break;
                case LEADING:
                    break;
                case TRAILING:
                    x += free_width;
            }
            for (int i = row_start; i < row_end; i++) {
                Component m = container.getComponent(i);
                if (m.isVisible()) {
                    // Centers each component vertically in the row using its current height, which
                    // layoutContainer has already set through setSize.
                    int cy = y + (row_height - m.getHeight()) / 2;
                    System.out.println("component " + i + ": " + m.getPreferredSize());
                    if (ltr) {
                        m.setLocation(x, cy);
                    } else {
                        m.setLocation(container.getWidth() - x - m.getWidth(), cy);
                    }
                    x += m.getWidth() + getHgap();
                }
            }
            System.out.println("layout row: " + (x - getHgap()) + ":" + (y + row_height));
        }

        @Override
        public void layoutContainer(Container target) {
            boolean valid = true;
            synchronized (target.getTreeLock()) {
                int member_count = target.getComponentCount();
                if (member_count == 0) {
                    // No components.
                    return;
                }
                // Initialize dimensions.
                int target_width = target.getWidth();
                // A width of 0, for a container not yet shown, is ignored so it does not replace a
                // real remembered width.
                if ((target_width > 0) && (target_width != containerWidth)) {
                    // Keep track of the container width to prevent relayout loops.
                    containerWidth = target_width;
                    valid = false;
                }
                Insets insets = target.getInsets();
                int row_width = target_width - (insets.left + insets.right);
                int row_height = 0;
                int x = 0, y = insets.top;
                int row_start = 0;
                for (int i = 0; i < member_count; i++) {
                    Component m = target.getComponent(i);
                    if (m.isVisible()) {
                        Dimension d = m.getPreferredSize();
                        m.setSize(d.width, d.height);
                        // The x == 0 test puts a component wider than the row on a row by itself
                        // instead of leaving it without a row.
                        if ((x == 0) || (x + getHgap() + d.width <= row_width)) {
                            // Keep on the current row.
                            if (x > 0) {
                                x += getHgap();
                            }
                            x += d.width;
                            row_height = Math.max(row_height, d.height);
                        } else {
                            // Start a new row.
                            layoutRow(target, insets.left, y, row_width - x, row_height, row_start, i);
                            x = d.width;
                            y += getVgap() + row_height;
                            row_height = d.height;
                            row_start = i;
                        }
                    }
                }
                // The last row is never closed by an overflow, so it is placed here.
                layoutRow(target, insets.left, y, row_width - x, row_height, row_start, member_count);
            }
            /*
             * When the container width changed, the preferred size depends on the
             * new width, so the container is revalidated once afterwards.
             */
            if (!valid && !containerInvalidated) {
                // The revalidation is queued for later so it runs after this layout pass, and the
                // preferred size is then computed for the new width.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        containerInvalidated = true;
                        panel.invalidate();
                        panel.revalidate();
                    }
                });
            } else {
                containerInvalidated = false;
            }
        }
    }
}
