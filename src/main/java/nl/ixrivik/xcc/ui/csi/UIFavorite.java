package nl.ixrivik.xcc.ui.csi;

import java.util.Map;

/**
 * Favorite with name, ID and URL. Server-supplied extras such as OWNER_ID travel in
 * getProperties().
 */
public interface UIFavorite
{
    public String getName();
    public String getId();
    public String getUrl();

    /**
     * A properties array that is provide by the CSI server, such as the OWNER_ID which can
     * be used in a "IN" contact where the FormId is empty.
     *
     * @return A Map with the properties.
     */
    public Map<String, String> getProperties();
}
