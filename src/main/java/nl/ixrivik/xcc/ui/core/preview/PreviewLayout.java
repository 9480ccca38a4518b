/*
 * Lays out a container by sizing and placing only its first child, capped at maxWidth by
 * maxHeight, with the container's insets around it. Any further children are neither measured nor
 * placed, so the add and remove hooks need no bookkeeping.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Gives the only child of a container its preferred size, but no more than maxWidth by maxHeight
 * (plus the insets of the container).
 */
class PreviewLayout implements LayoutManager {
	private final int maxWidth;
	private final int maxHeight;

	public PreviewLayout(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * For a child preferring 300x80, caps of 200x100 and insets of 5 on each side, the result is
	 * 210x90. An empty container gives just the insets.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		Dimension d = new Dimension(0, 0);
		if (parent.getComponentCount() > 0) {
			Dimension p = parent.getComponent(0).getPreferredSize();
			d.width = Math.min(p.width, maxWidth);
			d.height = Math.min(p.height, maxHeight);
		}
		d.width += in.left + in.right;
		d.height += in.top + in.bottom;
		return d;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		if (parent.getComponentCount() == 0)
			return;
		Insets in = parent.getInsets();
		// The child starts at the inset corner and fills the inner area up to the caps, so it is
		// not centred.
		parent.getComponent(0).setBounds(in.left, in.top, Math.min(parent.getWidth() - in.left - in.right, maxWidth),
				Math.min(parent.getHeight() - in.top - in.bottom, maxHeight));
	}
}
