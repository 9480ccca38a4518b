/*
 * Lists the services a location can be opened with.
 */
package nl.ixrivik.xcc.common.components;

public class LocationOpenerComponent
{

    public enum LocationOpenerEnum
    {
        Google,
        Waze,
        Apple,
        Bing;

        /**
         * Matches the constant name exactly, so "Waze" gives Waze while "waze" or null gives null.
         */
        public static LocationOpenerEnum fromString(String value)
        {
            for (LocationOpenerEnum locationOpener : values()) {
                if (locationOpener.name().equals(value)) {
                    return locationOpener;
                }
            }
            return null;
        }
    }
}
