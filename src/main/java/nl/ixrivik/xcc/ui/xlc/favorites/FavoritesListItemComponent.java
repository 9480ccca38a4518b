/*
 * Builds the Swing row that shows one favorite: a rounded picture, a presence status icon, a
 * display name and a personal message, placed by a custom layout manager. The constructor creates
 * the child labels and then subscribes to the item, so each item change event copies name, status
 * icon and message into the existing labels; the picture is set only once, at construction.
 * Selecting the picture or name opens the item's form, a tooltip request on them opens a preview
 * window, and a popup trigger shows a one-entry menu that opens the removal form. All children
 * share the one transfer handler passed in.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.components.RoundedIcon;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.laf.SquirclePanel.Corner;
import nl.ixrivik.xcc.ui.util.XccUtil;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

public class FavoritesListItemComponent {
	
	private static int GAPX = 5; // horizontal space between components
	private static int GAPY = 1; // vertical space between components
	
	/**
	 * Public and not final; IconLabel scales the picture into this box when it is built, and the
	 * picture's preferred size is where both layout size calculations start.
	 */
	public static int ICON_WIDTH = 36;
	public static int ICON_HEIGHT = 36;

	/**
	 * Used only by minimumLayoutSize to cap the name's width, for example a 120 px name counts as
	 * 80 and a 50 px name stays 50.
	 */
	private static final int MIN_NAME_WIDTH = 80;

	private FavoritesListItem item;
	private JPanel panel;
	
	private JLabel icon;
	private JLabel name;
	private JLabel status;
	private JLabel message;
	
	private FavoritesListItemTransferHandler transferHandler;

	/**
	 * build must run before the listener is added, because update() writes into the labels that
	 * build creates.
	 */
	public FavoritesListItemComponent(FavoritesListItem item, FavoritesListItemTransferHandler transferHandler) {
		this.item = item;
		this.transferHandler = transferHandler;
		build();
		item.addFavoritesListItemListener(new ItemHandler());
	}

	public JComponent getComponent() {
		return panel;
	}

	protected void build() {
		// Only the right-hand corners are rounded, matching the TOP_RIGHT and BOTTOM_RIGHT corners
		// given to the picture's RoundedIcon.
		panel = new SquirclePanel(new Corner[] {Corner.TOP_RIGHT,Corner.BOTTOM_RIGHT});
		panel.setLayout(new FavoritesListItemLayout());
		panel.setOpaque(false);
		// Catches popup triggers on the row's own area, such as the gaps between labels; the
		// picture and name route theirs through their HyperlinkLabel handlers.
		panel.addMouseListener(new MouseHandler());
		panel.setTransferHandler(transferHandler);
		
		// User icon
		icon = new IconLabel();
		// Every child gets the same item-bound handler, so drag and drop on any part of the row
		// goes through this item's handler.
		icon.setTransferHandler(transferHandler);
		panel.add(icon);
		
		// User status icon
		status = new JLabel(item.getStatusIcon());
		status.setTransferHandler(transferHandler);
		panel.add(status);
		
		// User name
		name = new CommonNameLabel();
		name.setTransferHandler(transferHandler);
		panel.add(name);
		
		// User message
		message = new JLabel();
		message.setTransferHandler(transferHandler);
		// Fills text and tooltip before the first layout pass so the message's real preferred size
		// is measured.
		setMessageText();
		panel.add(message);
	}

	private void openItemForm() {
		// A null form id means there is nothing to open, and the click is ignored.
		String formId = CsiUtil.formId(item.getObjectType(), item.getId());
		if (formId != null) {
			FormFactory.showForm(formId);
		}
	}
	
	private void showPreviewForm(MouseEvent e) {
		String formId = CsiUtil.formId(item.getObjectType(), item.getId());
		if (formId != null) {
			// The preview is anchored to the whole row, with LEFT horizontal and CENTER vertical
			// placement.
			PreviewWindowPosition pos = 
				new PreviewWindowPosition(PreviewWindowPosition.HorizontalWindowPosition.LEFT, 
										  PreviewWindowPosition.VerticalWindowPosition.CENTER);
			FormFactory.showPreview(null, formId, getComponent(), null, null, pos, null);
		}
	}

	private void setMessageText() {
		String txt = item.getPersonMessage();
		message.setText(txt);
		// A null or empty message clears the tooltip, so no empty tooltip box appears.
		if (txt != null && ! txt.isEmpty()) {
			message.setToolTipText(txt);
		}
		else {
			message.setToolTipText(null);
		}
	}

	/**
	 * Called for every item change event; the picture is not refreshed here.
	 */
	private void update() {
		name.setText(getName(item));
		status.setIcon(item.getStatusIcon());
		setMessageText();
	}
	
	/**
	 * Shows getName(item) as a link: selection opens the item's form, a context request opens the
	 * remove menu and a tooltip request opens the preview.
	 */
	private class CommonNameLabel extends HyperlinkLabel {
		
		public CommonNameLabel() {
			super(FavoritesListItemComponent.getName(item));
			setTooltipDelay(10);
		}
		
		public void handleHyperlinkSelection(MouseEvent e) {
			openItemForm();
		}
		
		public void handleContextMenuRequest(MouseEvent e) {
			showContextMenu(e.getPoint());
		}
		
		public void handleTooltipRequest(MouseEvent e) {
			showPreviewForm(e);
		}
	}
	
	private class IconLabel extends HyperlinkLabel {

		/**
		 * Scales the item's picture to ICON_WIDTH by ICON_HEIGHT and wraps it in a RoundedIcon on
		 * the dark background colour, rounding the same right-hand corners as the panel.
		 */
		public IconLabel() {
			Icon ic = item.getIcon();
			ic = XccUtil.scaleIcon(ic, ICON_WIDTH, ICON_HEIGHT, false);
			setIcon(new RoundedIcon(ic, 0, //
					ColorMapping.getColor("xcc.color.darkBackground"), //
					ColorMapping.getColor("xcc.color.darkBackground"), //
					15, Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT));
			setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
			setTooltipDelay(10);
		}
			
		public void handleHyperlinkSelection(MouseEvent e) {
			openItemForm();
		}
		
		public void handleContextMenuRequest(MouseEvent e) {
			showContextMenu(e.getPoint());
		}
		
		public void handleTooltipRequest(MouseEvent e) {
			showPreviewForm(e);
			}
		}
	
	/**
	 * Prefers the first name; an empty first name falls back to the common name.
	 */
	private static String getName(FavoritesListItem item) {
		String name = item.getFirstName();
		return name.isEmpty() ? item.getCommonName() : name;
	}

	private void showContextMenu(Point p) {
		// A fresh popup is built on each request, holding only the remove action.
		JPopupMenu popup = BasicComponentFactory.createPopupMenu();
		popup.add(BasicComponentFactory.createMenuItem(new RemoveFavoriteAction()));
		popup.show(getComponent(), p.x, p.y);
	}
	
	private class ItemHandler implements FavoritesListItemListener {
		public void favoritesListItemChanged(FavoritesListItemEvent e) {
			update();
		}
	}
	
	private class MouseHandler extends MouseAdapter {
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showContextMenu(e.getPoint());
			}
		}

		/**
		 * Popup triggers fire on press on some platforms and on release on others, so both events
		 * go through the same check.
		 */
		public void mousePressed(MouseEvent e) {
			mouseReleased(e);
		}
	}

	/**
	 * Places the picture at the top left and, to its right, a row with status icon and name above
	 * the message; it ignores constraints and reads the outer class's labels directly, so it fits
	 * only this panel.
	 */
	private class FavoritesListItemLayout implements LayoutManager2 {

		public void addLayoutComponent(String compName, Component comp) {
			// Layout implementation is independent from layout constraints
		}

		public void addLayoutComponent(Component comp, Object constraints) {
			// Layout implementation is independent from layout constraints
		}

		public void removeLayoutComponent(Component comp) {
			// Layout implementation is independent from layout constraints
		}

		/**
		 * Example with zero insets, picture 36x36, name 100x16, status 16x16, message 150x14: row
		 * width 100+5+16=121, width 36+5+max(150,121)=191, height max(36, 14+16+3)=36.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			final Dimension d;
			synchronized (parent.getTreeLock()) {
				d = icon.getPreferredSize();

				Insets insets = parent.getInsets();
				d.width += insets.left + insets.right;
				d.height += insets.top + insets.bottom;

				// Determine preferred area for the status and name row
				Dimension cnDim = name.getPreferredSize();
				Dimension stDim = status.getPreferredSize();
				cnDim.width += GAPX + stDim.width;
				cnDim.height = Math.max(stDim.height, cnDim.height);

				// Add the vertical gaps, one horizontal gap and the widest
				// row to the preferred size
				Dimension msgDim = message.getPreferredSize();
				d.width += GAPX + Math.max(msgDim.width, cnDim.width);
				d.height = Math.max(d.height, msgDim.height + cnDim.height + 3 * GAPY);
			}
			return d;
		}

		/**
		 * The message width is left out and the name is capped, for example name 120x16 with the
		 * same picture and status gives width 36+5+min(120,80)+5+16=142.
		 */
		public Dimension minimumLayoutSize(Container parent) {
			final Dimension d;
			synchronized (parent.getTreeLock()) {
				d = icon.getPreferredSize();

				Insets insets = parent.getInsets();
				d.width += insets.left + insets.right;
				d.height += insets.top + insets.bottom;

				// Determine minimum area for the status and name row
				Dimension cnDim = name.getPreferredSize();
				cnDim.width = Math.min(cnDim.width, MIN_NAME_WIDTH);
				Dimension stDim = status.getPreferredSize();
				cnDim.width += GAPX + stDim.width;
				cnDim.height = Math.max(stDim.height, cnDim.height);

				// Add the vertical gaps, one horizontal gap and the status
				// and name row to the minimum size
				Dimension msgDim = message.getPreferredSize();
				d.width += GAPX + cnDim.width;
				d.height = Math.max(d.height, msgDim.height + cnDim.height + 2 * GAPY);
			}
			return d;
		}

		/**
		 * Arrange the components according to the hierarchical layout.
		 */
		public void layoutContainer(Container parent) {
			synchronized (parent.getTreeLock()) {
				int x, y, width;

				Insets insets = parent.getInsets();
				x = insets.left;
				y = insets.top;
				// Holds the right-hand limit as an x coordinate, not a span.
				width = parent.getWidth() - insets.right;

				// Layout the user icon
				Dimension d = icon.getPreferredSize();
				icon.setBounds(x, y, d.width, d.height);
				x += d.width + GAPX;

				// Add some space to y
				y += GAPY;
				
				// Layout the first row (status icon and name)
				Dimension stDim = status.getPreferredSize();
				Dimension cnDim = name.getPreferredSize();
				int height = Math.max(stDim.height, cnDim.height);
				// Centres each item in the row, for example row height 16 and status height 12 put
				// the status at y+2.
				int statusY = y + (height - stDim.height) / 2;
				status.setBounds(x, statusY, stDim.width, stDim.height);

				// Layout the name label
				int cnY = y + (height - cnDim.height) / 2;
				int cnX = x + stDim.width + GAPX;
				// Clips the name to the space left, for example right limit 140 and cnX
				// 36+5+16+5=62 allow at most 78 px.
				int cnWidth = Math.min(cnDim.width, width - cnX);
				name.setBounds(cnX, cnY, cnWidth, cnDim.height);

				// Layout the message
				y += height + GAPY;
				d = message.getPreferredSize();
				int msgWidth = Math.min(d.width, width - x);
				message.setBounds(x, y, msgWidth, d.height);
			}
		}

		/**
		 * Zero asks containers to align this row to the left and top.
		 */
		public float getLayoutAlignmentX(Container target) {
			return 0.0f;
		}

		public float getLayoutAlignmentY(Container target) {
			return 0.0f;
		}

		/**
		 * Sizes are recomputed on each call from the labels' current preferred sizes.
		 */
		public void invalidateLayout(Container target) {
			// We don't cache layout information so nothing to do
		}

		public Dimension maximumLayoutSize(Container target) {
			Dimension d = preferredLayoutSize(target);
			// Width is fixed at 80 + 60 = 140, so a BoxLayout parent never stretches the row wider
			// than that.
			d.width = 80 + 60;
			return d;
		}
	}

	/**
	 * Label, tooltip and icon come from XccLocale and IconFactory; performing it only opens the
	 * removal form for this item, and the row itself stays until the panel rebuilds its rows.
	 */
	private class RemoveFavoriteAction extends AbstractAction {
		public RemoveFavoriteAction() {
			putValue(NAME, XccLocale.getString("xcc_removeReferenceAction"));
			putValue(SHORT_DESCRIPTION, XccLocale.getString("xcc_removeReferenceActionTooltip"));
			putValue(SMALL_ICON, IconFactory.getIcon("remove"));
		}

		public void actionPerformed(ActionEvent e) {
			FormFactory.showForm(CsiUtil.formId("RemoveFromFavoritesList", item.getObjectType(), item.getId()));
		}
	}
}
