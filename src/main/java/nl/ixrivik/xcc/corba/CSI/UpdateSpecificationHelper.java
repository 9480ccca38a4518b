/*
 * Marshals UpdateSpecification structs to and from CORBA streams and Any values, and builds the
 * struct's TypeCode once. read and write handle the seven fields in one fixed order (componentId,
 * properties, label, value, isReadonly, isEnabled, actionFlags), which must match each other and
 * the member order in type(). insert marshals through a stream taken from the Any, while extract
 * reads straight from the Any's stream. The TypeCode is cached in static state shared by every
 * caller.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class UpdateSpecificationHelper
{
    /**
     * Insert UpdateSpecification into an any
     * @param a an any
     * @param t UpdateSpecification value
     */
    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.UpdateSpecification t)
    {
        // The value is marshalled into a scratch stream first; read_value then loads those bytes
        // into the Any together with the struct TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, t);
        a.read_value(out.create_input_stream(), type());
    }

    /**
     * Extract UpdateSpecification from an any
     * @param a an any
     * @return the extracted UpdateSpecification value
     */
    public static nl.ixrivik.xcc.corba.CSI.UpdateSpecification extract(org.omg.CORBA.Any a)
    {
        // The Any's TypeCode is not compared with type() here; the fields are read in stream order
        // regardless.
        return read(a.create_input_stream());
    }

    /**
     * __typeCode caches the built TypeCode, and __active is true only while type() is building it.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static boolean __active = false;

    /**
     * Return the UpdateSpecification TypeCode
     * @return a TypeCode
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                // Repeated inside the lock on TypeCode.class, so a TypeCode built meanwhile is
                // reused rather than rebuilt.
                if (__typeCode == null)
                {
                    // A call that re-enters type() while the struct is still being built gets a
                    // recursive TypeCode naming _id instead of starting the build again.
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc( _id );
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[7];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // A bound of 0 makes this an unbounded string; label and value use the same
                    // kind.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members0[0] = new org.omg.CORBA.StructMember(
                            "componentId",
                            _tcOf_members0,
                            null);
                    // properties is an unbounded sequence of NamedValue, wrapped as alias
                    // NamedValueSeq and then as alias PropertySeq, while read and write go through
                    // NamedValueSeqHelper.
                    _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.NamedValueHelper.type();
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.id(), "NamedValueSeq", _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(nl.ixrivik.xcc.corba.CSI.PropertySeqHelper.id(), "PropertySeq", _tcOf_members0);
                    _members0[1] = new org.omg.CORBA.StructMember(
                            "properties",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members0[2] = new org.omg.CORBA.StructMember(
                            "label",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members0[3] = new org.omg.CORBA.StructMember(
                            "value",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                    _members0[4] = new org.omg.CORBA.StructMember(
                            "isReadonly",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                    _members0[5] = new org.omg.CORBA.StructMember(
                            "isEnabled",
                            _tcOf_members0,
                            null);
                    // tk_long is the 32-bit IDL long, which maps to Java int and matches read_long
                    // and write_long below.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members0[6] = new org.omg.CORBA.StructMember(
                            "actionFlags",
                            _tcOf_members0,
                            null);
                    __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(nl.ixrivik.xcc.corba.CSI.UpdateSpecificationHelper.id(), "UpdateSpecification", _members0);
                    // Cleared only after __typeCode is set, so later calls take the cached path.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    /**
     * Return the UpdateSpecification IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    /**
     * Repository id returned by id() and used both for the struct TypeCode and for the recursive
     * reference.
     */
    private static String _id = "IDL:CSI/UpdateSpecification:1.0";

    /**
     * Read UpdateSpecification from a marshalled stream
     * @param istream the input stream
     * @return the readed UpdateSpecification value
     */
    public static nl.ixrivik.xcc.corba.CSI.UpdateSpecification read(org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.xcc.corba.CSI.UpdateSpecification new_one = new nl.ixrivik.xcc.corba.CSI.UpdateSpecification();

        // Fields are read in exactly the order write emits them; reordering either side misaligns
        // every later field.
        new_one.componentId = istream.read_string();
        new_one.properties = nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.read(istream);
        new_one.label = istream.read_string();
        new_one.value = istream.read_string();
        new_one.isReadonly = istream.read_boolean();
        new_one.isEnabled = istream.read_boolean();
        new_one.actionFlags = istream.read_long();

        return new_one;
    }

    /**
     * Write UpdateSpecification into a marshalled stream
     * @param ostream the output stream
     * @param value UpdateSpecification value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.UpdateSpecification value)
    {
        // The order here must stay in step with read and with the member order in type().
        ostream.write_string(value.componentId);
        nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.write(ostream, value.properties);
        ostream.write_string(value.label);
        ostream.write_string(value.value);
        ostream.write_boolean(value.isReadonly);
        ostream.write_boolean(value.isEnabled);
        ostream.write_long(value.actionFlags);
    }

}
