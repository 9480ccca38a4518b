package nl.ixrivik.xcc.ui.csi;

import java.awt.Color;
import java.util.Map;

/**
 * Base of every visual element. Components refer to their parent by ID, and update() applies a
 * diff where null means unchanged.
 */
public interface UIComponent
{
    // Defines for the actionFlags
    int COPY_FLAG           = 1;
    /**
     * Each flag is a distinct power of two (bit n = 1 << n), so several can be ORed into the
     * single int from getActionFlags(). For example, COPY_FLAG | PASTE_FLAG = 5, and (flags &
     * PHONE_FLAG) != 0 tests one flag.
     */
    int CUT_FLAG            = 2;
    int PASTE_FLAG          = 4;
    int DELETE_FLAG         = 8;
    int NEW_FLAG            = 16;
    int IMPORT_FILE_FLAG    = 32;
    int EXPORT_FILE_FLAG    = 64;
    int PHONE_FLAG          = 128;
    int CUSTOM_MENU_FLAG    = 256;
    int HYPERLINK_PREVIEW_FLAG = 512;
    int EMAIL_FLAG          = 1024;
    int HYPERLINK_SELECT_FLAG = 2048;
    int OBJECT_REMOVED_FLAG = 4096;
    int SECURED_FLAG        = 8192;     // The leave form, due to security issues, can not be recovered.
    int CLOSE_FORM_FLAG     = 16384;
    int URL_FLAG            = 32768;    // Link is pointing to a HTML document.
    int AUDIO_FLAG          = 65536;
    int SMS_FLAG            = 131072;
    int FAX_FLAG            = 262144;
    int ADDRESS_FLAG        = 524288;
    int INFO_FLAG           = 1048576;
    int ATTACHMENT_FLAG     = 2097152;  // Menu entry for adding an attachment (binary field editor)
    /**
     * When this bit is set the table exports only the selection; when it is clear it exports all
     * rows.
     */
    int EXPORT_ON_SELECTION_FLAG = 4194304;  // Table export on selection (default) or export on all.
    /**
     * The highest bit used is 23 (8388608 = 1 << 23). A new flag must take an unused bit below 31
     * so the value stays positive in an int.
     */
    int OPEN_FILE_FLAG      = 8388608; // For hyperlinks that pointing to files.

    public String getComponentId();
    public String getParentId();
    public String getComponentName();
    public String getLabel();
    public String getIcon();
    public String getTooltip();
    public int getActionFlags();

    /**
     * Both readonly and enabled are plain booleans, so they are always present and have no null
     * state.
     */
    public boolean isReadonly();
    public boolean isEnabled();

    public VerticalAlignment getVerticalAlignment();
    public HorizontalAlignment getHorizontalAlignment();

    /**
     * Indicates whether the component must show a title or titled border.
     * This is only used for Groups.
     * @return true or false.
     */
    public boolean isBorderTitled();
    public BorderType getBorder();
    public int getBorderWidth();
    public Color getBorderColor();

    public FontType getFont();
    public Color getForeground();
    public Color getBackground();

    /**
     * A list of properties.
     * @return Map of [name, value]
     */
    public Map<String, String> getProperties();

    /**
     * Walks through the property hashmap and returns the requested value.
     * @param name Name of the wanted value.
     * @return String.
     */
    public String getProperty(String name);

    /**
     * Test if the field has the provided property available.
     * @param name Name of the required value.
     * @return True when available.
     */
    public boolean hasProperty(String name);

    /**
     * A UIComponent can be updated by a UIComponentUpdateSpecification. The supplied
     * update represents a diff value, so only the changed values are filled in in the
     * update object. All values that need no update are filled with a null value. So
     * update can be called "blindly".
     *
     * @param update The objects that contains the diffs.
     */
    public void update(UIComponentUpdateSpecification update);

    /**
     * The different border types.
     */
    public enum BorderType
    {
        /**
         * Reordering these constants changes their ordinal() values.
         */
        NO_BORDER,
        RAISED_BEVEL,
        LOWERED_BEVEL,
        ETCHED,
        EMPTY,
        LINE,
        OVAL,
        ARROW,
    }

    /**
     * The font to use.
     */
    public enum FontType
    {
        NORMAL,
        TITLE,           // Use for titles.
        SUBTITLE,        // Use for subtitles.
        STRONG,          // Emphasized.
        SMALL,
        BOLD,
        ITALIC,
    }

    /**
     * The vertical alignment for this component.
     */
    public enum VerticalAlignment
    {
        TOP,
        CENTER,
        BOTTOM,
    }

    /**
     * The horizontal alignment for this component.
     */
    public enum HorizontalAlignment
    {
        LEFT,
        CENTER,
        RIGHT,
    }
}
