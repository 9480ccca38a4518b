package nl.ixrivik.xcc.ui.xlc.favorites;

import java.util.EventObject;

/**
 * Its source is the favorites form. The type says whether item data or the item list itself
 * changed.
 */
public class FavoritesListEvent extends EventObject {
    public enum FavoritesListEventType {
        /** The data in the favorites list has changed, such as the form layout, the field data or the presence information. */
        DATA_CHANGED,
        /** The list of items in the favorites list has changed, such as an item has been added or removed. */
        LIST_CHANGED;
    }

    private UserFavoritesForm userFavorites;
    private FavoritesListEventType type;

    /**
     * This form always yields a LIST_CHANGED event.
     */
    public FavoritesListEvent(UserFavoritesForm userFavorites) {
        this(userFavorites, null);
        this.userFavorites = userFavorites;
    }

    public FavoritesListEvent(UserFavoritesForm userFavorites, FavoritesListEventType type) {
        super(userFavorites);
        this.userFavorites = userFavorites;

        // A null type is treated as LIST_CHANGED, so getType never returns null.
        if (type == null) {
            this.type = FavoritesListEventType.LIST_CHANGED;
        } else {
            this.type = type;
        }
    }

    public FavoritesListEventType getType() {
        return type;
    }

    public UserFavoritesForm getFavoritesList() {
        return userFavorites;
    }
}
