/*
 * Marshals XCCIcon arrays as the unbounded sequence IconSeq, on streams through read and write and
 * in Any values through insert and extract. Each call encodes a 32-bit count and then each element
 * through XCCIconHelper; type() wraps XCCIconHelper's TypeCode in a sequence and an alias and
 * caches it.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class IconSeqHelper
{
	private static String _id = "IDL:CSI/IconSeq:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCIcon[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.XCCIcon[] extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			__typeCode = nl.ixrivik.xcc.corba.CSI.XCCIconHelper.type();
			__typeCode = org.omg.CORBA.ORB.init().create_sequence_tc(0, __typeCode);
			__typeCode = org.omg.CORBA.ORB.init().create_alias_tc(IconSeqHelper.id(), "IconSeq", __typeCode);
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static nl.ixrivik.xcc.corba.CSI.XCCIcon[] read(org.omg.CORBA.portable.InputStream istream)
	{
		// The count drives both the array size and the number of element reads, so the stream must
		// carry exactly that many icons after it.
		int _len0 = istream.read_long();
		nl.ixrivik.xcc.corba.CSI.XCCIcon[] value = new nl.ixrivik.xcc.corba.CSI.XCCIcon[_len0];
		for (int _o1 = 0; _o1 < value.length; ++_o1)
			value[_o1] = nl.ixrivik.xcc.corba.CSI.XCCIconHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCIcon[] value)
	{
		// The length goes out first so read knows how many elements follow; a null array throws
		// NullPointerException here.
		ostream.write_long(value.length);
		for (int _i0 = 0; _i0 < value.length; ++_i0)
			nl.ixrivik.xcc.corba.CSI.XCCIconHelper.write(ostream, value[_i0]);
	}
}
