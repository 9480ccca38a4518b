package nl.ixrivik.xcc.ui.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays the components of a container that uses SpringLayout out in a grid.
 */
public class SpringUtilities {

	/**
	 * Places the first rows * cols components of the parent in a grid, in rows, where each column is
	 * as wide as its widest component and each row as high as its highest one. The parent must use
	 * SpringLayout.
	 *
	 * @param initialX the x of the first column
	 * @param initialY the y of the first row
	 * @param xPad     the space between columns
	 * @param yPad     the space between rows
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY,
			int xPad, int yPad) {
		SpringLayout layout = (SpringLayout) parent.getLayout();

		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++) {
				width = Spring.max(width, constraints(layout, parent, r, c, cols).getWidth());
			}
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cell = constraints(layout, parent, r, c, cols);
				cell.setX(x);
				cell.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}

		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++) {
				height = Spring.max(height, constraints(layout, parent, r, c, cols).getHeight());
			}
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cell = constraints(layout, parent, r, c, cols);
				cell.setY(y);
				cell.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}

		// The parent ends after the last column and row.
		SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
		parentConstraints.setConstraint(SpringLayout.SOUTH, y);
		parentConstraints.setConstraint(SpringLayout.EAST, x);
	}

	private static SpringLayout.Constraints constraints(SpringLayout layout, Container parent, int row, int col,
			int cols) {
		Component c = parent.getComponent(row * cols + col);
		return layout.getConstraints(c);
	}
}
