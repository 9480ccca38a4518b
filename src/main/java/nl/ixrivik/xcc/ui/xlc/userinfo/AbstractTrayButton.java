/*
 * A clickable tray button: a panel rounded on its left corners that holds a hidden description, a
 * text label and an icon panel. One MouseHandler sits on the panel and on every label. It passes
 * non-popup clicks to the subclass's selected, and on enter or exit it shows the description only
 * while the pointer is inside the panel. update replaces the label text when an alert's id equals
 * buttonId. The nested layout places visible children right-aligned and vertically centred. It
 * clamps the preferred width between twice the icon panel's width and 140 pixels.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.DragInsensitiveMouseListener;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;

/**
 * This class represents a tray button and all of its handlers.
 */
public abstract class AbstractTrayButton
{
	/**
	 * Outer container; it receives the custom layout and the rounded shape.
	 */
	private JPanel		panel;
	private JLabel		text;
	/**
	 * Wraps the description label; it is toggled by setDescriptionVisibility and starts hidden.
	 */
	private JPanel		description;
	protected String	buttonId;

	/**
	 * Creates a new tray button and it's UI.
	 *
	 * @param text
	 * @param description
	 * @param icon
	 * @param buttonId
	 */
	public AbstractTrayButton(String text, String description, Icon icon, String buttonId)
	{
		this.buttonId = buttonId;

		build(text, description, icon);
	}

	public JComponent getComponent()
	{
		return panel;
	}

	public void update(UserAlert alert)
	{
		// If buttonId is null, as ActionTrayButton passes, equals never matches and the text never
		// changes here.
		if (alert.getId().equals(buttonId))
		{
			text.setText(alert.getValue());
		}
	}

	boolean isDescriptionVisible()
	{
		return description.isVisible();
	}

	/**
	 * This method is called when the button is pressed.
	 *
	 * @param e
	 */
	protected abstract void selected(MouseEvent e);

	/**
	 * Checks whether or not the description should be visible and hide or show them if necessary.
	 *
	 * @param me
	 */
	private void setDescriptionVisibility(MouseEvent me)
	{
		// The event may come from a child label, so the point is first converted into panel
		// coordinates.
		Point p = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(), panel);
		Rectangle r = panel.getBounds();
		// getBounds is in the parent's coordinates; zeroing x and y makes it panel-local. For
		// example, a panel at (300,4) sized 120x24 becomes (0,0,120,24), and a point (10,5) counts
		// as inside.
		r.x = 0;
		r.y = 0;

		// This check is what keeps the description showing when the pointer moves from the panel
		// onto a child label. That move fires mouseExited on the panel while the point is still
		// within its bounds.
		boolean visible = r.contains(p);

