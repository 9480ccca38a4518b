package nl.ixrivik.xcc.ui.components;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The <CODE>FixedSizePanel</CODE> differs from a JPanel
 * with a preferred size in that both the min anx max size
 * is set to the given values.
 * 
 */
public class FixedSizePanel extends JPanel
{
	private int width;
	private int height;

	/**
	 * Constructs a FixedSizePanel object.
	 * @param width the width of the panel
	 * @param height the height of the panel
	 */
	public FixedSizePanel(int width, int height)
	{
		super();
		this.width = width;
		this.height = height;
	}

	/**
	 * Constructs a FixedSizePanel object.
	 * @param width the width of the panel
	 * @param height the height of the panel
	 * @param layout the layoutmanager for the panel
	 */
	public FixedSizePanel(int width, int height, LayoutManager layout)
	{
		super(layout);
		this.width = width;
		this.height = height;
	}

	/**
	 * All three size queries pass through adaptSize, so minimum, preferred and maximum agree on
	 * each fixed axis.
	 */
	public Dimension getMaximumSize()
	{
		return adaptSize(super.getMaximumSize());
	}

	public Dimension getPreferredSize()
	{
		return adaptSize(super.getPreferredSize());
	}

	public Dimension getMinimumSize()
	{
		return adaptSize(super.getMinimumSize());
	}

	/**
	 * Replaces the minimum, max or prefererd size with the given size
	 *  
	 * @param d the delegated dimension
	 * @return dimension the width of the delegated dimension is replaced with the fixed width of the panel when > 0
	 * 								 the height  of the delegated dimension is replaced with the fixed heigh of the panel when > 0
	 */
	private Dimension adaptSize(Dimension d)
	{
		// Zero or negative keeps the layout's size on that axis: FixedSizePanel(200, 0) fixes the
		// width at 200 and lets the height follow the content.
		if (width > 0)
			d.width = width;
		if (height > 0)
			d.height = height;

		return d;
	}
}
