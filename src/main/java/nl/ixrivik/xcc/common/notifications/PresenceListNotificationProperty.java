/*
 * Adds a version number to a notification property and stores it as an integer under "_version" in
 * the same parameter set as the subclass keys. Two constructors write the version, while the one
 * that takes only a parameter set leaves whatever version the set already holds.
 */
package nl.ixrivik.xcc.common.notifications;

import nl.ixrivik.xcc.common.PropertiesString;

public class PresenceListNotificationProperty extends BasicNotificationProperty {
    /**
     * Shares the key space with subclass keys, so no subclass key may use this name.
     */
    private static String versionKey = "_version";

    public PresenceListNotificationProperty(String name, int version) {
        super(name);
        setVersion(version);
    }

    public PresenceListNotificationProperty(String name, PropertiesString parameters, int version) {
        super(name, parameters);
        setVersion(version);
    }

    public PresenceListNotificationProperty(String name, PropertiesString parameters) {
        super(name, parameters);
    }

    private void setVersion(int version)
    {
        setIntegerProperty(versionKey, version);
    }

    public int getVersion()
    {
        // Reads 0 when the version is missing or not numeric.
        return getIntegerProperty(versionKey);
    }
}
