/*
 * Stacks a toolbar strip above a body component. The toolbar keeps its preferred size and is
 * pinned to the top right, while the body spans the full width and takes all the height left below
 * it. The varargs constructor first wraps the given controls in one rounded, tinted panel through
 * createToolbarComponent, then hands it to the two-argument constructor. The private layout treats
 * child 0 as the toolbar and child 1 as the body, and places nothing unless exactly two children
 * are present.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;

/**
 * Places a toolbar at the top right above a body component.
 */
public class ToolbarDecoration extends JComponent {
	/**
	 * The same Dimension instance is passed to every gap strut between consecutive toolbar
	 * controls.
	 */
	private static Dimension componentGap = new Dimension(5, 0);

	/**
	 * Creates a new ToolbarDecoration
	 * @param body the body
	 * @param toolbarComponents the toolbar components
	 */
	public ToolbarDecoration(JComponent body, JComponent... toolbarComponents) {
		this(body, createToolbarComponent(toolbarComponents));
	}

	/**
	 * Creates a new ToolbarDecoration
	 * @param body the body
	 * @param toolbarComponent the toolbar component
	 */
	public ToolbarDecoration(JComponent body, JComponent toolbarComponent) {
		// Add order matters: the layout reads the toolbar as child 0 and the body as child 1, so
		// swapping these two calls would swap their roles.
		setLayout(new FormToolbarLayout());
		add(toolbarComponent);
		add(body);
	}

	/**
	 * Builds the strip with only its bottom corners rounded. A 10-pixel strut comes before the
	 * first control, and its height is that control's preferred height plus 4, so a control 20
	 * high gives a strut 24 high that sets the strip's minimum height. Later controls are
	 * separated by componentGap.
	 */
	static JComponent createToolbarComponent(JComponent... toolbarComponents) {
		JPanel p = new SquirclePanel(SquirclePanel.Corner.BOTTOM_LEFT, SquirclePanel.Corner.BOTTOM_RIGHT);
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
		boolean first = true;
		for (JComponent c : toolbarComponents) {
			if (first) {
				p.add(Box.createRigidArea(new Dimension(10, c.getPreferredSize().height + 4)));
				first = false;
			} else {
				p.add(Box.createRigidArea(componentGap));
			}
			p.add(c);
		}
		// Trailing padding is added only when there is at least one control, so an empty call
		// returns an empty panel.
		if (toolbarComponents.length > 0) {
			p.add(Box.createRigidArea(new Dimension(10, 0)));
		}
		return p;
	}

	/**
	 * Space kept between the toolbar and the right inset. It is also added to the toolbar width in
	 * both size calculations; at 0 the toolbar sits flush against the right edge.
	 */
	private static int TOOLBAR_RIGHT_OFFSET = 0;

	/**
	 * Sizes the container as wide as the wider of toolbar-plus-offset and body, and as tall as
	 * both stacked, plus insets. A 120x30 toolbar over a 400x200 body with no insets gives
	 * 400x230.
	 */
	private static class FormToolbarLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				Component[] c = parent.getComponents();
				// Any child count other than two reports a zero size.
				if (c.length != 2)
					return new Dimension();

				Dimension d = c[0].getPreferredSize();
				d.width += TOOLBAR_RIGHT_OFFSET;
				Dimension d1 = c[1].getPreferredSize();
				d.width = Math.max(d.width, d1.width);
				d.height += d1.height;

				Insets in = parent.getInsets();
				d.width += in.left + in.right;
				d.height += in.top + in.bottom;
				return d;
			}
		}

		public Dimension minimumLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				Component[] c = parent.getComponents();
				if (c.length != 2)
					return new Dimension();

				Dimension d = c[0].getMinimumSize();
				d.width += TOOLBAR_RIGHT_OFFSET;
				Dimension d1 = c[1].getMinimumSize();
				d.width = Math.max(d.width, d1.width);
				d.height += d1.height;

				Insets in = parent.getInsets();
				d.width += in.left + in.right;
				d.height += in.top + in.bottom;
				return d;
			}
		}

		/**
		 * The toolbar always gets its preferred size, even when the container is narrower than it.
		 */
		public void layoutContainer(Container parent) {
			synchronized (parent.getTreeLock()) {
				Component[] c = parent.getComponents();
				if (c.length != 2)
					return;

				Dimension size = parent.getSize();
				int width = size.width;
				int height = size.height;
				Insets in = parent.getInsets();
				Dimension d = c[0].getPreferredSize();
				// Right-aligns the toolbar: a container 400 wide with zero insets and a 120-wide
				// toolbar gives x = 280.
				int x = width - in.right - TOOLBAR_RIGHT_OFFSET - d.width;
				int y = in.top;
				c[0].setBounds(x, y, d.width, d.height);
				y += d.height;
				x = in.left;
				int w = width - in.left - in.right;
				// The body starts right under the toolbar and gets the full inner width and the
				// height left above the bottom inset.
				int h = height - y - in.bottom;
				c[1].setBounds(x, y, w, h);
			}
		}

	}
}
