/*
 * Converts an ApplicationSettings struct of two ints, windowHeight then windowWidth, to and from
 * CORBA streams and Any values. type() builds and caches the struct TypeCode once, and insert and
 * extract route through write and read. Those two must keep the height-before-width order that the
 * TypeCode lists.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class ApplicationSettingsHelper
{
	private static String _id = "IDL:CSI/ApplicationSettings:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.ApplicationSettings that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.ApplicationSettings extract(org.omg.CORBA.Any a)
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
					// tk_long is the 32-bit IDL long, matching the Java int that read_long
					// returns.
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember("windowHeight", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[1] = new org.omg.CORBA.StructMember("windowWidth", _tcOf_members0, null);
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(ApplicationSettingsHelper.id(), "ApplicationSettings", _members0);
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

	public static nl.ixrivik.xcc.corba.CSI.ApplicationSettings read(org.omg.CORBA.portable.InputStream istream)
	{
		nl.ixrivik.xcc.corba.CSI.ApplicationSettings value = new nl.ixrivik.xcc.corba.CSI.ApplicationSettings();
		// Height comes first on the wire. If only this method swapped its two lines, a window
		// written as height 600 and width 800 would read back as height 800 and width 600.
		value.windowHeight = istream.read_long();
		value.windowWidth = istream.read_long();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.ApplicationSettings value)
	{
		ostream.write_long(value.windowHeight);
		ostream.write_long(value.windowWidth);
	}
}
