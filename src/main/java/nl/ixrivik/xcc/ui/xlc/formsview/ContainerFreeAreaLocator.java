package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class ContainerFreeAreaLocator {

    /**
     * Indexed [row][column]. A true cell is taken by a component.
     */
    boolean[][] raster;
    private int horizontalPositions;
    private int verticalPositions;
    private Container container;

    /**
     * @param container The container to locate a free location
     * @param nHorizPos The number of horizontal positions in the container. The horizontal distance between positions
     * is container.width / nHorizPos
     * @param nVertPos The number of vertical positions in the container. The vertical distance between positions
     * is container.height / nVertPos
     */
    public ContainerFreeAreaLocator(Container container, int nHorizPos, int nVertPos) {
        super();
        this.container = container;
        this.horizontalPositions = nHorizPos;
        this.verticalPositions = nVertPos;
        // The raster is built once here, so components added or moved afterwards are not seen.
        initRaster();
    }

    public Point locate(Dimension dimension) {
        int w = container.getWidth();
        int h = container.getHeight();
        if (w > 0 && h > 0) {
            // size of the requested area in raster positions, rounded up
            int width = ((dimension.width * horizontalPositions - 1) / w) + 1;
            int height = ((dimension.height * verticalPositions - 1) / h) + 1;
            // An area larger than the whole container gives null, as does a container of size 0.
            if (width <= horizontalPositions && height <= verticalPositions) {
                boolean[][] cells = new boolean[verticalPositions][];
                for (int i = 0; i < verticalPositions; i++) {
                    cells[i] = raster[i].clone();
                }
                for (int row = 0; row <= verticalPositions - height; row++) {
                    for (int col = 0; col <= horizontalPositions - width; col++) {
                        boolean free = true;
                        for (int r = row; free && r < row + height; r++) {
                            for (int c = col; free && c < col + width; c++) {
                                if (cells[r][c]) {
                                    free = false;
                                    // Any window starting in rows row+1..r that covers column c
                                    // also covers the taken cell. Marking those cells lets later
                                    // scans stop there sooner, and this change stays within this
                                    // call.
                                    for (int ri = row + 1; ri <= r; ri++) {
                                        cells[ri][c] = true;
                                    }
                                    // After col++ the scan resumes just past the taken column,
                                    // skipping windows that would contain it.
                                    col = c; // restart next iteration for col
                                }
                            }
                        }
                        if (free) {
                            // The first free window in row-major order wins. Column 3 of 10 in a
                            // 1000 px container gives x = 300.
                            return new Point(w * col / horizontalPositions, h * row / verticalPositions);
                        }
                    }
                }
            }
        }
        return null;
    }

    private void initRaster() {
        raster = new boolean[verticalPositions][horizontalPositions];
        for (Component cmp : container.getComponents()) {
            Rectangle rec = cmp.getBounds();
            int c1 = columnAtPosition(rec.x);
            // The right and bottom edges count as inclusive, so a component at x 0 and 100 px wide
            // in a 1000 px container with 10 positions takes columns 0 and 1.
            int c2 = columnAtPosition(rec.x + rec.width);
            int r1 = rowAtPosition(rec.y);
            int r2 = rowAtPosition(rec.y + rec.height);
            for (int r = r1; r <= r2; r++) {
                for (int c = c1; c <= c2; c++) {
                    raster[r][c] = true;
                }
            }
        }
    }

    private int columnAtPosition(int x) {
        // Positions outside the container are clamped to the first or last cell.
        if (x < 0) {
            return 0;
        }
        int width = container.getWidth();
        if (x >= width) {
            return horizontalPositions - 1;
        }
        return x * horizontalPositions / width;
    }

    private int rowAtPosition(int y) {
        if (y < 0) {
            return 0;
        }
        int height = container.getHeight();
        if (y >= height) {
            return verticalPositions - 1;
        }
        return y * verticalPositions / height;
    }
}
