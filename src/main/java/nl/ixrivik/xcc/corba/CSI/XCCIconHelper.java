/*
 * Marshals the XCCIcon struct: four strings, name, size, type and format, followed by an image
 * octet sequence. read and write process the members in exactly that order, and type() lists them
 * the same way. type() builds the struct type code once under two locks and caches it. A
 * re-entrant call during the build gets a recursive type code.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class XCCIconHelper
{
	private static String _id = "IDL:CSI/XCCIcon:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCIcon that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.XCCIcon extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * This flag is set only for the duration of the struct build in type().
	 */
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
						// A re-entrant call sees the flag set and gets a recursive type code by id
						// instead of looping.
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					// There are five members, and the count must match the number of entries
					// filled below, or a slot stays null.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[5];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[0] = new org.omg.CORBA.StructMember("name", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					// size is declared as a string, so it travels as text rather than as a number.
					_members0[1] = new org.omg.CORBA.StructMember("size", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[2] = new org.omg.CORBA.StructMember("type", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[3] = new org.omg.CORBA.StructMember("format", _tcOf_members0, null);
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.type();
					_members0[4] = new org.omg.CORBA.StructMember("image", _tcOf_members0, null);
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(XCCIconHelper.id(), "XCCIcon", _members0);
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

	public static nl.ixrivik.xcc.corba.CSI.XCCIcon read(org.omg.CORBA.portable.InputStream istream)
	{
		nl.ixrivik.xcc.corba.CSI.XCCIcon value = new nl.ixrivik.xcc.corba.CSI.XCCIcon();
		// The four strings are read in the fixed order name, size, type, format. Because all four
		// are strings, misordering them would not fail; it would silently swap values.
		value.name = istream.read_string();
		value.size = istream.read_string();
		value.type = istream.read_string();
		value.format = istream.read_string();
		value.image = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCIcon value)
	{
		// Writes in the same order read expects, with image last through OctetSeqHelper.
		ostream.write_string(value.name);
		ostream.write_string(value.size);
		ostream.write_string(value.type);
		ostream.write_string(value.format);
		nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write(ostream, value.image);
	}
}
