package nl.ixrivik.xcc.ui.csi;

/**
 * UIFieldId is a reference to a field of a form.
 *
 */
public interface UIFieldId
{
    /**
     * Sentinel returned by getIndex() for a non-list field. Being negative, it cannot equal any
     * real array or list index.
     */
    public final static int NO_INDEX = -1;

    /** The ID of the the field. */
    public String getFieldId();

    /** This index indicates the element in a list-field. NO_INDEX indicates a non-list value. */
    public int getIndex();
}
