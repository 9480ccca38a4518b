/*
 * Names the list item table of the favorites form and the field that adds a favorite, and fixes
 * six column indexes from oid at 0 to first name at 5. The gender column's values come from
 * Gender.
 */
package nl.ixrivik.xcc.common.forms;

public interface UserFavoritesFormDefinistions
{
    static final String listItemsTableName = "X1ListItem";

    static final int oidColumnIndex = 0;
    static final int objectTypeColumnIndex = 1;
    static final int commonNameColumnIndex = 2;
    static final int iconColumnIndex = 3;
    static final int genderColumnIndex = 4;
    static final int personFirstNameColumnIndex  = 5;

    static final String addToFavoriteFieldName = "addToFavorite";

    enum Gender
    {
        Unknown,
        Male,
        Female
    }
}
