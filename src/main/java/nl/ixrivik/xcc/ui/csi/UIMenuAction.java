package nl.ixrivik.xcc.ui.csi;

import java.util.Map;

/**
 * Menu or toolbar entry. getActionId() is matched during short-key processing, and itemSelected()
 * may return null, so callers must handle receiving no new form.
 */
public interface UIMenuAction
{
    /** The name as it will be displayed on the menubar/toolbar */
    public String getName();

    /** The icon representing the menubar/toolbar item (relative). */
    public String getIcon();

    /** The menu category. */
    public String getMenu();

    /** The name of the mnemonic (from EVENT_*), when set then this captures all keys for this field. */
    public String getMnemonic();

    /** The language independent description of the short key/accelerator to reach the cmd item. */
    public String getShortKey();

    /** The ID to be matched against the ID of the ITS menuAction for shortkey processing. */
    public String getActionId();

    /** TRUE if the menuItem must be placed in the client's toolbar. */
    public boolean inToolBar();

    /**
     * Retrieves the named property from the menuaction.
     * @param name The name to search for.
     * @return The value that belongs to the name.
     */
    public String getProperty(String name);

    /**
     * Returns all menuaction properties.
     * @return A Map with the properties.
     */
    public Map<String, String> getProperties();

    /**
     * Invokes the selection of the menuitem.
     * @return A form description or null.
     */
    public UIFormDescription itemSelected() throws nl.ixrivik.xcc.ui.csi.CsiException;
}
