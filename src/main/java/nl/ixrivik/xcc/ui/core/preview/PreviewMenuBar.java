/*
 * Lays out a list of buttons in a transparent, left-aligned panel and uses a ButtonGroup to keep
 * one selected at a time, so they act as a single-choice menu. Hovering a button selects it, and
 * the shared listener paints the selected one blue. Callers step through the items by index, and
 * selecting a plain JButton also clicks it, firing its action.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

public class PreviewMenuBar {

	private JPanel panel;
	private ButtonGroup buttonsGroup;
	private AbstractButton[] buttons;

	public PreviewMenuBar(List<AbstractButton> menuButtons) {
		init(menuButtons);
	}

	/**
	 * Gets the menu component.
	 * 
	 * @return the menu component
	 */
	public JComponent getComponent() {
		return panel;
	}

	public int getItemsCount() {
		return buttons.length;
	}

	/**
	 * When no button is selected this still returns the first button's action, because
	 * selectedIndex falls back to 0; it returns null only for an empty bar.
	 */
	public Action getSelectedItem() {
		if (buttons.length == 0) {
			return null;
		}
		return buttons[selectedIndex()].getAction();
	}

	/**
	 * Indexes are not wrapped, so selectNextItem on the last item or selectPreviousItem on the
	 * first throws. Reselecting the current item returns early, so its button is not clicked
	 * again.
	 */
	public void selectItem(int index) {
		if (index < 0 || index >= buttons.length) {
			throw new IndexOutOfBoundsException(Integer.toString(index));
		}
		if (index == selectedIndex()) {
			return;
		}
		buttonsGroup.setSelected(buttons[index].getModel(), true);
		if (buttons[index] instanceof JButton) {
			buttons[index].doClick();
		}
	}

	public void selectNextItem() {
		selectItem(selectedIndex() + 1);
	}

	public void selectPreviousItem() {
		selectItem(selectedIndex() - 1);

	}

	private void init(List<AbstractButton> abstractButtons) {
		panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new FlowLayout(FlowLayout.LEADING));

		buttonsGroup = new ButtonGroup();
		buttons = new AbstractButton[abstractButtons.size()];

		SelectionListener listener = new SelectionListener();
		for (int i = 0; i < abstractButtons.size(); i++) {
			AbstractButton b = abstractButtons.get(i);
			b = initButton(b);
			buttons[i] = b;

			b.addItemListener(listener);
			b.addMouseListener(listener);

			buttonsGroup.add(b);

			panel.add(b);
		}
		// Selecting the first button up front gives getSelectedItem and the stepping methods a
		// defined starting point.
		if (buttons.length > 0) {
			buttonsGroup.setSelected(buttons[0].getModel(), true);
		}
	}

	private static AbstractButton initButton(AbstractButton b) {
		b.setFocusable(false);
		b.setBorder(null);
		b.setMargin(new Insets(0, 0, 0, 0));
		return b;
	}

	/**
	 * Falls back to 0 when nothing is selected, so selectNextItem from that state selects index 1.
	 */
	private int selectedIndex() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttonsGroup.isSelected(buttons[i].getModel())) {
				return i;
			}
		}
		return 0;
	}

	public class SelectionListener extends MouseAdapter implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			AbstractButton b = (AbstractButton) e.getSource();
			if (e.getStateChange() == ItemEvent.SELECTED) {
				b.setForeground(Color.BLUE);
			} else {
				b.setForeground(null);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			AbstractButton b = (AbstractButton) e.getSource();
			buttonsGroup.setSelected(b.getModel(), true);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			// An open menu path is cleared only if this button is part of it; any other open menu
			// is left alone.
			Object obj = e.getSource();
			MenuElement[] elements = MenuSelectionManager.defaultManager().getSelectedPath();
			for (MenuElement me : elements) {
				if (obj.equals(me)) {
					MenuSelectionManager.defaultManager().clearSelectedPath();
					return;
				}
			}
		}
	}
}
