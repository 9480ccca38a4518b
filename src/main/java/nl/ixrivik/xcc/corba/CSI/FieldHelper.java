/*
 * Converts a Field struct, made of a value string, a FieldType and a sequence of matches used as
 * defaultValues, to and from CORBA streams and Any values. FieldTypeHelper and MatchSeqHelper
 * handle two of the three members and supply both their TypeCodes and their stream forms. type()
 * builds the struct TypeCode once, and read and write keep value, fieldType, defaultValues in the
 * same order as its member list.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class FieldHelper
{
	private static String _id = "IDL:CSI/Field:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.Field that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.Field extract(org.omg.CORBA.Any a)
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
						// Reached only if a member helper's type() calls back into this one while
						// it is still building. Returning a recursive TypeCode by id breaks the
						// cycle instead of recursing without end.
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[3];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[0] = new org.omg.CORBA.StructMember("value", _tcOf_members0, null);
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.FieldTypeHelper.type();
					_members0[1] = new org.omg.CORBA.StructMember("fieldType", _tcOf_members0, null);
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.type();
					_members0[2] = new org.omg.CORBA.StructMember("defaultValues", _tcOf_members0, null);
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(FieldHelper.id(), "Field", _members0);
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

	public static nl.ixrivik.xcc.corba.CSI.Field read(org.omg.CORBA.portable.InputStream istream)
	{
		nl.ixrivik.xcc.corba.CSI.Field value = new nl.ixrivik.xcc.corba.CSI.Field();
		value.value = istream.read_string();
		// FieldTypeHelper.read must consume exactly what FieldTypeHelper.write produced, or
		// defaultValues would be read from the wrong place.
		value.fieldType = nl.ixrivik.xcc.corba.CSI.FieldTypeHelper.read(istream);
		value.defaultValues = nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.Field value)
	{
		ostream.write_string(value.value);
		nl.ixrivik.xcc.corba.CSI.FieldTypeHelper.write(ostream, value.fieldType);
		nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.write(ostream, value.defaultValues);
	}
}
