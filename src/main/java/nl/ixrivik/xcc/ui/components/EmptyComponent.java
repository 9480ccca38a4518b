package nl.ixrivik.xcc.ui.components;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * This component is used to add empty space into a layout.  
 */
public class EmptyComponent extends JComponent
{

	public EmptyComponent()
	{
		super();
	}

	public EmptyComponent(final Dimension dimension)
	{
		super();
		// With a null dimension all sizes stay default; otherwise preferred and maximum size are
		// fixed.
		if (dimension != null)
		{
			setPreferredSize(dimension);
			setMaximumSize(dimension);
		}
	}

	public EmptyComponent(final int width, final int height)
	{
		this(new Dimension(width, height));
	}
}
