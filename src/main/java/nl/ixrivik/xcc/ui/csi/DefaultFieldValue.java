package nl.ixrivik.xcc.ui.csi;

/**
 * <p>
 * Straightforward implementation of the interface used to map values to fields.
 * </p>
 */
public final class DefaultFieldValue implements UIFieldValue {
	private UIFieldId fieldId;
	private String value;

	/**
	 * <p>
	 * Creates a <i>FieldValue</i> with the field identifier that has the default index. This is used especially when the field
	 * is not contained in a table.
	 * </p>
	 * This constructor is implementationwise equal to <code>FieldValue(componentId, -1, value)</code>.
	 * 
	 * @param componentId - The identifier of the component for which this value is defined. This is used to mark this value as
	 *        a mapping to a UIField.
	 * @param value - The value defined for the field with the specified <i>componentId</i>.
	 */
	public DefaultFieldValue(final String componentId, final String value) {
		this(componentId, -1, value);
	} //End of FieldValue

	/**
	 * <p>
	 * Creates a <i>FieldValue</i>.
	 * </p>
	 * 
	 * @param componentId - The identifier of the component for which this value is defined. This is used to mark this value as
	 *        a mapping to a UIField.
	 * @param index - The index field in a table. If the field is not in a table row, the index is equal to <code>-1</code>.
	 * @param value - The value defined for the field with the specified <i>componentId</i> and <i>index</i>. A <i>null</i>
	 *        value is stored as an empty string.
	 */
	public DefaultFieldValue(final String componentId, final int index, final String value) {
		// The index stays -1 for a field outside a table; a row index places the value in that
		// row.
		this.fieldId = new DefaultFieldId(componentId, index);
		this.value = value;
		// Null is stored as an empty string, so getValue never returns null.
		if (value == null) { 
			this.value = ""; 
		} //End of if
	} //End of FieldValue

	/**
	 * <p>
	 * Creates a <i>FieldValue</i>.
	 * </p>
	 * 
	 * @param fieldId - The field identifier for which this <i>value</i> is defined.
	 * @param value - The value defined for the field with the specified <i>fieldId</i>.
	 */
	public DefaultFieldValue(final UIFieldId fieldId, final String value) {
		// Copies id and index into a new DefaultFieldId instead of keeping the passed instance.
		this(fieldId.getFieldId(), fieldId.getIndex(), value);
	} //End of FieldValue

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIFieldValue#getFieldId() */
	@Override
	public UIFieldId getFieldId() {
		return fieldId;
	} //End of getFieldId

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIFieldValue#getValue() */
	@Override
	public String getValue() {
		return value;
	} //End of getValue

	@Override
	public String toString() {
		return getClass().getName() + "[" + getFieldId().toString() + ", value = " + getValue() + "]";
	}
} //End of DefaultFieldValue
