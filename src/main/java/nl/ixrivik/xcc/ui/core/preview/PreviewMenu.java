/*
 * A flat, borderless button that stands in for a JMenu, taking its text and icon; clicking it
 * opens a popup of the menu's items just below the button.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class PreviewMenu extends JButton {

	private JMenu menu;
	private JPopupMenu popup;

	public PreviewMenu(JMenu jMenu) {
		super();
		this.menu = jMenu;
		setAction(new PopupAction());
		setBorderPainted(false);
		setBorder(null);
		setContentAreaFilled(false);
		setOpaque(false);

		if (jMenu.getIcon() != null) {
			setIcon(jMenu.getIcon());
		}
	}

	/**
	 * Custom Popup action.
	 */
	@SuppressWarnings("serial")
	private class PopupAction extends AbstractAction {
		public PopupAction() {
			super(menu.getText());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The popup is built once, on first click; an AWT component has only one parent, so
			// adding the items here moves them out of the original menu.
			if (popup == null) {
				popup = new JPopupMenu();
				for (Component cmp : menu.getMenuComponents()) {
					popup.add(cmp);
				}
			}
			popup.show(PreviewMenu.this, 0, getHeight());
		}
	}
}
