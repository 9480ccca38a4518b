/*
 * Describes one entry of a presence list under the name "PresenceListEntry". It holds its id,
 * caller name, phone line status, messages, extension, flags for do-not-disturb, busy and hidden,
 * plus addressable and location details. Unlike the calls list, the enum readers fall back to a
 * default instead of null: update for the update type and available for the status. A fresh entry
 * must have a non-null id, while one built from a received parameter set is taken as it is.
 */
package nl.ixrivik.xcc.common.notifications;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;

public class PresenceListEntryNotificationProperty extends PresenceListNotificationProperty {
    public static final String propertyName = "PresenceListEntry";

    public static enum UpdateType {update, remove}
    private static enum Key {
        id,
        callerName,
        status,
        icon,
        dnd,
        message,
        statusMessage,
        extension,
        busy,
        hide,
        updateType,
        addressableName,
        addressableClass,
        addressableOid,
        addressableIcon,
        location,
        locationOrganisation,
    }

    /**
     * The entry id is mandatory for a new entry and is stored under "id".
     */
    public PresenceListEntryNotificationProperty(String entryId, int version) {
        super(propertyName, version);

        if (entryId == null)
        {
            throw new NullPointerException("entryId");
        }

        setProperty(Key.id.name(), entryId);
    }

    /**
     * Used for received data; no key is required, so getEntryId depends on what the set holds.
     */
    public PresenceListEntryNotificationProperty(PropertiesString properties) {
        super(propertyName, properties);
    }

    public String getEntryId()
    {
        return getProperty(Key.id.name());
    }

    /**
     * Missing, empty or unrecognised text gives update. For example, stored "remove" gives remove,
     * while "delete" gives update.
     */
    public UpdateType getUpdateType()
    {
        String s = getProperty(Key.updateType.name());
        if ((s != null) && (!s.isEmpty())) {
            for (UpdateType t: UpdateType.values())
            {
                if (t.name().equals(s)) {
                    return t;
                }
            }
        }
        return UpdateType.update;
    }

    /**
     * A null type throws NullPointerException from name(); there is no null guard as in the calls
     * list setters.
     */
    public void setUpdateType(UpdateType type)
    {
        setProperty(Key.updateType.name(), type.name());
    }

    public String getCallerName() {
        return getProperty(Key.callerName.name());
    }
    
    public void setCallerName(String callerName)
    {
        setProperty(Key.callerName.name(), callerName);
    }

    /**
     * Falls back to available when the status is missing, empty or not a PhoneLineStatus name, so
     * a stored value of "" reads as available.
     */
    public PresenceListFormDefinitions.PhoneLineStatus getStatus()
    {
        String s = getProperty(Key.status.name());
        if ((s != null) && (!s.isEmpty())) {
            for (PresenceListFormDefinitions.PhoneLineStatus status: PresenceListFormDefinitions.PhoneLineStatus.values())
            {
                if (status.name().equals(s)) {
                    return status;
                }
            }
        }
        return PresenceListFormDefinitions.PhoneLineStatus.available;
    }

    /**
     * Like setUpdateType, a null status throws, because name() is called on it.
     */
    public void setStatus(PresenceListFormDefinitions.PhoneLineStatus status)
    {
        setProperty(Key.status.name(), status.name());
    }

    public String getIcon()
    {
        return getProperty(Key.icon.name());
    }

    public void setIcon(String icon)
    {
        setProperty(Key.icon.name(), icon);
    }

    public String getMessage()
    {
        return getProperty(Key.message.name());
    }

    public void setMessage(String message)
    {
        setProperty(Key.message.name(), message);
    }

    public String getStatusMessage()
    {
        return getProperty(Key.statusMessage.name());
    }

    public void setStatusMessage(String statusMessage)
    {
        setProperty(Key.statusMessage.name(), statusMessage);
    }

    public String getExtension() {
        return getProperty(Key.extension.name());
    }

    public void setExtension(String extension)
    {
        setProperty(Key.extension.name(), extension);
    }

    /**
     * Stored under the key "dnd" as "1" or "0"; a missing key reads as false.
     */
    public boolean isDontDisturb()
    {
        return getBooleanProperty(Key.dnd.name());
    }

    public void setDontDisturb(boolean dnd)
    {
        setBooleanProperty(Key.dnd.name(), dnd);
    }

    public boolean isBusy()
    {
        return getBooleanProperty(Key.busy.name());
    }

    public void setBusy(boolean busy)
    {
        setBooleanProperty(Key.busy.name(), busy);
    }

    /**
     * The flag is kept under the key "hide", and an absent key means the entry is shown.
     */
    public boolean hideInPresenceList()
    {
        return getBooleanProperty(Key.hide.name());
    }

    public void setHideInPresenceList(boolean hide)
    {
        setBooleanProperty(Key.hide.name(), hide);
    }

    /**
     * The addressable name, class, oid and icon are four independent string keys; none of their
     * setters checks for null.
     */
    public String getAddressableName()
    {
        return getProperty(Key.addressableName.name());
    }

    public void setAddressableName(String name)
    {
        setProperty(Key.addressableName.name(), name);
    }

    public String getAddressableOid()
    {
        return getProperty(Key.addressableOid.name());
    }

    public void setAddressableOid(String oid)
    {
        setProperty(Key.addressableOid.name(), oid);
    }

    public String getAddressableClass()
    {
        return getProperty(Key.addressableClass.name());
    }

    public void setAddressableClass(String metaClass)
    {
        setProperty(Key.addressableClass.name(), metaClass);
    }

    /**
     * Reads the key "addressableIcon"; the accessor names say IconId, but the stored key is this
     * one.
     */
    public String getAddressableIconId()
    {
        return getProperty(Key.addressableIcon.name());
    }

    public void setAddressableIconId(String icon)
    {
        setProperty(Key.addressableIcon.name(), icon);
    }

    /**
     * The location and its organisation are plain string keys, returned as stored.
     */
    public String getLocation()
    {
        return getProperty(Key.location.name());
    }

    public void setLocation(String location)
    {
        setProperty(Key.location.name(), location);
    }

    public String getLocationOrganisation()
    {
        return getProperty(Key.locationOrganisation.name());
    }

    public void setLocationOrganisation(String locationOrganisation)
    {
        setProperty(Key.locationOrganisation.name(), locationOrganisation);
    }
}
