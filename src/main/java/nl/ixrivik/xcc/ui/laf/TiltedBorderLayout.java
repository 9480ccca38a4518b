/*
 * Arranges up to five child components of a container in a border pattern where the side columns
 * are placed first. The line start and line end components are pinned to the left and right edges
 * at their preferred sizes. The page start and page end components stretch across the width left
 * between them, and the center takes the remaining rectangle. Each position holds one component
 * reference, set by the add methods and cleared by removal. The size methods and layoutContainer
 * read those slots through componentAt, so a component that is not visible takes no space and adds
 * no gap.
 */
package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * A border-style layout in which the line start and line end components are placed first, the page
 * start and page end components then span the width between them, and the center component uses
 * all space that is left.
 */
public class TiltedBorderLayout implements LayoutManager2 {

	/** Positions at which a component can be added. */
	public static enum BorderPosition {
		/**
		 * Used as constraints when adding a component; a null constraint also means CENTER.
		 */
		CENTER, LINE_START, LINE_END, PAGE_START, PAGE_END;
	}

	/**
	 * Horizontal space in pixels between each side component and the middle column.
	 */
	private int hgap;

	/**
	 * Vertical space in pixels between the page start or page end component and the center.
	 */
	private int vgap;

	/**
	 * One slot per position; adding another component to an occupied position replaces the earlier
	 * reference, which the layout then no longer sizes or places.
	 */
	private Component center;

	private Component pageStart;

	private Component pageEnd;

	private Component lineStart;

	private Component lineEnd;

	public TiltedBorderLayout() {
		this(0, 0);
	}

	public TiltedBorderLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public int getHgap() {
		return hgap;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public int getVgap() {
		return vgap;
	}

	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		synchronized (comp.getTreeLock()) {
			// Matches use ==, so only the BorderPosition constants themselves are accepted.
			if ((constraints == null) || (BorderPosition.CENTER == constraints)) {
				center = comp;
			} else if (BorderPosition.LINE_START == constraints) {
				lineStart = comp;
			} else if (BorderPosition.LINE_END == constraints) {
				lineEnd = comp;
			} else if (BorderPosition.PAGE_START == constraints) {
				pageStart = comp;
			} else if (BorderPosition.PAGE_END == constraints) {
				pageEnd = comp;
			} else {
				throw new IllegalArgumentException("cannot add to layout: unknown constraint: " + constraints);
			}
		}
	}

	/**
	 * The name is forwarded as the constraint object to the overload above.
	 */
	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	/**
	 * Clears only the slot holding comp; a component the layout does not track leaves every slot
	 * unchanged.
	 */
	public void removeLayoutComponent(Component comp) {
		synchronized (comp.getTreeLock()) {
			if (comp == center) {
				center = null;
			} else if (comp == pageStart) {
				pageStart = null;
			} else if (comp == pageEnd) {
				pageEnd = null;
			} else if (comp == lineStart) {
				lineStart = null;
			} else if (comp == lineEnd) {
				lineEnd = null;
			}
		}
	}

	/**
	 * Width is line start, then line end, then the widest of center, page start and page end, with
	 * hgap only between parts that already have width. Height is the tallest of the side
	 * components and the stacked middle column. For example, with hgap 5, side widths 50 and 30
	 * and a middle width of 100, the width is 50+5+30+5+100 = 190 before insets.
	 */
	public Dimension minimumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			Dimension dim = new Dimension(0, 0);
			Component c = null;

			if ((c = componentAt(BorderPosition.LINE_START)) != null) {
				dim = c.getMinimumSize();
			}

			if ((c = componentAt(BorderPosition.LINE_END)) != null) {
				Dimension d = c.getMinimumSize();
				if (dim.width > 0) {
					dim.width += hgap;
				}
				dim.width += d.width;
				dim.height = Math.max(d.height, dim.height);
			}

			Dimension cd = new Dimension(0, 0);
			if ((c = componentAt(BorderPosition.CENTER)) != null) {
				cd = c.getMinimumSize();
			}

			if ((c = componentAt(BorderPosition.PAGE_START)) != null) {
				Dimension d = c.getMinimumSize();
				// vgap is added only when the column already has height, so a lone page component
				// adds no gap.
				if (cd.height > 0) {
					cd.height += vgap;
				}
				cd.height += d.height;
				cd.width = Math.max(d.width, cd.width);
			}

			if ((c = componentAt(BorderPosition.PAGE_END)) != null) {
				Dimension d = c.getMinimumSize();
				if (cd.height > 0) {
					cd.height += vgap;
				}
				cd.height += d.height;
				cd.width = Math.max(d.width, cd.width);
			}

