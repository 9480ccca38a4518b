package nl.ixrivik.xcc.ui.csi;

/**
 * A field shows getValue(), but actions should use getActionValue(), which may be the value itself
 * or an ID for looking it up.
 */
public interface UIField extends UIComponent
{
    public String getValue();

    /**
     * The string to identify the value for a possible action.
     * @return A string that can be the actually value or a id for looking oup the value.
     */
    public String getActionValue();

    /**
     * The type of the field.
     * @return STRING, PHONENUMBER, ETC.
     */
    public FieldType getType();

    public String getFormat();

    /**
     * The default values are UIMatch items, the same type getEnumeration() returns for list
     * fields.
     */
    public UIMatch[] getDefaultValues();

    /**
     * The different UI field types of components.
     */
    public enum FieldType
    {
        /**
         * Reordering these constants changes their ordinal() values.
         */
        LABEL,
        VALUE_LABEL,
        STRING,
        INTEGER,
        FLOAT,
        DATETIME,
        DATE,
        TIME,
        PHONE_NUMBER,
        STATIC_LIST,
        DYNAMIC_LIST,
        REFERENCE,
        HYPERLINK,
        VALUE_HYPERLINK,
        IMAGE,
        AUDIO,
        STYLED_TEXT,
        EMPTY,
        BOOLEAN,
        COMMAND,
        COMMAND_HYPERLINK,
        EDITABLE_DYNAMIC_LIST,
        EDITABLE_STATIC_LIST,
        ATTACHMENT,
        TIME_INTERVAL,
        TIMER,
        PROGRESS_BAR,
    }
}
