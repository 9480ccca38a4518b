package nl.ixrivik.xcc.ui.csi;

/**
 * Properties come as an array rather than the Map used elsewhere, so nothing stops two pairs from
 * sharing a name.
 */
public interface UINotification
{
    public String getType();
    public String getMessage();

    /**
     * A list of properties.
     * @return The list of properties from this notification.
     */
    public UINamedValue[] getProperties();

    /**
     * Walks through the property list and returns the requested value.
     * @param name Name of the wanted value.
     * @return String.
     */
    public String getProperty(String name);
}
