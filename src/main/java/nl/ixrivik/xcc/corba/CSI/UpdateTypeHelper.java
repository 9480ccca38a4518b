/*
 * Marshals the UpdateType enum as a 32-bit integer. write sends value(), and read converts the
 * integer back with UpdateType.from_int. type() lazily builds an enum type code with four named
 * members and caches it.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class UpdateTypeHelper
{
	private static String _id = "IDL:CSI/UpdateType:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.UpdateType that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.UpdateType extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			// The position of each name is its ordinal, so updateProperties is 3. Reordering this
			// list makes the type code disagree with UpdateType's numbering.
			__typeCode = org.omg.CORBA.ORB.init().create_enum_tc(id(), "UpdateType", new String[] { "newForm", "removeForm", "changeForm", "updateProperties" });
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static nl.ixrivik.xcc.corba.CSI.UpdateType read(org.omg.CORBA.portable.InputStream istream)
	{
		return nl.ixrivik.xcc.corba.CSI.UpdateType.from_int(istream.read_long());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.UpdateType value)
	{
		ostream.write_long(value.value());
	}
}
