/*
 * Shows a results component just below an owner component as a popup. When heavy popups are
 * enabled and the content would not fit inside the owner's top-level window at its preferred size,
 * the popup is a separate heavyweight Window. Otherwise it is a lightweight panel added to that
 * window, in the layered pane's popup layer when there is one. At most one popup is held at a
 * time: every show first hides the current one, and pack may swap a light popup for a heavy one at
 * the same screen position. The pending flag is set only by callers through setShowPending and is
 * cleared by hide.
 */
package nl.ixrivik.xcc.ui.forms.basic.searchfield;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * SearchResultsPopup is a helper to manage the popup showing the search results.
 * 
 */

public class SearchResultsPopup {
	/**
	 * Null whenever nothing is shown; isVisible relies on this.
	 */
	private PopupComponent popup;
	/**
	 * When false, a light popup is used even if it does not fit inside the owner's window.
	 */
	private boolean heavyPopupEnabled;
	private boolean showPending;

	/**
	 * Creates a {@code SearchResultsPopup} with {@code "heavyPopupEnabled"} set to {@code true}.
	 */
	public SearchResultsPopup() {
		this(true);
	}

	/**
	 * Creates a {@code SearchResultsPopup} with the specified value for {@code "heavyPopupEnabled"}.
	 */
	public SearchResultsPopup(boolean heavyPopupEnabled) {
		this.heavyPopupEnabled = heavyPopupEnabled;
	}

	public boolean isVisible() {
		return popup != null;
	}

	public void hide() {
		showPending = false;

		if (popup != null) {
			popup.hide();
			popup = null;
		}
	}

	public void show(JComponent owner, JComponent component) {
		// A component that has not been laid out yet has width 0, so its preferred width is used
		// to clamp the location to the screen.
		int width = component.getWidth() > 0 ? component.getWidth() : component.getPreferredSize().width;
		Point p = getPopupLocation(owner, width);
		show(owner, component, p);
	}

	public void show(JComponent owner, JComponent component, Point location) {
		// Removes any previous popup and also clears the pending flag.
		hide();

		if (!heavyPopupEnabled || fitsOnParent(owner, component, location.x, location.y)) {
			popup = new LightPopup(owner, component, location.x, location.y);
		} else {
			popup = new HeavyPopup(owner, component, location.x, location.y);
		}

		popup.show();
	}

	public void pack() {
		// If the packed popup no longer fits on the parent, replace it with a heavy popup.
		if (popup != null) {
			// HeavyPopup.pack always returns true, so only a light popup that has outgrown its
			// window is replaced.
			if (!popup.pack()&& heavyPopupEnabled) {
				popup.hide();
				// This runs after hide: the stored owner, contents and coordinates are still
				// readable, and LightPopup.hide has detached the contents from its panel so the
				// new window can take them.
				popup = new HeavyPopup(popup.getOwner(), popup.getContents(), popup.getX(), popup.getY());
				popup.show();
			}
		}
	}

	/**
	 * Return true if the popup is requested to show, but not visible yet.
	 * 
	 * @return the showPending
	 */
	public boolean isShowPending() {
		return showPending;
	}

	public void setShowPending() {
		showPending = true;
	}

	private static Point getPopupLocation(JComponent owner, int width) {
		// The bottom-left corner of the owner, converted to screen coordinates.
		Point p = new Point(0, owner.getHeight());
		SwingUtilities.convertPointToScreen(p, owner);

		// make sure the popup fits horizontally on the screen
		if (width > 0) {
			GraphicsConfiguration gc = owner.getGraphicsConfiguration();
			if (gc != null) {
				Rectangle r = gc.getBounds();
				// Example: screen at x 0 and 1920 wide, p.x 1800, width 300; 2100 exceeds 1920, so
				// p.x becomes 1620. A popup wider than the screen is pinned to the screen's left
				// edge.
				if ((p.x + width) > (r.x + r.width)) {
					p.x = r.x + r.width - width;
					if (p.x < r.x) {
						p.x = r.x;
					}
				}
			}
		}

		return p;
	}

	private static boolean fitsOnParent(Component owner, Component component, int x, int y) {
		final boolean result;
		if (owner == null || component == null) {
			result = false;
		} else {
			Dimension d = component.getPreferredSize();
			int popupWidth = d.width;
			int popupHeight = d.height;
			Container parent = (Container) SwingUtilities.getRoot(owner);
			if ((parent instanceof JFrame || parent instanceof JDialog || parent instanceof JWindow)) {
				Rectangle parentBounds = parent.getBounds();
				Insets i = parent.getInsets();
				// Shrinks the window bounds by its insets so that borders and the title bar are
				// not counted as room for the popup.
				parentBounds.x += i.left;
				parentBounds.y += i.top;
				parentBounds.width -= i.left + i.right;
				parentBounds.height -= i.top + i.bottom;

				GraphicsConfiguration gc = parent.getGraphicsConfiguration();
				Rectangle popupArea = XccUtil.getScreenBounds(gc);

				// The popup fits only if its preferred-size rectangle at the given screen position
				// lies inside both the window's inner area and the screen bounds.
				result = parentBounds.intersection(popupArea).contains(x, y, popupWidth, popupHeight);
			} else {
				result = false;
			}
		}
		return result;
	}

