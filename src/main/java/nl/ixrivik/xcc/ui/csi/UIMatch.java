package nl.ixrivik.xcc.ui.csi;

import java.util.Map;

/**
 * Candidate value returned by getEnumeration(), by getDefaultValues() and inside UIMatchResult.
 */
public interface UIMatch
{
    /** The name of the match. */
    public String getName();

    /** The value of the match. */
    public String getValue();

    /**
     * Retrieves the named property from the match.
     * @param name The name to search for.
     * @return The value that belongs to the name.
     */
    public String getProperty(String name);

    /**
     * Returns all match properties.
     * @return A Map with the properties.
     */
    public Map<String, String> getProperties();
}
