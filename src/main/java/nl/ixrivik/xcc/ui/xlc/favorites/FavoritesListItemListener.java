/*
 * Listener told when a single favorites item changes.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import java.util.EventListener;

public interface FavoritesListItemListener extends EventListener {
	void favoritesListItemChanged(FavoritesListItemEvent e);
}
