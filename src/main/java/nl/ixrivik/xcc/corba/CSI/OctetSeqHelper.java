/*
 * Marshals byte arrays as the unbounded octet sequence OctetSeq. Unlike the struct sequences, its
 * elements need no helper: the bytes move in one bulk octet-array call after a 32-bit length.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class OctetSeqHelper
{
	private static String _id = "IDL:CSI/OctetSeq:1.0";

	public static void insert(org.omg.CORBA.Any a, byte[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static byte[] extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			// The element type is the primitive octet, wrapped in an unbounded sequence and then
			// an alias.
			__typeCode = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
			__typeCode = org.omg.CORBA.ORB.init().create_sequence_tc(0, __typeCode);
			__typeCode = org.omg.CORBA.ORB.init().create_alias_tc(OctetSeqHelper.id(), "OctetSeq", __typeCode);
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static byte[] read(org.omg.CORBA.portable.InputStream istream)
	{
		int _len0 = istream.read_long();
		byte[] value = new byte[_len0];
		// For example, the array {1, 2, 3} travels as the count 3 followed by three octets and is
		// read back into a three-byte array.
		istream.read_octet_array(value, 0, _len0);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[] value)
	{
		ostream.write_long(value.length);
		ostream.write_octet_array(value, 0, value.length);
	}
}
