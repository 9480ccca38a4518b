/*
 * Marshals the CallInfo struct. write emits its nine string fields in a fixed order, read rebuilds
 * a new CallInfo by consuming them in that same order, and insert and extract pass an Any through
 * those two calls. type() builds the struct TypeCode on first use and caches it in _tc. A flag
 * detects re-entry during construction, so a nested lookup gets a recursive TypeCode instead of
 * starting the build again.
 */
package nl.ixrivik.xcc.corba.CSI;

public abstract class CallInfoHelper
{
	private static String  _id = "IDL:CSI/CallInfo:1.0";

	public static void insert(org.omg.CORBA.Any any, nl.ixrivik.xcc.corba.CSI.CallInfo s)
	{
		// The Any is filled by encoding the value and reading it back, so it holds the nine
		// strings under the CallInfo struct TypeCode.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out,s);
		any.read_value(out.create_input_stream(),type());
	}

	public static nl.ixrivik.xcc.corba.CSI.CallInfo extract(final org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	/**
	 * This flag is true only while type() is assembling the members, so a nested call made during
	 * that time can be recognised.
	 */
	private static boolean _tc_active = false;
	synchronized public static org.omg.CORBA.TypeCode	type()
	{
		if (_tc == null)
		{
			// A second lock on the TypeCode class, with a repeated null check, serialises
			// construction with other helpers that take the same lock, such as
			// CallStatisticsHelper.
			synchronized(org.omg.CORBA.TypeCode.class) {
			if (_tc == null)
			{
				// re-entered while building: hand out a recursive reference
				if (_tc_active)
				{
					// The recursive TypeCode refers back to this struct by repository id. It is
					// not stored in _tc, so the outer call still caches the complete TypeCode.
					return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
				}
				_tc_active = true;
		
				org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[9];
				org.omg.CORBA.TypeCode _tcOf_members0 = null;
				// A bound of 0 makes an unbounded string TypeCode; all nine members use this same
				// kind.
				_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[0] = new org.omg.CORBA.StructMember(
					"callId",
					_tcOf_members0,
					null);
				org.omg.CORBA.TypeCode _tcOf_members1 = null;
				_tcOf_members1 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[1] = new org.omg.CORBA.StructMember(
					"localNr",
					_tcOf_members1,
					null);
				org.omg.CORBA.TypeCode _tcOf_members2 = null;
				_tcOf_members2 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[2] = new org.omg.CORBA.StructMember(
					"localName",
					_tcOf_members2,
					null);
				org.omg.CORBA.TypeCode _tcOf_members3 = null;
				_tcOf_members3 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[3] = new org.omg.CORBA.StructMember(
					"remoteNr",
					_tcOf_members3,
					null);
				org.omg.CORBA.TypeCode _tcOf_members4 = null;
				_tcOf_members4 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[4] = new org.omg.CORBA.StructMember(
					"remoteName",
					_tcOf_members4,
					null);
				org.omg.CORBA.TypeCode _tcOf_members5 = null;
				_tcOf_members5 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[5] = new org.omg.CORBA.StructMember(
					"remoteId",
					_tcOf_members5,
					null);
				org.omg.CORBA.TypeCode _tcOf_members6 = null;
				_tcOf_members6 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[6] = new org.omg.CORBA.StructMember(
					"callLogFormId",
					_tcOf_members6,
					null);
				org.omg.CORBA.TypeCode _tcOf_members7 = null;
				_tcOf_members7 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[7] = new org.omg.CORBA.StructMember(
					"remoteCallerFormId",
					_tcOf_members7,
					null);
				org.omg.CORBA.TypeCode _tcOf_members8 = null;
				_tcOf_members8 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[8] = new org.omg.CORBA.StructMember(
					"twinnedPhone",
					_tcOf_members8,
					null);
				// The struct TypeCode is stored only after all nine members are built, so no
				// caller of the cached value sees a partial member list.
				_tc = org.omg.CORBA.ORB.init().create_struct_tc(id(),"CallInfo",_members);
				_tc_active = false;
			}
			}
		}
		return _tc;
	}

	public static String	id()
	{
		return _id;
	}

	public static nl.ixrivik.xcc.corba.CSI.CallInfo read(final org.omg.CORBA.portable.InputStream istream)
	{
		// Each call creates a fresh CallInfo, so a returned object never shares state with an
		// earlier result.
		nl.ixrivik.xcc.corba.CSI.CallInfo new_one = new nl.ixrivik.xcc.corba.CSI.CallInfo();

		// The fields are consumed in exactly the order write emits them. Swapping two lines here
		// and not in write would put, for example, the localNr text into callId.
		new_one.callId = istream.read_string();
		new_one.localNr = istream.read_string();
		new_one.localName = istream.read_string();
		new_one.remoteNr = istream.read_string();
		new_one.remoteName = istream.read_string();
		new_one.remoteId = istream.read_string();
		new_one.callLogFormId = istream.read_string();
		new_one.remoteCallerFormId = istream.read_string();
		new_one.twinnedPhone = istream.read_string();

		return new_one;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream ostream, final nl.ixrivik.xcc.corba.CSI.CallInfo value)
	{
		// This order must match both read and the member list in type(). All nine values go out as
		// strings, so the reader must call read_string nine times.
		ostream.write_string(value.callId);
		ostream.write_string(value.localNr);
		ostream.write_string(value.localName);
		ostream.write_string(value.remoteNr);
		ostream.write_string(value.remoteName);
		ostream.write_string(value.remoteId);
		ostream.write_string(value.callLogFormId);
		ostream.write_string(value.remoteCallerFormId);
		ostream.write_string(value.twinnedPhone);
	}

}
