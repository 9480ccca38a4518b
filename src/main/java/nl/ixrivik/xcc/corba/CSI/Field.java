/*
 * IDL struct pairing a string value with its FieldType and an array of Match default values; all
 * three start null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class Field implements org.omg.CORBA.portable.IDLEntity
{
	public String value = null;
	public FieldType fieldType = null;
	public Match[] defaultValues = null;

	public Field()
	{
	}

	public Field(String _value, FieldType _fieldType, Match[] _defaultValues)
	{
		value = _value;
		fieldType = _fieldType;
		defaultValues = _defaultValues;
	}

}
