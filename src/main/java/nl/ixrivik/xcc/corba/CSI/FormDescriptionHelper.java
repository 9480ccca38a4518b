/*
 * Marshals FormDescription as a ten-member struct: read and write stream the members one after
 * another in declaration order, insert and extract go through an Any, and type() builds the struct
 * type code once and caches it. Because nextForms is a sequence of FormDescription itself, the
 * type code points back to its own repository id, and a flag stops endless re-entry while the type
 * code is being built.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class FormDescriptionHelper
{
	private static String _id = "IDL:CSI/FormDescription:1.0";

	/**
	 * Sets the Any's type code, writes the struct into a stream made by the Any, then loads that
	 * stream back as the Any's contents.
	 */
	public static void insert(org.omg.CORBA.Any a, FormDescription that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	/**
	 * Assumes the Any holds a FormDescription and decodes the members straight from its stream, in
	 * the order write used.
	 */
	public static FormDescription extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * True only while type() is building the struct type code, so a re-entrant call on the same
	 * thread gets a recursive placeholder instead of starting over.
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
					// A nested helper that calls back into type() during construction lands here
					// and receives a recursive type code for this id, which breaks the cycle.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					// Member order here must match read and write, since the type code describes
					// the exact wire layout.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[10];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = UpdateTypeHelper.type();
					_members0[0] = new org.omg.CORBA.StructMember("updateType", _tcOf_members0, null);
					_tcOf_members0 = FormHelper.type();
					_members0[1] = new org.omg.CORBA.StructMember("form", _tcOf_members0, null);
					// A bound of 0 makes the string type code unbounded, as it does for every
					// string and sequence member here.
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[2] = new org.omg.CORBA.StructMember("formId", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[3] = new org.omg.CORBA.StructMember("formInstanceId", _tcOf_members0, null);
					_tcOf_members0 = FormTypeHelper.type();
					_members0[4] = new org.omg.CORBA.StructMember("formType", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[5] = new org.omg.CORBA.StructMember("predefinedFormName", _tcOf_members0, null);
					_tcOf_members0 = FormUpdateSpecificationHelper.type();
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(FormUpdateSpecSeqHelper.id(), "FormUpdateSpecSeq", _tcOf_members0);
					_members0[6] = new org.omg.CORBA.StructMember("updateSpecification", _tcOf_members0, null);
					// Refers to this struct by repository id, because its own type code does not
					// exist yet; create_struct_tc below ties the reference to it.
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(FormDescriptionSeqHelper.id(), "FormDescriptionSeq", _tcOf_members0);
					_members0[7] = new org.omg.CORBA.StructMember("nextForms", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StringSeqHelper.id(), "StringSeq", _tcOf_members0);
					_members0[8] = new org.omg.CORBA.StructMember("commands", _tcOf_members0, null);
					_tcOf_members0 = FieldIdHelper.type();
					_members0[9] = new org.omg.CORBA.StructMember("focusedComponent", _tcOf_members0, null);
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(FormDescriptionHelper.id(), "FormDescription", _members0);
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

	public static FormDescription read(org.omg.CORBA.portable.InputStream istream)
	{
		// Members are decoded in exactly the order write emits them; swapping the formId and
		// formInstanceId reads, for example, would silently exchange the two ids.
		FormDescription value = new FormDescription();
		value.updateType = UpdateTypeHelper.read(istream);
		value.form = FormHelper.read(istream);
		value.formId = istream.read_string();
		value.formInstanceId = istream.read_string();
		value.formType = FormTypeHelper.read(istream);
		value.predefinedFormName = istream.read_string();
		value.updateSpecification = FormUpdateSpecSeqHelper.read(istream);
		value.nextForms = FormDescriptionSeqHelper.read(istream);
		value.commands = StringSeqHelper.read(istream);
		value.focusedComponent = FieldIdHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, FormDescription value)
	{
		UpdateTypeHelper.write(ostream, value.updateType);
		FormHelper.write(ostream, value.form);
		ostream.write_string(value.formId);
		ostream.write_string(value.formInstanceId);
		FormTypeHelper.write(ostream, value.formType);
		ostream.write_string(value.predefinedFormName);
		FormUpdateSpecSeqHelper.write(ostream, value.updateSpecification);
		FormDescriptionSeqHelper.write(ostream, value.nextForms);
		StringSeqHelper.write(ostream, value.commands);
		FieldIdHelper.write(ostream, value.focusedComponent);
	}
}