	private interface PopupComponent {

		int getX();

		int getY();

		Component getOwner();

		Component getContents();

		void show();

		void hide();

		/**
		 * Resizes the popup and returns whether it still fits where it was placed.
		 */
		boolean pack();
	}

	/**
	 * Holds the screen coordinates given at creation; they are never changed afterwards.
	 */
	private abstract static class AbstractPopup implements PopupComponent {
		protected int x;
		protected int y;
		protected Component owner;
		protected Component contents;

		public AbstractPopup(Component owner, Component contents, int x, int y) {
			this.x = x;
			this.y = y;
			this.owner = owner;
			this.contents = contents;
		}

		@Override
		public int getX() {
			return x;
		}

		@Override
		public int getY() {
			return y;
		}

		@Override
		public Component getOwner() {
			return owner;
		}

		@Override
		public Component getContents() {
			return contents;
		}

		@Override
		public String toString() {
			return getClass().getName() + "[" + x + ":" + y + "]";
		}
	}

	private static class LightPopup extends AbstractPopup {
		private JPanel panel;

		public LightPopup(Component owner, Component contents, int x, int y) {
			super(owner, contents, x, y);
			if (owner instanceof JFrame || owner instanceof JDialog || owner instanceof JWindow) {
				owner = ((RootPaneContainer) owner).getLayeredPane();
			}
			panel = new JPanel(new BorderLayout());

			panel.setLocation(x, y);
			panel.add(contents, BorderLayout.CENTER);
			panel.setSize(panel.getPreferredSize());

			// Invalidating the contents before validating the panel makes the panel lay the
			// contents out at its new size.
			contents.invalidate();
			panel.validate();
		}

		@Override
		public void show() {
			Container parent = null;
			if (owner != null) {
				parent = owner.getParent();
			}
			// Climbs from the owner's parent to its enclosing window.
			while (!(parent instanceof Window) && parent != null) {
				parent = parent.getParent();
			}

			if (parent instanceof RootPaneContainer) {
				parent = ((RootPaneContainer) parent).getLayeredPane();
				Point p = convertScreenLocationToParent(parent, x, y);
				panel.setLocation(p.x, p.y);
				// Index 0 within the popup layer draws the panel above the other components in
				// that layer.
				parent.add(panel, JLayeredPane.POPUP_LAYER, 0);
			} else {
				Point p = convertScreenLocationToParent(parent, x, y);
				panel.setLocation(p.x, p.y);
				parent.add(panel);
			}

			panel.setVisible(true);
		}

		@Override
		public void hide() {
			if (panel != null) {
				Container parent = panel.getParent();
				if (parent != null) {
					// The bounds are read before removal so that the area the panel covered is
					// repainted.
					Rectangle bounds = panel.getBounds();
					parent.remove(panel);
					parent.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
				}
			}

			// Detaches the contents so they can be added to another container.
			panel.removeAll();
		}

		@Override
		public boolean pack() {
			panel.setSize(panel.getPreferredSize());

			// The fit test uses the stored screen position and the contents' new preferred size.
			return fitsOnParent(owner, contents, x, y);
		}

		static Point convertScreenLocationToParent(Container parent, int x, int y) {
			for (Container p = parent; p != null; p = p.getParent()) {
				if (p instanceof Window) {
					Point point = new Point(x, y);
					SwingUtilities.convertPointFromScreen(point, parent);

					return point;
				}
			}

			// Screen coordinates can only be converted for a container inside a window.
			throw new IllegalStateException("convertScreenLocationToParent: no window ancestor");
		}
	}

	private static class HeavyPopup extends AbstractPopup {

		private Window window;

		public HeavyPopup(Component owner, Component contents, int x, int y) {
			super(owner, contents, x, y);

			// The new window is owned by the window that contains the owner.
			window = new Window(SwingUtilities.getWindowAncestor(owner));
			window.setLayout(new BorderLayout());
			window.setLocation(x, y);
			window.add(contents, BorderLayout.CENTER);
		}

		@Override
		public void show() {
			// Sizes the window to the preferred size of the contents each time it is shown.
			window.pack();
			window.setVisible(true);
		}

		@Override
		public void hide() {
			window.setVisible(false);
			// A disposed window is not shown again; each show creates a new popup.
			window.dispose();
		}

		@Override
		public boolean pack() {
			window.pack();
			return true;
		}
	}
}
