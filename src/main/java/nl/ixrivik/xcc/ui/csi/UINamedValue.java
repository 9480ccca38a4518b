/*
 * A single name and string value pair, the element type of UINotification's property list.
 */
package nl.ixrivik.xcc.ui.csi;

public interface UINamedValue
{
    public String getName();
    public String getValue();
}
