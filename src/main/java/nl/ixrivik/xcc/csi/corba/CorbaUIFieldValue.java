/*
 * Wraps a CORBA FieldValue, returning its value directly and its id as a new CorbaUIFieldId.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.FieldValue;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;

public final class CorbaUIFieldValue implements UIFieldValue
{

	private FieldValue fieldValue;

	public CorbaUIFieldValue(FieldValue value)
	{
		fieldValue = value;
	}

	public String getValue()
	{
		return fieldValue.value;
	}

	public UIFieldId getFieldId()
	{
		// Each call builds a new CorbaUIFieldId; these compare equal by id and index, not by
		// identity.
		return new CorbaUIFieldId(fieldValue.fieldId);
	}

	public String toString()
	{
		return getClass().getName() + "[" + getFieldId().toString() + ", value = " + getValue()
				+ "]";
	}

}
