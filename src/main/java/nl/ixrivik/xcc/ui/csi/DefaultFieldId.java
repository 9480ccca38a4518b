package nl.ixrivik.xcc.ui.csi;

/**
 * <p>
 * Straightforward implementation of a <i>FieldId</i> interface.
 * </p>
 */
public final class DefaultFieldId implements UIFieldId {
	private String componentId;
	private int index;
	/**
	 * Cached hash where 0 means not yet computed; a hash that really is 0 is recomputed on each
	 * call.
	 */
	private int hash;

	/**
	 * Creates a <i>DefaultFieldId</i> instance with a given component identifier value.
	 * 
	 * @param componentId The identifier of the field component.
	 */
	public DefaultFieldId(final String componentId) {
		// -1 is the index for a field outside a table row.
		this(componentId,-1);
	} //End of DefaultFieldId

	/**
	 * Creates a <i>DefaultFieldId</i> instance with a given component identifier value.
	 * @param component
	 */
	public DefaultFieldId(final UIComponent component) {
		this(component.getComponentId(), -1);
	}

	/**
	 * Creates a <i>DefaultFieldId</i> instance with a given component identifier and a given index values.
	 * 
	 * @param componentId The identifier of the field component.
	 * @param index The index for the field with the specified identifier.
	 */
	public DefaultFieldId(final String componentId, final int index) {
		this.componentId = componentId;
		this.index = index;
	} //End of DefaultFieldId(componentId, index)

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIFieldId#getFieldId() */
	@Override
	public String getFieldId() {
		return componentId;
	} //End of getFieldId

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIFieldId#getIndex() */
	@Override
	public int getIndex() {
		return index;
	} //End of getIndex

	@Override
	public boolean equals(final Object object) {
		if (object == this) { 
			return true; 
		} //End of if
		if (!(object instanceof UIFieldId)) {
			return false;
		} // End of if ...
		UIFieldId fid = (UIFieldId)object;
		// Accepts any UIFieldId implementation, not only this class; id and index must both match.
		return fid.getFieldId().equals(getFieldId()) && fid.getIndex() == getIndex();
	} //End of equals

	/*
	 * The same object as used to represent a row in a table has to be usable as map key for the field. Therefore its hashcode
	 * must state that it is the same.
	 * @see nl.ixrivik.xcc.ui.csi.UIFieldId#hashCode() */
	@Override
	public int hashCode() {
		if (hash == 0) {
			// Built from the same id and index as equals, so equal ids from this class hash alike.
			hash = 1147 + getFieldId().hashCode();
			hash = hash * 37 + getIndex();
		}
		return hash;
	} // End of hashCode

	@Override
	public String toString() {
		return getClass().getName() + "[id = " + getFieldId() + ", index = " + getIndex() + "]";
	}

} //End of DefaultFieldId
