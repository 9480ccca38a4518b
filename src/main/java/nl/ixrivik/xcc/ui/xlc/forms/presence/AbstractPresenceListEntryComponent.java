/*
 * Builds the panel for one presence-list row: an icon beside a column of four text rows.
 * Subclasses create the seven labels in createSubComponents, and build adds them to a panel driven
 * by a private layout manager. The layout reads the label fields directly rather than the
 * container's children, so every label must exist before the panel is sized. Minimum, preferred
 * and maximum sizes are all the same value, clamped by the optional width bounds.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Presence list item component ("view"). Component consists of an icon followed by:
 *
 * 			"status"	"common name" 		(first row)
 * 			"extension"	"statusMessage" 	(second row)
 * 			"message"				(third row)
 * 			"location"				(fourth row)
 */
public abstract class AbstractPresenceListEntryComponent {

	/**
	 * Null until build runs; the constructor does not call build, so a subclass must call it
	 * before getComponent is used.
	 */
	protected JPanel panel;
	protected JLabel icon, name, status, message, extension, statusMessage, location;


	/**
	 * Creates new entry.
	 */
	public AbstractPresenceListEntryComponent() {
	}

	public JComponent getComponent() {
		return panel;
	}

	/**
	 * createSubComponents must run first because the panel adds and lays out the label fields, and
	 * a null label would fail here or during layout.
	 */
	protected void build() {
		createSubComponents();

		panel = new JPanel();
		panel.setLayout(new PresenceListEntryLayout(getGapX(), getGapY(),getMinWidth(), getMaxWidth()));
		panel.setBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
		panel.add(icon);
		panel.add(status);
		panel.add(name);
		panel.add(extension);
		panel.add(statusMessage);
		panel.add(message);
		panel.add(location);
	}

	protected int getGapX() {
		return UIManager.getInt("xcc.horizontalComponentsGap");
	}

	protected int getGapY() {
		return UIManager.getInt("xcc.verticalComponentsGap");
	}

	protected abstract void createSubComponents();

	/**
	 * Zero or less disables the lower width bound in the layout; the same rule applies to
	 * getMaxWidth.
	 */
	protected int getMinWidth() {
		return 0;
	}

	protected int getMaxWidth() {
		return 0;
	}

	/**
	 * Ignores constraints and add/remove notifications, since positions depend only on the
	 * enclosing class's label fields.
	 */
	private class PresenceListEntryLayout implements LayoutManager2 {
		private int gapX, gapY, minWidth, maxWidth;

		/**
		 * Creates new layout manager
		 * @param gapX horizontal gap
		 * @param gapY vertical gap
		 */
		public PresenceListEntryLayout(int gapX, int gapY, int minWidth, int maxWidth) {
			this.gapX = gapX;
			this.gapY = gapY;
			this.minWidth = minWidth;
			this.maxWidth = maxWidth;
		}

		public void addLayoutComponent(String id, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		/**
		 * The width is icon + gapX + the widest text row, where row one is status + gap + name,
		 * row two is extension + gap + statusMessage, and row three is message; the location label
		 * adds height but its width is not counted.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			Dimension d;
			synchronized (parent.getTreeLock()) {
				d = icon.getPreferredSize();
				Insets insets = parent.getInsets();
				d.width += insets.left + insets.right;
				d.height += insets.top + insets.bottom;

				// count sectionA
				Dimension cnD = name.getPreferredSize();
				Dimension stD = status.getPreferredSize();
				cnD.width+=gapX+stD.width;
				cnD.height = Math.max(stD.height, cnD.height);

				// count sectionB
				Dimension msgD = message.getPreferredSize();
				Dimension extD = extension.getPreferredSize();
				Dimension stMsgD = statusMessage.getPreferredSize();
				extD.width+=gapX+stMsgD.width;
				extD.height = Math.max(stMsgD.height, extD.height);
				
				Dimension locD = location.getPreferredSize();

				// widest section dictates
				d.width += gapX + Math.max(Math.max(msgD.width, cnD.width), extD.width);
				
				// The text column height is four row heights plus three vertical gaps, and the
				// icon height wins if it is taller.
				d.height = Math.max(d.height, insets.top+insets.bottom+msgD.height+cnD.height+extD.height+locD.height+3*gapY);
				
				// The clamps apply only to the width; with minWidth 200 the 158 above becomes 200.
				if (minWidth>0 && d.width<minWidth)
					d.width = minWidth;
				if (maxWidth>0 && d.width>maxWidth)
					d.width = maxWidth;
			}

			return d;
		}

		/**
		 * Returning the preferred size here and from maximumLayoutSize gives the row a fixed size.
		 */
		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			synchronized (parent.getTreeLock()) {

				Insets insets = parent.getInsets();
				int width = parent.getWidth();
				int x = insets.left;
				int y = insets.top;

				Dimension d;
				// icon
				d = icon.getPreferredSize();
				icon.setBounds(x, y, d.width, d.height);
				// Every text row starts at this x, just right of the icon plus one horizontal gap.
				x += d.width + gapX;
				
				// section A: sA bounds

				// position item status icon and name
				Dimension stD = status.getPreferredSize();
				Dimension cnD = name.getPreferredSize();
				int height = Math.max(stD.height, cnD.height);
				// Status and name are each centered vertically within the taller of the two, so
				// labels of different heights share one baseline row.
				int statusY = y + (height - stD.height) / 2;
				status.setBounds(x, statusY, stD.width, stD.height);
				// position common name
				int cnX = x + stD.width + gapX;
				int cnY = y+(height-cnD.height)/2;;
				int rightEnd=width-insets.right;
				// Only the name is cut to the space left before the right inset; the status label
				// always keeps its preferred width.
				int cnWidth = Math.min(cnD.width, rightEnd-cnX);
				name.setBounds(cnX, cnY, cnWidth, cnD.height);
				y += height + gapY;

				// section B
				// - extension and status message
				Dimension extD = extension.getPreferredSize();
				Dimension stMsgD = statusMessage.getPreferredSize();
				int extWidth = Math.min(extD.width, rightEnd-x);
				int extHeight = Math.max(extD.height, stMsgD.height);
				extension.setBounds(x, y+(extHeight-extD.height)/2, extWidth, extD.height);
				// The status message starts right after the extension's possibly cut width, so a
				// shortened extension pulls it left.
				int stMsgX = x+extWidth+gapX;
				int stMsgWidth = Math.min(stMsgD.width, rightEnd-stMsgX);
				statusMessage.setBounds(stMsgX, y+(extHeight-stMsgD.height)/2, stMsgWidth, stMsgD.height);
				y += extHeight + gapY;

				// - message/location
				Dimension msgD = message.getPreferredSize();
				int msgWidth = Math.min(msgD.width, rightEnd-x);
				message.setBounds(x, y, msgWidth, msgD.height);
				y += msgD.height + gapY;
								
				// location on next line
				d = location.getPreferredSize();
				// The location label gets its own row and is cut to the remaining width in the
				// same way as the message.
				int locWidth = Math.min(d.width, rightEnd-x);
				location.setBounds(x, y, locWidth, d.height);				
			}
		}

		public void addLayoutComponent(Component comp, Object constraints) {
		}

		public Dimension maximumLayoutSize(Container target) {
			return preferredLayoutSize(target);
		}

		public float getLayoutAlignmentX(Container target) {
			return 0;
		}

		public float getLayoutAlignmentY(Container target) {
			return 0;
		}

		public void invalidateLayout(Container target) {
		}

	}

}
