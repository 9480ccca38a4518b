/*
 * Holds one favorites list entry built from a row of string values, read by index as id, object
 * type, common name, icon id, gender name and first name, together with its row number. When no
 * defined icon is found, the icon falls back to an image chosen from the gender or the object
 * type. The presence message and status icon are read from the presence list at construction and
 * refreshed through update, which notifies registered listeners only when something changed.
 * getStatusIcon queries the presence list on each call instead of returning the stored status
 * icon.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.forms.UserFavoritesFormDefinistions;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.util.ListenerList;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

/**
 * Basic internal function object to house the favorite list data
 */
public class FavoritesListItem {
    /**
     * Row index supplied by the caller; it is stored and returned unchanged.
     */
    private int row;
    private String id;
    private String objectType;
    private String commonName;
    private String firstName;

    private Icon icon;
    /**
     * Null when the gender value matches no constant name.
     */
    private UserFavoritesFormDefinistions.Gender gender;
    private Icon statusIcon;
    private String message;

    private ListenerList<FavoritesListItemListener> listeners;

    public FavoritesListItem(String[] values, int row) {
        id = values[0];
        commonName = values[2];
        objectType = values[1];
        firstName = values[5];

        // setGender must run before readIcon, because the fallback icon checks the gender.
        setGender(values[4]);
        readIcon(values[3]);

        this.row = row;

        // Set presence attributes
        setPresenceAttributes(getPresenceListEntry());

        listeners = new ListenerList<FavoritesListItemListener>(FavoritesListItemListener[].class);
    }

    public void addFavoritesListItemListener(FavoritesListItemListener listener) {
        listeners.add(listener);
    }

    public void removeFavoritesListItemListener(FavoritesListItemListener listener) {
        listeners.remove(listener);
    }

    private void setGender(String value) {
        // Exact, case-sensitive match on the constant name; no match leaves gender null.
        for (UserFavoritesFormDefinistions.Gender gen : UserFavoritesFormDefinistions.Gender.values()) {
            if (gen.name().equals(value)) {
                gender = gen;
                break;
            }
        }
    }

    private void readIcon(String iconId) {
        if (iconId != null && !iconId.isEmpty()) {
            icon = IconFactory.getDefinedIcon(iconId);
        }

        // Used when the icon id is empty or defines no icon: Female gets the woman image, and any
        // other or null gender uses the object type as the icon name.
        if (icon == null) {
            if (UserFavoritesFormDefinistions.Gender.Female == gender) {
                icon = IconFactory.getIcon("woman", IconIdFormat.IconSize.XL, IconIdFormat.IconType.alternative);
            } else {
                icon = IconFactory.getIcon(objectType, IconIdFormat.IconSize.XL, IconIdFormat.IconType.alternative);
            }
        }
    }

    public int getRow() {
        return row;
    }

    public String getId() {
        return id;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getFirstName() {
        return firstName;
    }

    public Icon getIcon() {
        return icon;
    }

    public UserFavoritesFormDefinistions.Gender getGender() {
        return gender;
    }

    public Icon getStatusIcon() {
        // Asks the presence list afresh on each call and falls back to the statusUnknown icon when
        // there is no entry or the lookup failed.
        PresenceListEntry presence = getPresenceListEntry();
        return (presence == null) ? IconFactory.getIcon("statusUnknown") : presence.getStatusIcon();
    }

    public String getPersonMessage() {
        return message;
    }

    private PresenceListEntry getPresenceListEntry() {
        try {
            PresenceList list = XlcPresenceList.getPresence();
            return list.getAddressableEntry(id);
        } catch (Exception e) {
            ErrorHandler.handleError(e);
        }
        return null;
    }

    /**
     * Returns whether the message or status icon changed; a null entry changes nothing and returns
     * false.
     */
    private boolean setPresenceAttributes(PresenceListEntry entry) {
        if (entry == null) {
            return false;
        }

        boolean modified = false;

        String newMessage = entry.getMessage();
        // Compares null-safely, so any change counts, including a message that becomes null.
        if ((newMessage != null && !newMessage.equals(message)) || (newMessage == null && message != null)) {
            message = newMessage;
            modified = true;
        }

        Icon newStatusIcon = entry.getStatusIcon();
        // A null status icon from the entry never clears the stored one.
        if (newStatusIcon != null && !newStatusIcon.equals(statusIcon)) {
            statusIcon = newStatusIcon;
            modified = true;
        }

        return modified;
    }

    /**
     * Update the presence attributes of the favorites list item.
     *
     * @param entry
     *            the presence information for the item.
     * @return <code>true</code> if any attributes were updated and the item changed, <code>false</code> otherwise.
     */
    boolean update(PresenceListEntry entry) {
        boolean modified = setPresenceAttributes(entry);

        // Listeners fire only on an actual change, so repeated identical presence updates stay
        // silent.
        if (modified) {
            fireItemChanged();
        }

        return modified;
    }

    private void fireItemChanged() {
        FavoritesListItemEvent event = new FavoritesListItemEvent(this);

        // Every listener receives the same event object, in the order the listener list returns
        // them.
        for (FavoritesListItemListener listener : listeners.getListeners()) {
            listener.favoritesListItemChanged(event);
        }
    }

    @Override
    public String toString() {
        return String.format("FavoritesListItem [id=%s, objectType=%s, commonName=%s, firstName=%s, gender=%s, message=%s]",
                             id, objectType, commonName, firstName, gender, message);
    }

}
