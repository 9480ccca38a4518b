/*
 * Converts FieldType to and from CORBA streams and Any values as a 32-bit ordinal, and builds the
 * enum type code on the first type() call, caching it for later calls.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class FieldTypeHelper
{
	private static String _id = "IDL:CSI/FieldType:1.0";

	/**
	 * Sets the Any's type code, writes the ordinal into a scratch stream made by the Any, then
	 * loads that stream back as the Any's value.
	 */
	public static void insert(org.omg.CORBA.Any a, FieldType that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static FieldType extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			// Names must stay in ordinal order, since an enum type code identifies each member by
			// its position, matching FieldType's int constants.
			__typeCode = org.omg.CORBA.ORB
					.init()
					.create_enum_tc(
							id(),
							"FieldType",
							new String[] { "commandField", "stringField", "labelField", "valueLabelField", "integerField", "floatField", "booleanField", "datetimeField", "dateField", "timeField",
									"staticListField", "dynamicListField", "editableStaticListField", "editableDynamicListField", "referenceField", "imageField", "styledTextField", "phoneNumberField",
									"attachmentField", "hyperlinkField", "valueHyperlinkField", "audioField", "commandHyperlinkField", "timeIntervalField", "timerField", }
							);
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static FieldType read(org.omg.CORBA.portable.InputStream istream)
	{
		// An ordinal outside 0 to 24 makes from_int throw BAD_PARAM.
		return FieldType.from_int(istream.read_long());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, FieldType value)
	{
		// value must not be null, because its ordinal is read here.
		ostream.write_long(value.value());
	}
}
