package nl.ixrivik.xcc.ui.components;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * An invisible filler without a size of its own that takes up the space a layout gives it.
 */
public class Glue extends Box.Filler {
	private static final long serialVersionUID = 1L;

	public Glue() {
		super(new Dimension(0, 0), new Dimension(0, 0), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
	}
}
