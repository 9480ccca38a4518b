/*
 * Paints a solid horizontal bar of a fixed color and thickness across the component's full width,
 * centred vertically. A thickness of one uses drawLine and thicker bars use fillRect. The minimum
 * and preferred heights are raised to at least the thickness.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class HorizontalLine extends JComponent {
	private Color color;
	private int thickness;

	public HorizontalLine(int thickness, Color color) {
		if (thickness < 1)
			throw new IllegalArgumentException("Thickness < 1: " + thickness);
		if (color == null)
			throw new NullPointerException("color");
		this.thickness = thickness;
		this.color = color;
	}

	protected void paintComponent(Graphics g) {
		g.setColor(color);
		int width = getWidth();
		int height = getHeight();
		// E.g. a height of 10 and a thickness of 3 put the bar on rows 3 to 5.
		int y = (height - thickness) / 2;
		if (thickness == 1)
			g.drawLine(0, y, width, y);
		else
			g.fillRect(0, y, width, thickness);
	}

	public Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();
		dim.height = Math.max(dim.height, thickness);
		return dim;
	}

	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		dim.height = Math.max(dim.height, thickness);
		return dim;
	}
}
