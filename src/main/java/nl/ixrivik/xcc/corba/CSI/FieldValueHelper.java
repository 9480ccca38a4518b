/*
 * Converts a FieldValue struct, a FieldId followed by a value string, to and from CORBA streams
 * and Any values. FieldIdHelper encodes the fieldId member, so on the stream a FieldValue is the
 * FieldId's id string and index followed by the value string. type() builds the struct TypeCode
 * once, reusing FieldIdHelper's TypeCode for the first member.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class FieldValueHelper
{
	private static String _id = "IDL:CSI/FieldValue:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.FieldValue that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.FieldValue extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.FieldIdHelper.type();
					_members0[0] = new org.omg.CORBA.StructMember("fieldId", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[1] = new org.omg.CORBA.StructMember("value", _tcOf_members0, null);
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(FieldValueHelper.id(), "FieldValue", _members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static nl.ixrivik.xcc.corba.CSI.FieldValue read(org.omg.CORBA.portable.InputStream istream)
	{
		nl.ixrivik.xcc.corba.CSI.FieldValue value = new nl.ixrivik.xcc.corba.CSI.FieldValue();
		// For fieldId ("name", 2) and value "x", the stream carries "name", 2, "x" in that order,
		// and this read takes them back the same way.
		value.fieldId = nl.ixrivik.xcc.corba.CSI.FieldIdHelper.read(istream);
		value.value = istream.read_string();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.FieldValue value)
	{
		nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(ostream, value.fieldId);
		ostream.write_string(value.value);
	}
}
