/*
 * A horizontal strip that starts hidden and is painted in one color. It ends with a small
 * icon-only close button. rebuild swaps in a new row of suggestion widgets, separated by 20-pixel
 * rigid gaps, followed by glue that pushes the close button to the right end. paintComponent fills
 * the whole area with the background color, then fills the inside of the insets with the same
 * color the matte border uses, so border and interior look like one block.
 */
package nl.ixrivik.xcc.ui.xlc.suggestionbar;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class SuggestionBarComponent extends JComponent
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * Used both for the matte border and for the interior fill in paintComponent.
	 */
	private Color				mainBackground		= ColorMapping.getColor("xcc.color.calendarSpecialDateBackground");
	private JButton				closeButton;

	public SuggestionBarComponent()
	{
		build();
	}

	private void build()
	{
		setVisible(false);
		// 2 pixels top and bottom, 5 pixels left and right.
		setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, mainBackground));
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		// Created once, so listeners added through addCloseActionListener survive every rebuild.
		closeButton = new JButton();
		IconIdFormat format = new IconIdFormat("close");
		format.setType(IconIdFormat.IconType.normal);
		closeButton.setIcon(XccUtil.scaleIcon(IconFactory.getIcon(format.getIconId()), 12, 12, false, true));
		closeButton.setContentAreaFilled(false);
		// With no border and no content fill, only the 12x12 icon is drawn.
		closeButton.setBorder(null);
		closeButton.setFocusable(false);
		closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public void rebuild(JComponent[] suggestions)
	{
		// Also removes the close button; it is added back as the last child below.
		removeAll();

		for (JComponent suggestion : suggestions)
		{
			add(suggestion);
			add(Box.createRigidArea(new Dimension(20, 5)));
		}
		add(Box.createHorizontalGlue());
		add(closeButton);

		// Needed because children change after the bar may already be showing.
		revalidate();
		repaint();
	}

	public void addCloseActionListener(ActionListener listener)
	{
		closeButton.addActionListener(listener);
	}

	public void removeCloseActionListener(ActionListener listener)
	{
		closeButton.removeActionListener(listener);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// Paint the background
		g.setColor(getBackground());
		int width = getWidth();
		int height = getHeight();
		g.fillRect(0, 0, width, height);

		// Fill the area inside the border
		Insets insets = this.getInsets();
		g.setColor(mainBackground);
		// For a 100x30 bar with insets 2,5,2,5, this fills the rectangle at (5,2) of size 90x26.
		g.fillRect(insets.left, insets.top, getWidth() - insets.left - insets.right, getHeight() - insets.top - insets.bottom);

		super.paintComponent(g);
	}
}
