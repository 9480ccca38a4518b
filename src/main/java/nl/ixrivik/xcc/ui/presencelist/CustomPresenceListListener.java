/*
 * Callback interface invoked after a custom presence list is refreshed.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventListener;

public interface CustomPresenceListListener extends EventListener
{
	public void customPresenceListChanged(CustomPresenceListEvent event);
}
