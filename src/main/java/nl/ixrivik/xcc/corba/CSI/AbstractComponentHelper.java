package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "AbstractComponent"
 */
public abstract class AbstractComponentHelper {
	/**
	 *	Get the repository id
	 */
	public static String id() {
		// Repository id, also used as the id of the struct TypeCode.
		return AbstractComponentHelper._id;
	}

	/**
	 *	Insert AbstractComponent into an any
	 *	@param a the any
	 *	@param that the inserted value
	 */
	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.AbstractComponent that) {
		// The value is marshalled into a new stream and read back into the any. The any then holds
		// the encoded copy, and later changes to that do not reach it.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(AbstractComponentHelper.type());
		AbstractComponentHelper.write(out,that);
		a.read_value(out.create_input_stream(), AbstractComponentHelper.type());
	}

	/**
	 *	Extract AbstractComponent from an any
	 *	@param a the any
	 *	@return the extracted value
	 */
	public static nl.ixrivik.xcc.corba.CSI.AbstractComponent extract(org.omg.CORBA.Any a) {
		// The any's TypeCode is not checked; its stream is read in the AbstractComponent field
		// layout.
		return AbstractComponentHelper.read(a.create_input_stream());
	}

	/**
	 *	holds the TypeCode
	 */
	private static org.omg.CORBA.TypeCode __typeCode = null;

	/**
	 *	set while the TypeCode is being built
	 */
	private static boolean __active = false;

	/**
	 *	repository id
	 */
	private static String	_id = "IDL:CSI/AbstractComponent:1.0";

	/**
	 *	Get the TypeCode
	 */
	public static synchronized org.omg.CORBA.TypeCode type() {

		// Built once and cached; later calls return the same TypeCode instance.
		if (AbstractComponentHelper.__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (AbstractComponentHelper.__typeCode == null) {
					// __active is true only while the TypeCode is being built. A nested call in
					// that time gets a recursive TypeCode by id instead of building again.
					if (AbstractComponentHelper.__active) {
						// recursive
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					AbstractComponentHelper.__active = true;
					// Nine members in the same order read and write use. This order is the wire
					// layout, so all three must change together.
					org.omg.CORBA.StructMember[]	_members = new org.omg.CORBA.StructMember[9];

					org.omg.CORBA.TypeCode	_tcOf_members0 = null;
					org.omg.CORBA.TypeCode	_tcOf_members1 = null;
					org.omg.CORBA.TypeCode	_tcOf_members2 = null;
					org.omg.CORBA.TypeCode	_tcOf_members3 = null;
					org.omg.CORBA.TypeCode	_tcOf_members4 = null;
					org.omg.CORBA.TypeCode	_tcOf_members5 = null;
					org.omg.CORBA.TypeCode	_tcOf_members6 = null;
					org.omg.CORBA.TypeCode	_tcOf_members7 = null;
					org.omg.CORBA.TypeCode	_tcOf_members8 = null;

					// Bound 0 means an unbounded string.
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[0] = new org.omg.CORBA.StructMember("componentId",_tcOf_members0,null);

					_tcOf_members1 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[1] = new org.omg.CORBA.StructMember("label",_tcOf_members1,null);

					// properties is an unbounded NamedValue sequence, wrapped in alias
					// NamedValueSeq and then alias PropertySeq. The value itself is marshalled
					// through NamedValueSeqHelper.
					_tcOf_members2 = nl.ixrivik.xcc.corba.CSI.NamedValueHelper.type();
					_tcOf_members2 = org.omg.CORBA.ORB.init().create_sequence_tc(0,_tcOf_members2);
					_tcOf_members2 = org.omg.CORBA.ORB.init().create_alias_tc(nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.id(),"NamedValueSeq",_tcOf_members2);
					_tcOf_members2 = org.omg.CORBA.ORB.init().create_alias_tc(nl.ixrivik.xcc.corba.CSI.PropertySeqHelper.id(),"PropertySeq",_tcOf_members2);
					_members[2] = new org.omg.CORBA.StructMember("properties",_tcOf_members2,null);

					_tcOf_members3 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					_members[3] = new org.omg.CORBA.StructMember("isReadonly",_tcOf_members3,null);

					_tcOf_members4 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					_members[4] = new org.omg.CORBA.StructMember("isEnabled",_tcOf_members4,null);

					_tcOf_members5 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					_members[5] = new org.omg.CORBA.StructMember("isHidden",_tcOf_members5,null);

					// IDL long maps to Java int.
					_tcOf_members6 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[6] = new org.omg.CORBA.StructMember("actionFlags",_tcOf_members6,null);

					_tcOf_members7 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[7] = new org.omg.CORBA.StructMember("serverFlags",_tcOf_members7,null);

					_tcOf_members8 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[8] = new org.omg.CORBA.StructMember("serverFieldType",_tcOf_members8,null);
					AbstractComponentHelper.__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(AbstractComponentHelper.id(),"AbstractComponent",_members);
					AbstractComponentHelper.__active = false;
				}
			}
		}
		return AbstractComponentHelper.__typeCode;
	}

	/**
	 *	Read AbstractComponent from a marshalled stream
	 *	@param istream the input stream
	 *	@return the readed value
	 */
	public static nl.ixrivik.xcc.corba.CSI.AbstractComponent read(org.omg.CORBA.portable.InputStream istream) {
		// Always returns a new instance; fields are read in the same order as write and the
		// TypeCode members.
		nl.ixrivik.xcc.corba.CSI.AbstractComponent value = new nl.ixrivik.xcc.corba.CSI.AbstractComponent();
		// read value of componentId from stream
		value.componentId = istream.read_string();
		// read value of label from stream
		value.label = istream.read_string();
		// Goes through NamedValueSeqHelper, matching the innermost alias in type().
		value.properties = nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.read(istream);
		// read value of isReadonly from stream
		value.isReadonly = istream.read_boolean();
		// read value of isEnabled from stream
		value.isEnabled = istream.read_boolean();
		// read value of isHidden from stream
		value.isHidden = istream.read_boolean();
		// read value of actionFlags from stream
		value.actionFlags = istream.read_long();
		// read value of serverFlags from stream
		value.serverFlags = istream.read_long();
		// read value of serverFieldType from stream
		value.serverFieldType = istream.read_long();
		return value;
	}

	/**
	 *	Write AbstractComponent into a marshalled stream
	 *	@param ostream the output stream
	 *	@param value the value to be written to the stream
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.AbstractComponent value) {
		// write value of componentId to stream
		ostream.write_string(value.componentId);
		// write value of label to stream
		ostream.write_string(value.label);
		// write value of properties to stream
		nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.write(ostream, value.properties);
		// write value of isReadonly to stream
		ostream.write_boolean(value.isReadonly);
		// write value of isEnabled to stream
		ostream.write_boolean(value.isEnabled);
		// write value of isHidden to stream
		ostream.write_boolean(value.isHidden);
		// write value of actionFlags to stream
		ostream.write_long(value.actionFlags);
		// write value of serverFlags to stream
		ostream.write_long(value.serverFlags);
		// write value of serverFieldType to stream
		ostream.write_long(value.serverFieldType);
	}
}
