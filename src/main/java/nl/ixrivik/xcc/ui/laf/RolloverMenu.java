package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A class that shows drop down menu's for components (i.e. button's or links)
 * when the mouse moves over these components (i.e. button's or links). The
 * drop down menu is hidden when the mouse is neither on the originating
 * component nor on the drop down menu.
 * 
 *
 */
public class RolloverMenu
{
	/** Client property to make a combo box work properly. */
	private static Object doNotCancelPopupProperty;

	private ArrayList<RolloverMenuComponent> components = new ArrayList<RolloverMenuComponent>();

	private MouseInputAdapter mouseHandler = new MouseHandler();

	private PopupMenuListener popupListener = new PopupHandler();

	private MenuKeyHandler menuKeyHandler = new MenuKeyHandler();

	private RolloverMenuComponent selectedMenu;

	private JPopupMenu visiblePopup;

	private boolean mouseOnMenuItem;

	/**
	 * This polls the pointer every 100 ms. It runs only between showPopupMenu and a hide or close.
	 */
	private Timer timer = new Timer(100, new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			hidePopupOnMouseExit();
		}

	});

	public interface RolloverMenuComponent
	{
		/**
		 * 
		 * @return The JComponent to which this RolloverMenuComponent belongs.
		 */
		JComponent getComponent();

		/**
		 * 
		 * @return The correct popup menu for the UI that can generate the
		 *         popup menu, just in time.
		 */
		JPopupMenu getPopupMenu();

		/**
		 * Notifies the UI that the menu has just been shown or hidden. Use this 
		 * callback if you need to do any event processing/UI updates.
		 * 
		 * @param visible
		 *            Indicates if the popup menu has just been shown or 
		 *            has just been hidden.
		 */
		void popupIsVisible(boolean visible);
	}

	/**
	 * This takes the value a combo box uses for its doNotCancelPopup client property. Line 273
	 * puts it on every registered component, so pressing on that component does not cancel the
	 * open popup and mousePressed can act on the selected item.
	 */
	static
	{
		// set up the system to support popup menus with scrollable parents
		JComboBox cb = new JComboBox();
		doNotCancelPopupProperty = cb.getClientProperty("doNotCancelPopup");
	}

	/**
	 * Register a new JComponent which shows a popup menu when the mouse
	 * hoovers over it.
	 * 
	 * @param cmp
	 *            The RolloverMenuComponent that shows a popup menu when the
	 *            mouse hoovers over it.
	 */
	public void add(RolloverMenuComponent cmp)
	{
		components.add(cmp);
		cmp.getComponent().addMouseListener(mouseHandler);
		cmp.getComponent().putClientProperty("doNotCancelPopup", doNotCancelPopupProperty);
	}

	/**
	 * Removes the previously registered RolloverMenuComponent instance.
	 * 
	 * @param cmp
	 *            The RolloverMenuComponent to remove.
	 */
	public void remove(RolloverMenuComponent cmp)
	{
		components.remove(cmp);
		cmp.getComponent().removeMouseListener(mouseHandler);
	}

	/**
	 * Removes all previously registered RolloverMenuComponent instances.
	 */
	public void removeAll()
	{
		Iterator<RolloverMenuComponent> it = components.iterator();
		while (it.hasNext())
		{
			RolloverMenuComponent cmp = it.next();
			cmp.getComponent().removeMouseListener(mouseHandler);
		}
		components.clear();
	}

	/**
	 * @return The popup menu that is currently visible. Returns
	 *         <code>null</code> if no popup menu is visible at this moment.
	 */
	public JPopupMenu getVisiblePopup()
	{
		return visiblePopup;
	}

	/**
	 * Displays the popup menu for a previously registered JComponent.
	 * 
	 * @param rmCmp
	 *            The previously registered RolloverMenuComponent to show.
	 */
	public void showPopupMenu(RolloverMenuComponent rmCmp)
	{
		// Only one popup is visible at a time, and the previous one is hidden with its listeners
		// removed first.
		if (visiblePopup != null)
			hideVisibleMenu();
		visiblePopup = rmCmp.getPopupMenu();
		// visiblePopup now holds the null result, so getVisiblePopup reports no popup.
		// selectedMenu was already cleared by hideVisibleMenu.
		if (visiblePopup == null)
			//There is no popup available for this moment.
			return;
		selectedMenu = rmCmp;
		Point p = getPopupLocation(selectedMenu.getComponent());
		visiblePopup.show(selectedMenu.getComponent(), p.x, p.y);
		// -1 puts only the popup itself in the selected path, so no item is highlighted.
		selectPopupOption(visiblePopup, -1);
		// The listeners are added after show, so they react only to later closing and key events.
		visiblePopup.addPopupMenuListener(popupListener);
		visiblePopup.addMenuKeyListener(menuKeyHandler);
		selectedMenu.popupIsVisible(true);
		timer.start();
	}

	/**
	 * Displays the popup menu for a previously registered JComponent.
	 * 
	 * @param component
	 *            The previously registered JComponent that generates a
	 *            popup menu.
	 */
	public void showPopupMenu(JComponent component)
	{
		RolloverMenuComponent rmComponent = lookup(component);
		if (rmComponent != null)
			showPopupMenu(rmComponent);
	}

	/**
	 * Hides the popup menu.
	 */
	public void hideVisibleMenu()
	{
		if (visiblePopup == null)
			return;
		//Let's remove the listeners from the visible popup menu. We won't
		//use it then anymore.
		visiblePopup.removePopupMenuListener(popupListener);
		visiblePopup.removeMenuKeyListener(menuKeyHandler);
		//Actually hide the menu.
		visiblePopup.setVisible(false);
		selectedMenu.popupIsVisible(false);
		//Containers with references to the menu are no longer needed.
		visiblePopup = null;
		selectedMenu = null;
		timer.stop();
	}

	private void popupMenuIsClosing()
	{
		// The popup is captured here because visiblePopup is set to null below, before the
		// runnable runs.
		final JPopupMenu popup = visiblePopup;
		/*
		 * This is called from the listener itself while the popup is closing,
		 * so the listener is removed later.
		 */
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Removing a listener during its own notification is deferred until the
				// notification is over.
				popup.removePopupMenuListener(popupListener);
			}
		});

		selectedMenu.popupIsVisible(false);
		visiblePopup = null;
		selectedMenu = null;
		timer.stop();
	}

	private static Point getPopupLocation(JComponent component)
	{
		return new Point(0, component.getHeight());
	}

	private RolloverMenuComponent lookup(Component cmp)
	{
		Iterator<RolloverMenuComponent> it = components.iterator();
		while (it.hasNext())
		{
			RolloverMenuComponent rmCmp = it.next();
			if (cmp == rmCmp.getComponent())
				return rmCmp;
		}
		return null;
	}

	private void hidePopupOnMouseExit()
	{
		// While the pointer is on the originating component the popup stays open. Otherwise it is
		// hidden once the pointer is outside the popup's screen bounds.
		if ((visiblePopup != null) && (!mouseOnMenuItem))
		{
			PointerInfo info = MouseInfo.getPointerInfo();
			Point location = info.getLocation();
			Rectangle bounds = getComponentScreenRectangle(visiblePopup);
			if (!inRectangle(bounds, location))
				hideVisibleMenu();
		}
	}

	private static final Rectangle getComponentScreenRectangle(Component component)
	{
		// Gets the component's location on screen and its size.
		if (component == null)
			return null;
		Rectangle r = new Rectangle();
		Point p = new Point(0, 0);
		SwingUtilities.convertPointToScreen(p, component);
		r.x = p.x;
		r.y = p.y;
		r.width = component.getWidth();
		r.height = component.getHeight();
		return r;
	}

	private static final boolean inRectangle(Rectangle r, Point p)
	{
		if (r == null)
			return false;
		// The edges are inclusive, so a point at x = r.x + r.width still counts as inside.
		return p.x >= r.x && p.y >= r.y && p.x <= (r.x + r.width) && p.y <= (r.y + r.height);
	}

	private static final void selectPopupOption(JPopupMenu popup, int option)
	{
		MenuElement[] items = popup.getSubElements();
		// An index past the last item is ignored. A negative index selects the popup without any
		// item.
		if (option >= items.length)
			return;
		popup.getSelectionModel().setSelectedIndex(option);
		MenuElement[] me = null; //will be set to the new selected path.
		if (option < 0)
		{
			me = new MenuElement[1];
			me[0] = popup;
		}
		else
		{
			me = new MenuElement[2];
			me[0] = popup;
			me[1] = items[option];
		}
		final MenuElement[] menuElements = me;
		/*
		 * Set the new selected path after the pending events have been handled.
		 */
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				MenuSelectionManager.defaultManager().setSelectedPath(menuElements);
			}
		});
	}

	private class MouseHandler extends MouseInputAdapter
	{
		public void mouseEntered(MouseEvent e)
		{
			mouseOnMenuItem = true;
			Component cmp = (Component) e.getSource();
			if ((selectedMenu != null) && (cmp == selectedMenu.getComponent()))
				return; // its popup is already shown
			else
			{
				hideVisibleMenu();
				RolloverMenuComponent rmCmp = lookup(cmp);
				if (rmCmp != null)
					showPopupMenu(rmCmp);
			}
		}

		public void mouseExited(MouseEvent e)
		{
			Component cmp = (Component) e.getSource();
			// Only leaving the component of the open menu clears the flag that keeps the popup
			// open.
			if ((selectedMenu != null) && (cmp == selectedMenu.getComponent()))
				mouseOnMenuItem = false;
		}

		public void mousePressed(MouseEvent e)
		{
			// When no popup is open, the first press opens one instead of activating an item.
			if (visiblePopup == null)
			{
				Component cmp = (Component) e.getSource();
				RolloverMenuComponent rmCmp = lookup(cmp);
				if (rmCmp != null)
					showPopupMenu(rmCmp);
				return;
			}
			int selection = visiblePopup.getSelectionModel().getSelectedIndex();
			if (selection < 0)
				return;
			Component component = visiblePopup.getSubElements()[selection].getComponent();

			if (component instanceof JMenuItem)
				((JMenuItem) component).doClick();
			else if (component instanceof Action)
			{
				Action action = (Action) component;
				// This requires the action to have a non-null ACTION_COMMAND_KEY value.
				ActionEvent ae = new ActionEvent(component, ActionEvent.ACTION_PERFORMED, action.getValue(Action.ACTION_COMMAND_KEY).toString());
				action.actionPerformed(ae);
			}
		}

		public void mouseMoved(MouseEvent e)
		{
			if (visiblePopup == null)
				return;
			MenuElement[] items = visiblePopup.getSubElements();
			// mouse event's getX() returns the x-coordinate
			// relative to the component so we can safely use it here
			// without adjusting the location or whatever
			int option = (e.getX() * items.length) / selectedMenu.getComponent().getWidth();
			int selection = visiblePopup.getSelectionModel().getSelectedIndex();
			if (option != selection)
				selectPopupOption(visiblePopup, option);
		}
	}

	private class PopupHandler implements PopupMenuListener
	{
		public void popupMenuCanceled(PopupMenuEvent e)
		{
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
		{
			popupMenuIsClosing();
		}

		public void popupMenuWillBecomeVisible(PopupMenuEvent e)
		{
		}
	}

	public class MenuKeyHandler implements MenuKeyListener
	{

		public void menuKeyTyped(MenuKeyEvent e)
		{

		}

		public void menuKeyPressed(MenuKeyEvent e)
		{
			final int keyCode = e.getKeyCode();
			if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_UP)
			{
				MenuElement[] selectedPath = MenuSelectionManager.defaultManager().getSelectedPath();
				// A path shorter than 2 holds only the popup, meaning no item is selected.
				if (selectedPath.length < 2)
				{
					/*
					 * No item of the popup is selected yet: select the first
					 * or the last one, depending on the arrow key.
					 */
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							MenuElement[] subElements = visiblePopup.getSubElements();
							if (subElements.length > 0)
							{
								if (keyCode == KeyEvent.VK_UP)
									selectPopupOption(visiblePopup, subElements.length - 1); //select last
								else
									selectPopupOption(visiblePopup, 0); //select first
							}
							else
								selectPopupOption(visiblePopup, -1); //Select nothing
						}
					});
				}
			}

		}

		public void menuKeyReleased(MenuKeyEvent e)
		{
		}
	}
}