		// Toggles only on a real change; invalidate lets the layout recompute width now that a
		// child's visibility changed.
		if (visible != description.isVisible())
		{
			description.setVisible(visible);
			panel.invalidate();
			panel.repaint();
		}
	}

	/**
	 * This method creates the UI for a tray button.
	 *
	 * @param txt
	 * @param desc
	 * @param icon
	 */
	private void build(String txt, String desc, Icon icon)
	{
		MouseHandler handler = new MouseHandler();
		panel = new SquirclePanel(new SquirclePanel.Corner[] { SquirclePanel.Corner.TOP_LEFT, SquirclePanel.Corner.BOTTOM_LEFT });
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		panel.addMouseListener(handler);

		// UIManager.getInt yields 0 when the key holds no Integer, which leaves no gap.
		int gap = UIManager.getInt("xcc.horizontalComponentsGap");

		// Build description
		description = new JPanel();
		description.setBorder(BorderFactory.createEmptyBorder(0, gap, 0, 0));

		JLabel descriptionLabel = new JLabel(desc);
		initLabel(descriptionLabel, handler);
		description.add(descriptionLabel);
		// A zero minimum keeps the description from widening minimumLayoutSize.
		description.setMinimumSize(new Dimension(0, 0));
		description.setVisible(false); // hide by default
		panel.add(description);

		// Build text label
		text = new JLabel(txt);
		initLabel(text, handler);
		panel.add(text);

		// Build icon panel
		JPanel p = new SquirclePanel(new SquirclePanel.Corner[] { SquirclePanel.Corner.TOP_LEFT, SquirclePanel.Corner.BOTTOM_LEFT });
		p.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));

		JLabel ic = new JLabel(icon);
		initLabel(ic, handler);

		p.add(ic);

		// Children are added as description, text, icon; the LINE_END layout places the last child
		// rightmost, so the icon sits at the right edge.
		panel.add(p);

		// Set the layout
		int minWidth = p.getPreferredSize().width * 2;
		panel.setLayout(new UserTrayButtonLayout(gap, minWidth, 140, UserTrayButtonLayout.UserTrayButtonAlignment.LINE_END));
	}

	/**
	 * Initializes a label for the Tray Button.
	 */
	private static void initLabel(JLabel label, MouseHandler handler)
	{
		label.setAlignmentY(Component.CENTER_ALIGNMENT);
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(handler);
	}

	@Override
	public String toString()
	{
		return "TrayButton[" + buttonId + "]";
	}

	/**
	 * This class handles all mouse events.
	 */
	private class MouseHandler extends DragInsensitiveMouseListener
	{
		public MouseHandler()
		{
			super(8);
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			// Popup triggers, such as a platform's context click, do not select the button.
			if (!e.isPopupTrigger())
			{
				selected(e);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			setDescriptionVisibility(e);
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			setDescriptionVisibility(e);
		}
	}

	/**
	 * Places visible children in a row at their preferred sizes, vertically centred. It ignores
	 * constraints and reads the parent's children directly, so the add and remove callbacks do
	 * nothing.
	 */
	private static class UserTrayButtonLayout implements LayoutManager2
	{
		public static enum UserTrayButtonAlignment
		{
			LINE_START, LINE_END;
		}

		private int					componentGap;
		private UserTrayButtonAlignment	alignment;
		private int					minWidth;
		private int					maxWidth;

		/**
		 *
		 * @param componentGap
		 * @param minWidth
		 * @param maxWidth
		 * @param alignment
		 */
		public UserTrayButtonLayout(int componentGap, int minWidth, int maxWidth, UserTrayButtonAlignment alignment)
		{
			this.componentGap = componentGap;
			this.alignment = alignment;
			this.minWidth = minWidth;
			this.maxWidth = maxWidth;
		}

		@Override
		public void addLayoutComponent(String name, Component comp)
		{
		}

		@Override
		public void removeLayoutComponent(Component comp)
		{
		}

		@Override
		public Dimension preferredLayoutSize(Container parent)
		{
			synchronized (parent.getTreeLock())
			{
				int width = 0;
				int height = 0;

				for (Component c : parent.getComponents())
				{
					if (c.isVisible())
					{
						// A gap is added only between visible children. For example, widths 40, 50
						// and 30 with a gap of 4 and zero insets sum to 128, which stays within a
						// 60 to 140 range.
						if (width > 0)
						{
							width += componentGap;
						}
						Dimension d = c.getPreferredSize();
						width += d.width;
						height = Math.max(height, d.height);
					}
				}

				Insets insets = parent.getInsets();
				width += insets.left + insets.right;
				height += insets.top + insets.bottom;

				// A bound of zero or less turns that clamp off.
				if (minWidth > 0 && width < minWidth)
				{
					width = minWidth;
				}

				if (maxWidth > 0 && width > maxWidth)
				{
					width = maxWidth;
				}

				return new Dimension(width, height);
			}
		}

		@Override
		public Dimension minimumLayoutSize(Container parent)
		{
			synchronized (parent.getTreeLock())
			{
				int width = 0;
				int height = 0;

				for (Component c : parent.getComponents())
				{
					if (c.isVisible())
					{
						if (width > 0)
						{
							width += componentGap;
						}
						// Same sum as preferredLayoutSize, but built from minimum sizes.
						Dimension d = c.getMinimumSize();
						width += d.width;
						height = Math.max(height, d.height);
					}
				}

				Insets insets = parent.getInsets();
				width += insets.left + insets.right;
				height += insets.top + insets.bottom;

				if (minWidth > 0 && width < minWidth)
				{
					width = minWidth;
				}

				if (maxWidth > 0 && width > maxWidth)
				{
					width = maxWidth;
				}

				return new Dimension(width, height);
			}
		}

		@Override
		public void layoutContainer(Container parent)
		{
			synchronized (parent.getTreeLock())
			{
				// Only LINE_END is used by AbstractTrayButton.
				if (alignment == UserTrayButtonAlignment.LINE_END)
				{
					layoutRightToLeft(parent);
				}
				else
				{
					layoutLeftToRight(parent);
				}
			}
		}

		private void layoutRightToLeft(Container parent)
		{
			Insets insets = parent.getInsets();

			int height = parent.getHeight() - insets.top - insets.bottom;
			// Each child's y is mid minus half its height; with an inner height of 24 and a
			// 16-pixel child, y is 4.
			int mid = insets.top + (height / 2);

			int x = parent.getWidth() - insets.right;

			Component[] components = parent.getComponents();
			// Walks from the last child so that it touches the right inset; x then moves left by
			// each width plus the gap.
			for (int i = components.length - 1; i >= 0; i--)
			{
				Component c = components[i];

				if (c.isVisible())
				{
					Dimension d = c.getPreferredSize();
					int y = mid - (d.height / 2);

					c.setBounds(x - d.width, y, d.width, d.height);
					x -= componentGap + d.width;
				}
			}
		}

		private void layoutLeftToRight(Container parent)
		{
			Insets insets = parent.getInsets();

			int height = parent.getHeight() - insets.top - insets.bottom;
			int mid = insets.top + (height / 2);

			int x = insets.left;

			for (Component c : parent.getComponents())
			{
				if (c.isVisible())
				{
					Dimension d = c.getPreferredSize();
					int y = mid - (d.height / 2);

					c.setBounds(x, y, d.width, d.height);
					x += componentGap + d.width;
				}
			}
		}

		@Override
		public void addLayoutComponent(Component comp, Object constraints)
		{
		}

		@Override
		public Dimension maximumLayoutSize(Container target)
		{
			// Maximum equals preferred, so parents never stretch the button beyond its clamped
			// width.
			return preferredLayoutSize(target);
		}

		@Override
		public float getLayoutAlignmentX(Container target)
		{
			return 0;
		}

		@Override
		public float getLayoutAlignmentY(Container target)
		{
			return 0;
		}

		/**
		 * Nothing is cached, so there is nothing to clear.
		 */
		@Override
		public void invalidateLayout(Container target)
		{
		}
	}
}
