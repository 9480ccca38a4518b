/*
 * Carries the favorite item that changed; the item is also the event source.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import java.util.EventObject;

public class FavoritesListItemEvent extends EventObject {	
	private FavoritesListItem item;

	public FavoritesListItemEvent(FavoritesListItem userFavorites) {
		super(userFavorites);
		item = userFavorites;
	}
	
	public FavoritesListItem getItem() {
		return item;
	}
}
