package nl.ixrivik.xcc.ui.csi;

/**
 * Pairs a field reference with its new string value. Arrays of these are passed to
 * UIForm.setValues().
 */
public interface UIFieldValue
{
    /** Identifies the field value. */
    public UIFieldId getFieldId();

    /** The value of the field. */
    public String getValue();
}
