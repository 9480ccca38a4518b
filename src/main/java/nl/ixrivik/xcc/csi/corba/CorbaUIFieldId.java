/*
 * Value key for a field identified by an id string and an index; equality compares both and treats
 * two null ids as equal.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.FieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldId;

public final class CorbaUIFieldId implements UIFieldId
{

	private FieldId fieldId;
	/**
	 * Cached hash; 0 means not yet computed, so a hash that really is 0 is recomputed on each
	 * call.
	 */
	private int hash;

	public CorbaUIFieldId(FieldId id)
	{
		fieldId = id;
	}

	FieldId getField()
	{
		return fieldId;
	}

	public String getFieldId()
	{
		return fieldId.id;
	}

	public int getIndex()
	{
		return fieldId.index;
	}

	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;

		// An instanceof check is enough because the class is final.
		if (!(obj instanceof CorbaUIFieldId))
			return false;

		CorbaUIFieldId cfi = (CorbaUIFieldId) obj;

		return (cfi.getFieldId() == null ? getFieldId() == null : cfi.getFieldId().equals(getFieldId()))
				&& cfi.getIndex() == getIndex();
	}

	public int hashCode()
	{
		if (hash == 0)
		{
			// Example: a null id with index 2 gives 3737 * 37 + 2 = 138271.
			hash = 3737 + (getFieldId() == null ? 0 : getFieldId().hashCode());
			hash = hash * 37 + getIndex();
		}
		return hash;
	}

	public String toString()
	{
		return getClass().getName() + "[id=" + getFieldId() + ", index=" + getIndex() + "]";
	}

}
