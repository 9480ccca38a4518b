/*
 * Carries the menu whose selection changed plus the previously and newly selected options; the old
 * selection is null when nothing was selected before.
 */
package nl.ixrivik.xcc.ui.xlc.menu;

import java.util.EventObject;

public class NavigationMenuEvent extends EventObject
{
	private NavigationMenu navigationMenu;
	private NavigationMenuOption oldSelection;
	private NavigationMenuOption selection;

	public NavigationMenuEvent(NavigationMenu navigationMenu, NavigationMenuOption oldSelection, NavigationMenuOption selection)
	{
		// The menu is also the EventObject source, so getSource returns the same object.
		super(navigationMenu);
		this.navigationMenu = navigationMenu;
		this.oldSelection = oldSelection;
		this.selection = selection;
	}

	public NavigationMenu getNavigationMenu()
	{
		return navigationMenu;
	}

	public NavigationMenuOption getOldSelection()
	{
		return oldSelection;
	}

	public NavigationMenuOption getSelection()
	{
		return selection;
	}
}
