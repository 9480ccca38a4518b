/*
 * Listener told when the favorites list or its data changes.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import java.util.EventListener;

public interface FavoritesListListener extends EventListener {	
	void favoritesListChanged(FavoritesListEvent e);
}
