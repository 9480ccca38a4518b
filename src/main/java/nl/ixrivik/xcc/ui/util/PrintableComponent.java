package nl.ixrivik.xcc.ui.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * Prints a component on one page: scaled down to the imageable area of the page when it is
 * larger, never enlarged.
 */
public class PrintableComponent implements Printable {
	private final JComponent component;

	public PrintableComponent(JComponent component) {
		this.component = component;
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Dimension size = component.getSize();
		if (size.width <= 0 || size.height <= 0) {
			size = component.getPreferredSize();
			component.setSize(size);
			component.validate();
		}
		Graphics2D g = (Graphics2D) graphics.create();
		g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		double scale = Math.min(1.0, Math.min(pageFormat.getImageableWidth() / size.width, pageFormat.getImageableHeight() / size.height));
		g.scale(scale, scale);
		// Printed without double buffering, so the output goes to the printer's graphics.
		boolean buffered = component.isDoubleBuffered();
		component.setDoubleBuffered(false);
		try {
			component.printAll(g);
		} finally {
			component.setDoubleBuffered(buffered);
			g.dispose();
		}
		return PAGE_EXISTS;
	}
}
