/*
 * Marshals a six-field phone record to and from CORBA streams and wraps it in an Any. write and
 * read walk the fields in one fixed order: user, secret string, encrypted secret bytes, host,
 * caller name and caller number. type() describes the same layout as a struct type code, so these
 * three methods must change together. The type code is built once and cached in static state
 * shared by all callers.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//* Contains phone information for a connected phone.
//
abstract public class PhoneInfoHelper
{
    /**
     * Repository id used as the struct type code's id, and also as the key of the recursive
     * placeholder while the code is being built.
     */
    private static String  _id = "IDL:CSI/PhoneInfo:1.0";

    public static void insert (org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.PhoneInfo that)
    {
        // The value is marshalled into a fresh stream from the Any and then read back into it
        // under the struct type code, so the Any holds its own encoded copy rather than the
        // object.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static nl.ixrivik.xcc.corba.CSI.PhoneInfo extract (org.omg.CORBA.Any a)
    {
        // Decodes from the Any's stream and returns a new object, with no check that the Any's
        // type code matches.
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Set only while the type code is being built; a nested call to type() during that time gets a
     * recursive placeholder instead of re-entering construction.
     */
    private static boolean __active = false;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        // Checked once outside and again inside the TypeCode.class lock, so only the first caller
        // builds the code and later callers return the cached one.
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // A bound of 0 makes each string member unbounded.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[0] = new org.omg.CORBA.StructMember (
                            "phoneUser",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[1] = new org.omg.CORBA.StructMember (
                            "phoneSecret",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
                    // The encrypted secret is an unbounded octet sequence, aliased under the
                    // OctetSeq helper's id so its type code matches that alias.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.id (), "OctetSeq", _tcOf_members0);
                    _members0[2] = new org.omg.CORBA.StructMember (
                            "encryptedPhoneSecret",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[3] = new org.omg.CORBA.StructMember (
                            "phoneHost",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[4] = new org.omg.CORBA.StructMember (
                            "callerName",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[5] = new org.omg.CORBA.StructMember (
                            "callerNumber",
                            _tcOf_members0,
                            null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (nl.ixrivik.xcc.corba.CSI.PhoneInfoHelper.id (), "PhoneInfo", _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Fields are read in exactly the order write emits them; a mismatch would misalign every later
     * field.
     */
    public static nl.ixrivik.xcc.corba.CSI.PhoneInfo read (org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.xcc.corba.CSI.PhoneInfo value = new nl.ixrivik.xcc.corba.CSI.PhoneInfo ();
        value.phoneUser = istream.read_string ();
        value.phoneSecret = istream.read_string ();
        value.encryptedPhoneSecret = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.read (istream);
        value.phoneHost = istream.read_string ();
        value.callerName = istream.read_string ();
        value.callerNumber = istream.read_string ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.PhoneInfo value)
    {
        ostream.write_string (value.phoneUser);
        ostream.write_string (value.phoneSecret);
        nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write (ostream, value.encryptedPhoneSecret);
        ostream.write_string (value.phoneHost);
        ostream.write_string (value.callerName);
        ostream.write_string (value.callerNumber);
    }

}
