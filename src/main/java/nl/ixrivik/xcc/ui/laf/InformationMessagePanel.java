package nl.ixrivik.xcc.ui.laf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * 
 * This class is used to construct a panel that displays an information icon
 * next to a text.
 * 
 */
public class InformationMessagePanel
{
	private JPanel panel;
	private JLabel label;
	private JLabel iconLabel;
	private int minFrameWidth;
	private int minFrameHeight;

	/**
	 * This constructor constructs the component.
	 * 
	 * @param text
	 *            The text that is displayed to the user.
	 */
	public InformationMessagePanel(String text)
	{
		createComponent(text);
	}

	public JComponent getComponent()
	{
		return panel;
	}

	private void createComponent(String text)
	{
		//First construct the icon label
		panel = new JPanel(new BorderLayout());
		Icon icon = IconFactory.getIcon("information", IconIdFormat.IconSize.medium, IconIdFormat.IconType.normal);
		iconLabel = new JLabel(icon);
		iconLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		iconLabel.setAlignmentY(Component.TOP_ALIGNMENT);
		panel.add(iconLabel, BorderLayout.BEFORE_LINE_BEGINS);

		//Next construct the Information label
		JPanel textPanel = new JPanel();
		label = new JLabel(text);
		label.setFont(label.getFont().deriveFont(Font.PLAIN));
		label.setAlignmentY(Component.TOP_ALIGNMENT);
		textPanel.add(label);
		// LabelLayout keeps no component list and places only the label field, so any other child
		// of textPanel would not be positioned.
		textPanel.setLayout(new LabelLayout());
		panel.add(textPanel, BorderLayout.CENTER);
	}

	private class LabelLayout implements LayoutManager
	{

		public void addLayoutComponent(String name, Component comp)
		{
		}

		public void removeLayoutComponent(Component comp)
		{
		}

		public void layoutContainer(Container parent)
		{
			synchronized (parent.getTreeLock())
			{
				Dimension layoutSize = parent.getSize();
				// The label gets the parent's full size, including its insets, and is placed at
				// the top-left inset.
				label.setSize(layoutSize);
				Insets insets = parent.getInsets();
				label.setLocation(insets.left, insets.top);
			}
		}

		public Dimension minimumLayoutSize(Container parent)
		{
			// Minimum equals preferred, so the layout never allows the label to be smaller than
			// its text.
			return preferredLayoutSize(parent);
		}

		public Dimension preferredLayoutSize(Container parent)
		{
			synchronized (parent.getTreeLock())
			{
				Insets insets = parent.getInsets();
				int insetsX = insets.left + insets.right;
				int insetsY = insets.top + insets.bottom;
				int width = parent.getWidth();
				// A panel that has not been laid out has width 0, so the width falls back to the
				// frame's minimum width, or 550 when none is set.
				if (width <= 0)
				{
					/*
					 * If no width has been assigned yet, then set the
					 * width to the minimumWidth of the frame. (If no minimumWidth 
					 * has been assigned, set the width to 550.) Also subtract
					 * the width of the icon.
					 */
					if (minFrameWidth > 0)
						width = minFrameWidth;
					else
						width = 550;
					// Before the first layout the icon label's width is still 0, so nothing is
					// subtracted then.
					width -= iconLabel.getWidth();
				}
				width -= insetsX;
				int height;
				// This height only bounds viewR for wrapping. The returned height comes from the
				// measured text, not from 550.
				if (minFrameHeight > 0)
					height = minFrameHeight;
				else
					height = 550;
				height -= insetsY;
				Rectangle viewR = new Rectangle(0, 0, width, height);
				Rectangle textR = new Rectangle();
				//fool the method into thinking there is no icon, 
				//because we don't want justify to take it into account.
				SwingUtilities.layoutCompoundLabel(
						label,
						label.getFontMetrics(label.getFont()),
						label.getText(),
						null,
						label.getVerticalAlignment(),
						label.getHorizontalAlignment(),
						label.getVerticalTextPosition(),
						label.getHorizontalTextPosition(),
						viewR,
						new Rectangle(),
						textR,
						label.getIconTextGap());
				// The preferred size is the far corner of the text rectangle plus the insets, so
				// text shifted by alignment inside viewR still fits. For example, with 5 px insets
				// on each side and textR at x 0 with width 300, the preferred width is 310.
				return new Dimension(textR.x + textR.width + insetsX, textR.y + textR.height + insetsY);
			}
		}
	}

	/**
	 * This only takes effect while textPanel has no width yet. A value of 0 or less falls back to
	 * 550.
	 */
	public void setMinFrameWidth(int minFrameWidth)
	{
		this.minFrameWidth = minFrameWidth;
	}
	
	public void setMinFrameHeight(int minFrameHeight)
	{
		this.minFrameHeight = minFrameHeight;
	}
}
