/*
 * Paints a vertical line of fixed thickness and colour, centred in the component's width. It
 * reports at least that thickness as its minimum and preferred width.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class VerticalLine extends JComponent {

	private Color color;
	private int thickness;

	public VerticalLine(int thickness, Color color) {
		// Thickness must be at least 1 and the colour non-null.
		if (thickness < 1) {
			throw new IllegalArgumentException("Thickness < 1: " + thickness);
		} else if (color == null) {
			throw new NullPointerException("color");
		}

		this.thickness = thickness;
		this.color = color;
	}

	protected void paintComponent(Graphics g) {
		g.setColor(color);
		// x centres the line: width 10 and thickness 3 give x 3.
		int width = getWidth(), height = getHeight(), x = (width - thickness) / 2;

		if (thickness == 1) {
			g.drawLine(x, 0, x, height);
		} else {
			g.fillRect(x, 0, thickness, height);
		}
	}

	public Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();

		dim.width = Math.max(dim.width, thickness);

		return dim;
	}

	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();

		dim.width = Math.max(dim.width, thickness);

		return dim;
	}
}
