/*
 * Supplies a blank icon of fixed width and height, so a component can reserve the space of an icon
 * without painting anything in it.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon of a given size that paints nothing.
 */
public class EmptyIcon implements Icon {

	private final int width;
	private final int height;

	public EmptyIcon(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public int getIconHeight() {
		return height;
	}
}
