package nl.ixrivik.xcc.ui.laf.mainframe;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * This class represents the bar at the bottom of the main frame.
 * The bar contents are always perfectly centered in the middle.
 */
public class StatusBar {

	private JPanel bar;
	private Component contents;

	public StatusBar() {
		initBar();
	}

	public Component getComponent() {
		return bar;
	}

	public void setContents(Component component) {
		this.contents = component;
		// Clears old contents, so each call replaces rather than appends.
		bar.removeAll();
		// Glue on both sides keeps the contents centered horizontally.
		bar.add(Box.createHorizontalGlue());
		bar.add(contents);
		bar.add(Box.createHorizontalGlue());
	}

	private void initBar() {
		bar = new JPanel();
		bar.setLayout(new BoxLayout(bar, BoxLayout.LINE_AXIS));
		bar.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		// Must be opaque or the background color is not painted.
		bar.setOpaque(true);
	}
}
