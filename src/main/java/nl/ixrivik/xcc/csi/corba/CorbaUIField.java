/*
 * Specialises the generic component wrapper for input fields. It adds value, type, format, default
 * values and action value on top of the inherited id, label and styling behaviour.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.Field;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIMatch;

public class CorbaUIField extends CorbaGenericComponent implements UIField
{

	private Field field;

	public CorbaUIField(GenericComponent generic, String parentId)
	{
		// Takes the field from the generic record's subComponent union, which must therefore hold
		// a field.
		this(generic, generic.subComponent.field(), parentId);
	}

	public CorbaUIField(GenericComponent generic, Field field, String parentId)
	{
		super(generic, parentId);
		this.field = field;
	}

	public String getValue()
	{
		// The value comes from the field record captured at construction; update() on the base
		// class does not change it.
		return field.value;
	}

	public FieldType getType()
	{
		return Convert.fromFieldType(field.fieldType);
	}

	public String getFormat()
	{
		// Format and actionValue go through the inherited getProperties, so after update() they
		// reflect the specification's properties.
		return getProperties().get("format");
	}

	public UIMatch[] getDefaultValues()
	{
		return Convert.fromMatchs(field.defaultValues);
	}

	public String getActionValue()
	{
		return getProperties().get("actionValue");
	}

	public String toString()
	{
		return getClass().getName() + "[id=" + getComponentId() + ",label=" + getLabel() + ",type="
				+ getType() + ",value=" + getValue() + "]";
	}

}
