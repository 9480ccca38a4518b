/*
 * Puts one component in the centre of a BorderLayout and adds a BoxLayout panel holding only glue
 * at the bottom (page, the default) or the trailing edge (line).
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class InflatingPanel extends JPanel {

	public static enum Orientation {
		page, line
	};

	public InflatingPanel(Component component) {
		this(component, Orientation.page);
	}

	public InflatingPanel(Component component, Orientation orientation) {
		super(new BorderLayout());
		add(component, BorderLayout.CENTER);
		JPanel p = new JPanel();
		if (orientation == Orientation.page) {
			p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
			p.add(Box.createVerticalGlue());
			add(p, BorderLayout.PAGE_END);
		} else {
			p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
			p.add(Box.createHorizontalGlue());
			add(p, BorderLayout.LINE_END);
		}

	}
}
