/*
 * Receives an event each time a NavigationMenu's selection changes.
 */
package nl.ixrivik.xcc.ui.xlc.menu;

public interface NavigationMenuListener
{
	public void selectionChanged(NavigationMenuEvent event);
}
