/*
 * Marshals the SortType enum as a 32-bit integer: write sends value(), and read maps the integer
 * back through SortType.from_int. type() lazily builds an enum type code naming the three members
 * and caches it.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class SortTypeHelper
{
	private static String _id = "IDL:CSI/SortType:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.SortType that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.SortType extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			// Member order sets the ordinal the type code gives each name, so descending is 2
			// here. This list has to agree with SortType's numbering.
			__typeCode = org.omg.CORBA.ORB.init().create_enum_tc(id(), "SortType", new String[] { "none", "ascending", "descending" });
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static nl.ixrivik.xcc.corba.CSI.SortType read(org.omg.CORBA.portable.InputStream istream)
	{
		return nl.ixrivik.xcc.corba.CSI.SortType.from_int(istream.read_long());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.SortType value)
	{
		ostream.write_long(value.value());
	}
}
