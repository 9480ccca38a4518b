/*
 * Marshals the MatchResult struct, a MatchSeq sequence followed by a FormDescription, on CORBA
 * streams and in Any values. Each field is delegated to its own helper, so MatchResult's encoding
 * is simply matches then formDescription. type() assembles the struct TypeCode from those helpers'
 * type codes once, under a double-checked lock with a re-entry guard.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class MatchResultHelper
{
	private static String _id = "IDL:CSI/MatchResult:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.MatchResult that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.MatchResult extract(org.omg.CORBA.Any a)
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
					// Member type codes come from the sequence and struct helpers while __active
					// is set, so a call back into this type() during the build returns
					// create_recursive_tc(_id).
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.type();
					_members0[0] = new org.omg.CORBA.StructMember("matches", _tcOf_members0, null);
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.type();
					_members0[1] = new org.omg.CORBA.StructMember("formDescription", _tcOf_members0, null);
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(MatchResultHelper.id(), "MatchResult", _members0);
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

	public static nl.ixrivik.xcc.corba.CSI.MatchResult read(org.omg.CORBA.portable.InputStream istream)
	{
		nl.ixrivik.xcc.corba.CSI.MatchResult value = new nl.ixrivik.xcc.corba.CSI.MatchResult();
		// matches is read before formDescription, the same order write uses and the TypeCode
		// declares; changing the order on one side only would misread the stream.
		value.matches = nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.read(istream);
		value.formDescription = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.MatchResult value)
	{
		nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.write(ostream, value.matches);
		nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.write(ostream, value.formDescription);
	}
}
