package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JScrollPane;

/**
 * Layout policy for laying out buddies. Buddies are layed out in vertical
 * columns, as many as fit into the width of the view.
 * 
 */
class PresenceListLayout implements LayoutManager {

	/**
	 * Column cap used only when the view width is not known yet; see preferredColumnCount.
	 */
	private static final int PREFERRED_COLUMN_COUNT = 2;

	private static final int PREFERRED_ROW_COUNT = 8;

	static final int GAP_X = 10;

	static final int GAP_Y = 5;

	/**
	 * The parent scroll pane, used for computing the view width, since the
	 * class implementing {@link LayoutManager} knows nothing about the parent's
	 * containers.
	 */
	private JScrollPane parentScrollPane;

	public PresenceListLayout(JScrollPane scrollPane) {
		this.parentScrollPane = scrollPane;
	}

	public void addLayoutComponent(final String name, final Component comp) {

	}

	public void removeLayoutComponent(final Component comp) {

	}

	public Dimension preferredLayoutSize(final Container parent) {
		// Holds the AWT tree lock so the component list and sizes stay stable while they are
		// measured.
		synchronized (parent.getTreeLock()) {
			// A width of zero or less means neither the viewport nor the parent has been sized
			// yet.
			if (this.getViewSize(parent).width <= 0) {
				return preferredSizeUnkownWidth(parent);
			}
			return this.preferredSizeForFixedWidth(parent);
		}
	}

	/**
	 * Gets the size of the view of the parent's {@link JScrollPane}.
	 * 
	 * @param parent
	 *            The parent container.
	 */
	private Dimension getViewSize(Container parent) {
		Dimension d = this.parentScrollPane.getViewport().getSize();
		if (d.width <= 0 || d.height <= 0) {
			// Parent JScrollPane and/or JViewport not visible (yet?), so use the
			// size of the parent container.
			d = parent.getSize();
		}
		return d;
	}

	private Dimension preferredSizeForFixedWidth(final Container parent) {
		final int wmax = maxComponentWidth(parent);
		final Dimension viewSize = this.getViewSize(parent);
		final Insets insets = parent.getInsets();
		final int width = viewSize.width - insets.left - insets.right;
		// Example: width 330, wmax 100 gives (330 + 10) / 110 = 3 columns, which need 3*100 + 2*10
		// = 320. The divisor is never zero because GAP_X is positive.
		int ncol = (width + GAP_X) / (wmax + GAP_X);
		// At least one column, even when a single component is wider than the view.
		ncol = Math.max(ncol, 1);
		return preferredSizeForColumnCount(parent, ncol);
	}

	/**
	 * Computes the preferred layout size if the width of the presence
	 * group window is not present. In that case, we'll just try and fit the
	 * components into a well-chosen number of rows and columns, given by the
	 * preferred row and columns counts.
	 * 
	 * @param parent
	 *            The parent container.
	 */
	private static Dimension preferredSizeUnkownWidth(final Container parent) {
		final int ncol = preferredColumnCount(parent.getComponents().length);
		return preferredSizeForColumnCount(parent, ncol);
	}

	private static Dimension preferredSizeForColumnCount(
			final Container parent, final int ncol) {
		final Component[] components = parent.getComponents();
		// Ceiling division; ncol is always at least 1. Example: 17 components in 3 columns gives 6
		// rows.
		final int nrow = (components.length + (ncol - 1)) / ncol;

		final int wmax = maxComponentWidth(parent);

		int width = 0;
		int height = 0;

		int i = 0;
		// Lay out one column after another.
		while (i < components.length) {
			int h = 0;

			// Lay out the components of one column.
			for (int row = 0; i < components.length && row < nrow; ++row, ++i) {
				// Gaps go only between components, never above the first one.
				if (h > 0) {
					h += GAP_Y;
				}
				final Component c = components[i];
				final Dimension d = c.getPreferredSize();
				h += d.height;
			}

			if (width > 0) {
				width += GAP_X;
			}
			// Every column takes the widest component's width, so all columns line up.
			width += wmax;
			height = Math.max(height, h);
		}

		final Insets insets = parent.getInsets();
		width += insets.left + insets.right;
		height += insets.top + insets.bottom;

		// Allow the layout to be one pixel wider.
		width++;

		return new Dimension(width, height);
	}

	public Dimension minimumLayoutSize(final Container parent) {
		// The minimum size equals the preferred size, so the list is never squeezed below it.
		return this.preferredLayoutSize(parent);
	}

	public void layoutContainer(final Container parent) {
		synchronized (parent.getTreeLock()) {

			final Dimension viewSize = this.getViewSize(parent);

			final Insets insets = parent.getInsets();

			final int wmax = maxComponentWidth(parent);
			final int width = viewSize.width - insets.left - insets.right;

			// Height of the view.
			final int height = parent.getHeight() - insets.top - insets.bottom;

			// Example: width 320, wmax 100 gives (320 + 10) / 110 = 3 columns.
			int ncol = (width + GAP_X) / (wmax + GAP_X);
			if (ncol <= 0) {
				ncol = 1;
			}

			final Component[] components = parent.getComponents();
			final int nrow = (components.length + (ncol - 1)) / ncol;

			int x = insets.left;

			// Lay out one column after another.
			int i = 0;
			while (i < components.length) {

				int y = insets.top;
				final int start = i;

				// A column stops early once y passes the view height. The rest moves to the next
				// column, which can extend past the view width.
				for (int row = 0; i < components.length && row < nrow
						&& y < height; ++row, ++i) {
					final Component c = components[i];
					final Dimension d = c.getPreferredSize();
					c.setBounds(x, y, wmax, d.height);
					y += d.height + GAP_Y;
				}
				// Nothing fits into the height, stop instead of looping forever.
				if (i == start) {
					break;
				}
				x += wmax + GAP_X;
			}
		}
	}

	private static int maxComponentWidth(final Container parent) {
		int wmax = 0;
		for (Component component : parent.getComponents()) {
			int w = component.getPreferredSize().width;
			if (w > wmax) {
				wmax = w;
			}
		}
		return wmax;
	}

	/**
	 * Computes the preferred column count when there is no suggested view size
	 * (i.e. before the presence group's view is visible).
	 * 
	 * @param size
	 *            Size of the group.
	 */
	private static int preferredColumnCount(final int size) {
		if (size == 0) {
			return 1;
		}
		// Up to 8 components per column, capped at 2 columns. Example: 17 gives 16 / 8 + 1 = 3,
		// capped to 2. An empty group returns 1 so the row division never divides by zero.
		int col = ((size - 1) / PREFERRED_ROW_COUNT + 1);
		col = Math.min(col, PREFERRED_COLUMN_COUNT);
		return col;
	}
}
