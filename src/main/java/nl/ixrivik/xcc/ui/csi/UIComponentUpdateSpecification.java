package nl.ixrivik.xcc.ui.csi;

import java.awt.Color;
import java.util.Map;

/**
 * Diff for UIComponent.update(). A non-null getter result is a change and null means keep the
 * current value, so the spec can be applied blindly.
 */
public interface UIComponentUpdateSpecification
{
    // Getters that return not null represent an update.

    /** Label can be empty but not null to represent null. */
    public String getLabel();

    public String getIcon();

    public String getTooltip();

    /** When the readonly is false, then there is no diff and should be ignored. */
    public boolean isReadonly();

    /** When enabled is false, then there is no diff and should be ignored. */
    public boolean isEnabled();

    /**
     * A null font leaves the component's current font in place.
     */
    public UIComponent.FontType getFont();

    public Color getForegroundColor();

    public Color getBackgroundColor();

    /**
     * An int cannot be null, so the null-means-unchanged rule cannot apply to the action flags.
     */
    public int getActionFlags();

    /**
     * Returns all changed properties. A property that needs to be deleted has a null value.
     * @return	A Map with the changed properties
     */
    public Map<String, String> getProperties();

    /**
     * Walks through the property hashmap and returns the requested value.
     * @param name Name of the wanted value.
     * @return String.
     */
    public String getProperty(String name);
}