			// The middle column counts only if it has width.
			if (cd.width > 0) {
				if (dim.width > 0) {
					dim.width += hgap;
				}
				dim.width += cd.width;
				dim.height = Math.max(cd.height, dim.height);
			}

			// Insets are added last, around the summed content.
			Insets insets = target.getInsets();
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;

			return dim;
		}
	}

	/**
	 * This will return <b>NULL</b> if component is not <b>VISIBLE</b>.
	 *
	 * @param pos position to look up
	 * @return component at position or <b>NULL</b>.
	 */
	private Component componentAt(BorderPosition pos) {
		Component c = null;
		if (BorderPosition.CENTER == pos) {
			c = this.center;
		} else if (BorderPosition.LINE_START == pos) {
			c = this.lineStart;
		} else if (BorderPosition.LINE_END == pos) {
			c = this.lineEnd;
		} else if (BorderPosition.PAGE_START == pos) {
			c = this.pageStart;
		} else if (BorderPosition.PAGE_END == pos) {
			c = this.pageEnd;
		}
		// Hidden components count as absent, so they are neither sized nor placed.
		if (c != null && !c.isVisible()) {
			return null;
		}
		return c;
	}

	/**
	 * Same sums as minimumLayoutSize, using preferred sizes instead of minimum ones.
	 */
	public Dimension preferredLayoutSize(Container target) {
		Dimension dim = new Dimension(0, 0);
		Component c = null;

		if ((c = componentAt(BorderPosition.LINE_START)) != null) {
			dim = c.getPreferredSize();
		}

		if ((c = componentAt(BorderPosition.LINE_END)) != null) {
			Dimension d = c.getPreferredSize();
			if (dim.width > 0) {
				dim.width += hgap;
			}
			dim.width += d.width;
			dim.height = Math.max(d.height, dim.height);
		}

		Dimension cd = new Dimension(0, 0);
		if ((c = componentAt(BorderPosition.CENTER)) != null) {
			cd = c.getPreferredSize();
		}

		if ((c = componentAt(BorderPosition.PAGE_START)) != null) {
			Dimension d = c.getPreferredSize();
			if (cd.height > 0) {
				cd.height += vgap;
			}
			cd.height += d.height;
			cd.width = Math.max(d.width, cd.width);
		}

		if ((c = componentAt(BorderPosition.PAGE_END)) != null) {
			Dimension d = c.getPreferredSize();
			if (cd.height > 0) {
				cd.height += vgap;
			}
			cd.height += d.height;
			cd.width = Math.max(d.width, cd.width);
		}

		if (cd.width > 0) {
			if (dim.width > 0) {
				dim.width += hgap;
			}
			dim.width += cd.width;
			dim.height = Math.max(cd.height, dim.height);
		}

		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;

		return dim;
	}

	/**
	 * No upper limit, so the container may grow without bound.
	 */
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	/**
	 * Nothing is cached between calls, so there is nothing to discard.
	 */
	public void invalidateLayout(Container target) {
	}

	/**
	 * Steps run in order because each narrows the free rectangle for the next. Example: size 400
	 * by 300, no insets, hgap 5, vgap 4, sides 50 and 30 wide, page heights 20 and 25. Then left
	 * is 55, right is 365, the page width is 310, top is 24, bottom is 271, and the center is 310
	 * by 247.
	 */
	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int top = insets.top;
			int bottom = target.getHeight() - insets.bottom;
			int left = insets.left;
			int right = target.getWidth() - insets.right;

			if (componentAt(BorderPosition.LINE_START) != null) {
				// Side components keep their preferred height from the top edge rather than
				// stretching to the bottom.
				Dimension d = lineStart.getPreferredSize();
				lineStart.setBounds(left, top, d.width, d.height);
				left += d.width + hgap;
			}

			if (componentAt(BorderPosition.LINE_END) != null) {
				Dimension d = lineEnd.getPreferredSize();
				// Pinned to the right edge; right then moves inward past it and the gap.
				lineEnd.setBounds(right - d.width, top, d.width, d.height);
				right -= d.width + hgap;
			}

			if (componentAt(BorderPosition.PAGE_START) != null) {
				Dimension d = pageStart.getPreferredSize();
				pageStart.setBounds(left, top, right - left, d.height);
				top += d.height + vgap;
			}

			if (componentAt(BorderPosition.PAGE_END) != null) {
				Dimension d = pageEnd.getPreferredSize();
				pageEnd.setBounds(left, bottom - d.height, right - left, d.height);
				bottom -= d.height + vgap;
			}

			// The center is the only component sized to the space left over, ignoring its own
			// preferred size.
			if (componentAt(BorderPosition.CENTER) != null) {
				center.setBounds(left, top, right - left, bottom - top);
			}
		}
	}

	public String toString() {
		return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + "]";
	}

}
