/*
 * Adds no en_GB strings of its own and layers an empty table over XccResourceBundle, which
 * supplies every value.
 */
package nl.ixrivik.xcc.ui.core;

import nl.ixrivik.xcc.ui.util.MapResourceBundle;

public class XccResourceBundle_en_GB extends MapResourceBundle {

    public XccResourceBundle_en_GB() {
        super(stringArrayToMap(contents), new XccResourceBundle());
    }

    private static final String[][] contents = new String[][] {
    };
}
