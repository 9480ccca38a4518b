package nl.ixrivik.xcc.ui.csi;

/**
 * One step of a form diff. getType() decides which of the other getters carry data.
 */
public interface UIFormUpdateSpecification
{
    public enum UpdateSpecType
    {
        /**
         * Pairs with getParentId(), getPositionInParent() and getComponent().
         */
        ADD,
        UPDATE,
        REMOVE,
        /**
         * Pairs with getFieldValue().
         */
        SET_VALUE,
        SET_ROOT,
        FORM_PROPERTY,
        /**
         * Pairs with getTableRow(), whose values hold only the changed columns.
         */
        UPDATE_ROW,
    }

    /**
     * What must happen with the item.
     *
     * @return An enum with the internal status of the specification.
     */
    public UpdateSpecType getType();

    /** Gets the last ID that must be changed/removed. */
    public String getComponentId();

    /**
     * The lastly know parent of the component, only usefull when the component has really been removed.
     *
     * @return The id of the new/old parent.
     */
    public String getParentId();

    /** Where to place the component in the parent component. */
    public int getPositionInParent();

    /** Added/Updated field value. */
    public UIFieldValue getFieldValue();

    /** Maybe a added or replacing component. */
    public UIComponent getComponent();

    /** Maybe a added or replacing component. */
    public UIComponentUpdateSpecification getComponentUpdateSpecification();

    /** The updated row, the columns are a diff representation in the table. */
    public UITableRow getTableRow();
}
