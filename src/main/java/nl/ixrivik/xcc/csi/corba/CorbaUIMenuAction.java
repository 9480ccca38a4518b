/*
 * Abstract adapter that exposes a CORBA menu action as a UIMenuAction. The name and the action id
 * are read straight from the struct. The menu, icon, mnemonic, shortcut and toolbar settings are
 * looked up in a property map that is built on first use and then cached.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.MenuAction;
import nl.ixrivik.xcc.ui.csi.UIMenuAction;

public abstract class CorbaUIMenuAction implements UIMenuAction {

    private MenuAction menuAction;
    private Map<String, String> properties;

    public CorbaUIMenuAction(MenuAction action) {
        menuAction = action;
    }

    @Override
    public String getName() {
        return menuAction.name;
    }

    @Override
    public String getMenu() {
        return getProperties().get("parentMenu");
    }

    @Override
    public String getIcon() {
        return getProperties().get("icon");
    }

    @Override
    public String getMnemonic() {
        return getProperties().get("mnemonic");
    }

    @Override
    public String getShortKey() {
        return getProperties().get("shortKey");
    }

    @Override
    public boolean inToolBar() {
        // The action counts as in the toolbar whenever the inToolbar key exists, whatever its
        // value.
        String s = getProperties().get("inToolbar");
        return s != null;
    }

    @Override
    public String getProperty(String key) {
        return getProperties().get(key);
    }


    @Override
    public Map<String, String> getProperties() {
        // The map is built once from the CORBA properties, and every later lookup reuses it.
        if (properties == null) {
            properties = CorbaCsiUtil.mapProperties(menuAction.properties);
        }
        return properties;
    }


    @Override
    public String getActionId() {
        return menuAction.actionId;
    }

}
