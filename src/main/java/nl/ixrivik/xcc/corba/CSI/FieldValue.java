/*
 * IDL struct pairing a FieldId with a string value; both references start null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldValue implements org.omg.CORBA.portable.IDLEntity
{
	public FieldId fieldId = null;
	public String value = null;

	public FieldValue()
	{
	}

	public FieldValue(FieldId _fieldId, String _value)
	{
		fieldId = _fieldId;
		value = _value;
	}

}
