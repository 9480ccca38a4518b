package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid wrap layout with a predefined column count.
 * This grid wrap layout has a *predefined* column count.
 * And each column can have a different size.
 */
public class GridWrapLayout implements LayoutManager2 {
    private int vgap;
    private int hgap;
    private int gridGap;
    private int columnCount;
    private int preferredHeight;

    /**
     * Only preferred is requested by the methods in this class.
     */
    private static enum SizeType {mininum, preferred, maximum}
    public GridWrapLayout() {
        // One column, no gaps, 10 pixels between grids.
        this(1, 0, 0, 10);
    }

    public GridWrapLayout(int columnCount, int hgap, int vgap, int gridGap) {
        this.columnCount = columnCount;
        this.hgap = hgap;
        this.vgap = vgap;
        this.gridGap = gridGap;
    }

    /**
     * A positive value fixes the height used to wrap into grids. Zero or less uses the container
     * height.
     */
    public void setPreferredHeight(int height) {
        preferredHeight = height;
    }

    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, SizeType.preferred);
    }

    public Dimension minimumLayoutSize(Container target) {
        // Always a minimum size of 0x0.
        return new Dimension(0, 0);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    private Dimension layoutSize(Container target, SizeType sizeType) {
        // Synchronize the layoutSize.
        synchronized (target.getTreeLock()) {
            // Get the target height.
            int targetHeight = preferredHeight;
            // A zero size means not laid out yet. Integer.MAX_VALUE then acts as no limit, giving
            // a single grid.
            if (targetHeight <= 0) {
                targetHeight = target.getSize().height;
            }
            if (targetHeight == 0) {
                targetHeight = Integer.MAX_VALUE;
            }

            // Get the target width
            int targetWidth = target.getSize().width;
            if (targetWidth == 0) {
                targetWidth = Integer.MAX_VALUE;
            }

            // Get the insets.
            Insets insets = target.getInsets();
            // Get the total usable height.
            int maxHeight = targetHeight - insets.top - insets.bottom;
            int maxWidth = targetWidth - insets.left - insets.right;

            // Go throug all components and preset their positions and gaps accordingly.
            // We have therefore build a grid of rows and columns. But the column size is not fixed as in the normal grid layout.
            // Every row has his own height.
            // But every column in the row has the same width. But that width may be different from the other columns.
            // While the grids are too wide, the allowed height is increased.
            GridDimension[] grids = calculateGridSize(target, sizeType, maxHeight);
            int layoutWidth = calculateGridWidth(grids);
            // Too wide: raise the height limit by the overflow ratio so fewer grids are needed.
            // Example: width 600, space 400, height 200 gives 1.5 * 200 = 300. If rounding leaves
            // the height unchanged, it grows by 10 so the loop always progresses. It ends at one
            // grid.
            while (layoutWidth > maxWidth && grids.length > 1) {
                float ratio = (float)layoutWidth / (float)maxWidth;
                int newMaxHeight = (int)(maxHeight * ratio);
                if (newMaxHeight == maxHeight) {
                    maxHeight = newMaxHeight + 10;
                } else {
                    maxHeight = newMaxHeight;
                }

                grids = calculateGridSize(target, sizeType, maxHeight);
                layoutWidth = calculateGridWidth(grids);
            }

            Dimension dim = new Dimension(layoutWidth, calculateGridHeight(grids));

            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
            // Decrease the width by 1.
            dim.width--;
            
            return dim;
        }
    }

    /**
     * Splits the rows into grids no taller than height. A row that alone exceeds height still
     * starts a grid of its own.
     */
    private GridDimension[] calculateGridSize(Container target, SizeType sizeType, int height) {
        // A height of zero or less means no height limit.
        if (height <= 0) {
            height = Integer.MAX_VALUE;
        }

        // Create the list of grids.
        ArrayList<GridDimension> dim = new ArrayList<GridDimension>();
        // Create the current grid.
        GridDimension gridDim = new GridDimension(columnCount, hgap, vgap);

        // Create the array of cell sizes of the current row.
        Dimension[] row = new Dimension[columnCount];

        // Loop throug all components.
        int column = 0;
        // row is reused for every row. addRow reads cells only up to the first null.
        for (Component m : target.getComponents()) {
            if (m.isVisible()) {
                // get the sizes of the min, preferred or maximum size.
                if (sizeType == SizeType.mininum) {
                    row[column] = m.getMinimumSize();
                } else if (sizeType == SizeType.maximum) {
                    row[column] = m.getMaximumSize();
                } else {
                    row[column] = m.getPreferredSize();
                }

                // Increase the column size and reset it to zero when necassery.
                ++column;
                column %= columnCount;
                if (column == 0) {
                    // Add the row to the dimension.
                    GridDimension previousDim = new GridDimension(gridDim);
                    gridDim.addRow(row);

                    if (gridDim.getHeight() > height && previousDim.getRowCount() > 0) {
                        dim.add(previousDim);
                        // Prepare for the nex grid.
                        gridDim = new GridDimension(columnCount, hgap, vgap);
                        // This row has been added to the previous grid,
                        // but it should be in the current one.
                        gridDim.addRow(row);
                        // Clear the current row.
                        Arrays.fill(row, null);
                    }
                }
            }
        }
        // Clears stale cells left from an earlier row so the partial row stops at its last
        // component.
        if (column != 0) {
            // Add the last, incomplete row.
            Arrays.fill(row, column, columnCount, null);
            gridDim.addRow(row);
        }
        // Add the last grid.
        dim.add(gridDim);

        return dim.toArray(new GridDimension[dim.size()]);
    }

    /**
     * Grids sit side by side, with gridGap only between them. The layout height is that of the
     * tallest grid.
     */
    private int calculateGridWidth(GridDimension[] grids) {
        int width = 0;
        for (GridDimension d : grids) {
            if (width > 0) {
                width += gridGap;
            }
            width += d.getWidth();
        }
        return width;
    }

    private static int calculateGridHeight(GridDimension[] grids) {
        int height = 0;
        for (GridDimension d : grids) {
            height = Math.max(height, d.getHeight());
        }
        return height;
    }

    public void layoutContainer(Container target) {
        // Synchronize the layout container.
        synchronized (target.getTreeLock()) {
            // Get the insets and calculate the maximum height.
            Insets insets = target.getInsets();
            // Uses the actual height, not preferredHeight, so the grids can differ from those the
            // preferred size was computed with.
            int maxHeight = target.getHeight() - insets.top - insets.bottom;

            GridDimension[] grids = calculateGridSize(target, SizeType.preferred, maxHeight);
            if (grids.length == 0) {    
                return;
            }
            GridDimension gridDim = grids[0];

            // Set the initial location of the grid.
            int left = insets.left;
            // left is the x of the current grid's first column.
            int x = left;
            int y = insets.top;
            int column = 0;
            int row = 0;
            int grid = 0;
            // Components keep their preferred size and are centered vertically in their row: row
            // height 30, component 20 gives an offset of 5.
            int rowHeight = gridDim.getRowCount() > 0 ? gridDim.getRowHeight(0) : 0;

            // loop throug all components.
            for (Component m : target.getComponents()) {
                if (m.isVisible()) {
                    Dimension d = m.getPreferredSize();
                    m.setSize(d.width, d.height);
                    // Calculate the Y offset for align them.
                    int dy = (rowHeight - d.height) / 2;
                    m.setLocation(x, y + dy);

                    // Calculate the new location.
                    ++column;
                    column %= columnCount;
                    if (column == 0) {
                        ++row;
                        // Reached the end of this grid, continue with the next one, if there is one.
                        if (row >= gridDim.getRowCount()) {
                            ++grid;
                            if (grid >= grids.length) {
                                return; // Layout has ended.
                            }
                            left += gridDim.getWidth() + gridGap;
                            x = left;
                            y = insets.top;
                            row = 0;
                            gridDim = grids[grid];
                            // The next grid must have at least one row.
                            rowHeight = gridDim.getRowHeight(0);
                        } else {
                            x = left;
                            y += gridDim.getRowHeight(row - 1) + vgap; // Advance by the height of the previous row.
                            rowHeight = gridDim.getRowHeight(row);
                        }
                    } else {

                        // Advances by the width of the column just filled, so all cells of a
                        // column share the same x within a grid.
                        x += hgap + gridDim.getColumnWidth(column - 1);
                    }
                }
            }
        }
    }

    public void addLayoutComponent(Component comp, Object constraints) {
    }

    public float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public void invalidateLayout(Container target) {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Column widths are the widest cell of that column over all rows of the grid. Row heights are
     * the tallest cell of the row.
     */
    public static class GridDimension {
        int columnWidth[];
        ArrayList<Integer> rowHeight;
        int maxWidth;
        int maxHeight;
        int hgap;
        int vgap;

        public GridDimension(int columnCount, int hgap, int vgap) {
            this.hgap = hgap;
            this.vgap = vgap;
            columnWidth = new int[columnCount];
            rowHeight = new ArrayList<Integer>();
        }

        public GridDimension(GridDimension gdim) {
            this.hgap = gdim.hgap;
            this.vgap = gdim.vgap;
            this.rowHeight = new ArrayList<Integer>(gdim.rowHeight);
            this.columnWidth = new int[gdim.columnWidth.length];
            System.arraycopy(gdim.columnWidth, 0, columnWidth, 0, columnWidth.length);
        }

        public void addRow(Dimension[] cells) {
            int h = 0;
            for (int i = 0; i < cells.length; ++i) {
                Dimension d = cells[i];
                // null marks the end of an incomplete row, so the following columns keep their
                // width.
                if (d == null) {
                    break;
                }
                h = Math.max(h, d.height);
                columnWidth[i] = Math.max(columnWidth[i], d.width);
            }
            rowHeight.add(h);
        }

        public int getRowCount() {
            return rowHeight.size();
        }

        public int getRowHeight(final int row) {
            return rowHeight.get(row);
        }

        /**
         * Example: rows 20 and 30 with vgap 4 give 54.
         */
        public int getHeight() {
            int height = 0;
            for (int h : rowHeight) {
                if (height > 0) {
                    height += vgap;
                }
                height += h;
            }
            return height;
        }

        public int getColumnWidth(final int column) {
            return columnWidth[column];
        }

        
        /**
         * Zero-width columns are skipped together with their gap: widths 50, 0, 30 with hgap 5
         * give 85.
         */
        public int getWidth() {
            int w = 0;
            for (int d : columnWidth) {
                if (d > 0) {
                    if (w > 0) {
                        w += hgap;
                    }
                    w += d;
                }
            }
            return w;
        }
    }
}
