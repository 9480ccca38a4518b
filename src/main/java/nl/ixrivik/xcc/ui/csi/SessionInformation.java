/*
 * Exposes a session's locale, its date and time format strings, and named string properties,
 * either one by one or as a map.
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.Locale;
import java.util.Map;

public interface SessionInformation
{
    public Locale getLocale();
    public String getDateFormat();
    public String getTimeFormat();

    public Map<String, String> getProperties();
    public String getProperty(String name);
}
