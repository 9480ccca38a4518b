/*
 * Marshals the CallStatistics struct. write emits the name string followed by ten 32-bit longs,
 * read consumes them in that order into a new object, and insert and extract route an Any through
 * those two calls. type() lazily builds an eleven-member struct TypeCode and caches it in _tc. It
 * uses the same double-checked lock on the TypeCode class as CallInfoHelper, plus a re-entry flag
 * that hands out a recursive TypeCode during construction.
 */
package nl.ixrivik.xcc.corba.CSI;

public abstract class CallStatisticsHelper
{
	private static String  _id = "IDL:CSI/CallStatistics:1.0";

	public static void insert(org.omg.CORBA.Any any, nl.ixrivik.xcc.corba.CSI.CallStatistics s)
	{
		// Encoding into a scratch stream and reading it back leaves the Any holding the eleven
		// fields under the CallStatistics TypeCode.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out,s);
		any.read_value(out.create_input_stream(),type());
	}

	public static nl.ixrivik.xcc.corba.CSI.CallStatistics extract(final org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	/**
	 * This flag is set only for the length of the member build, so a nested type() call made
	 * meanwhile can be told apart from a normal first call.
	 */
	private static boolean _tc_active = false;
	synchronized public static org.omg.CORBA.TypeCode	type()
	{
		if (_tc == null)
		{
			// Both this helper's class lock and the shared TypeCode class lock are held during the
			// build. The inner null check stops a second thread from rebuilding once the first has
			// finished.
			synchronized(org.omg.CORBA.TypeCode.class) {
			if (_tc == null)
			{
				// re-entered while building: hand out a recursive reference
				if (_tc_active)
				{
					// The recursive reference names the struct by repository id and is not cached,
					// so the outer call still completes and stores the full TypeCode.
					return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
				}
				_tc_active = true;
		
				// The array has eleven slots: index 0 is the string name and indexes 1 to 10 are
				// the counters, in field declaration order.
				org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[11];
				org.omg.CORBA.TypeCode _tcOf_members0 = null;
				// A bound of 0 gives an unbounded string TypeCode for the name member.
				_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
				_members[0] = new org.omg.CORBA.StructMember(
					"name",
					_tcOf_members0,
					null);
				org.omg.CORBA.TypeCode _tcOf_members1 = null;
				// tk_long is CORBA's 32-bit signed integer, so each int field maps onto it
				// directly without widening or narrowing.
				_tcOf_members1 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[1] = new org.omg.CORBA.StructMember(
					"syncSource",
					_tcOf_members1,
					null);
				org.omg.CORBA.TypeCode _tcOf_members2 = null;
				_tcOf_members2 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[2] = new org.omg.CORBA.StructMember(
					"totalPackets",
					_tcOf_members2,
					null);
				org.omg.CORBA.TypeCode _tcOf_members3 = null;
				_tcOf_members3 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[3] = new org.omg.CORBA.StructMember(
					"lostPackets",
					_tcOf_members3,
					null);
				org.omg.CORBA.TypeCode _tcOf_members4 = null;
				_tcOf_members4 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[4] = new org.omg.CORBA.StructMember(
					"jitter10Count",
					_tcOf_members4,
					null);
				org.omg.CORBA.TypeCode _tcOf_members5 = null;
				_tcOf_members5 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[5] = new org.omg.CORBA.StructMember(
					"jitter20Count",
					_tcOf_members5,
					null);
				org.omg.CORBA.TypeCode _tcOf_members6 = null;
				_tcOf_members6 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[6] = new org.omg.CORBA.StructMember(
					"jitter30Count",
					_tcOf_members6,
					null);
				org.omg.CORBA.TypeCode _tcOf_members7 = null;
				_tcOf_members7 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[7] = new org.omg.CORBA.StructMember(
					"meanJitterDeviation",
					_tcOf_members7,
					null);
				org.omg.CORBA.TypeCode _tcOf_members8 = null;
				_tcOf_members8 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[8] = new org.omg.CORBA.StructMember(
					"glitch1",
					_tcOf_members8,
					null);
				org.omg.CORBA.TypeCode _tcOf_members9 = null;
				_tcOf_members9 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[9] = new org.omg.CORBA.StructMember(
					"glitch2",
					_tcOf_members9,
					null);
				org.omg.CORBA.TypeCode _tcOf_members10 = null;
				_tcOf_members10 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
				_members[10] = new org.omg.CORBA.StructMember(
					"glitch4",
					_tcOf_members10,
					null);
				// The struct TypeCode is cached only after all eleven members are set, so the
				// cached value always has the full member list.
				_tc = org.omg.CORBA.ORB.init().create_struct_tc(id(),"CallStatistics",_members);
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

	public static nl.ixrivik.xcc.corba.CSI.CallStatistics read(final org.omg.CORBA.portable.InputStream istream)
	{
		// A new CallStatistics is built on each read, so the caller owns the result outright.
		nl.ixrivik.xcc.corba.CSI.CallStatistics new_one = new nl.ixrivik.xcc.corba.CSI.CallStatistics();

		// The name must come first. After it, read_long is called exactly ten times; for example,
		// a stream carrying name "rx" and ten counters gives totalPackets the second long and
		// glitch4 the tenth.
		new_one.name = istream.read_string();
		new_one.syncSource = istream.read_long();
		new_one.totalPackets = istream.read_long();
		new_one.lostPackets = istream.read_long();
		new_one.jitter10Count = istream.read_long();
		new_one.jitter20Count = istream.read_long();
		new_one.jitter30Count = istream.read_long();
		new_one.meanJitterDeviation = istream.read_long();
		new_one.glitch1 = istream.read_long();
		new_one.glitch2 = istream.read_long();
		new_one.glitch4 = istream.read_long();

		return new_one;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream ostream, final nl.ixrivik.xcc.corba.CSI.CallStatistics value)
	{
		// The write order must match read and the member list in type(). The name goes out as a
		// string and every counter as a CORBA long.
		ostream.write_string(value.name);
		ostream.write_long(value.syncSource);
		ostream.write_long(value.totalPackets);
		ostream.write_long(value.lostPackets);
		ostream.write_long(value.jitter10Count);
		ostream.write_long(value.jitter20Count);
		ostream.write_long(value.jitter30Count);
		ostream.write_long(value.meanJitterDeviation);
		ostream.write_long(value.glitch1);
		ostream.write_long(value.glitch2);
		ostream.write_long(value.glitch4);
	}

}
