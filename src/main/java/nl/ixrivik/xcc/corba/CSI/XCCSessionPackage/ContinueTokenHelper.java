/*
 * Marshals the ContinueToken struct, made of two octet sequences and three strings, to and from
 * CORBA streams and Any values. Unlike the exception helpers, read and write carry no repository
 * ID. The wire form is just the five fields in order: token, tokenSeed, validUntil, renewalToken,
 * renewalSeed. type() builds a struct TypeCode listing the same five members once and caches it.
 * insert and extract pair that TypeCode with the encoded bytes inside an Any.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionPackage;

abstract public class ContinueTokenHelper
{
    private static String _id = "IDL:CSI/XCCSession/ContinueToken:1.0";

    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken extract(org.omg.CORBA.Any a)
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
                    // Five members in the same order as read and write; a field added to the
                    // struct needs a slot here and matching calls in both methods.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[5];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // Nests the octet-sequence TypeCode, fetched while __active is still true for
                    // this build.
                    _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.type();
                    _members0[0] = new org.omg.CORBA.StructMember("token", _tcOf_members0, null);
                    // A bound of 0 in create_string_tc means an unbounded string.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members0[1] = new org.omg.CORBA.StructMember("tokenSeed", _tcOf_members0, null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members0[2] = new org.omg.CORBA.StructMember("validUntil", _tcOf_members0, null);
                    _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.type();
                    _members0[3] = new org.omg.CORBA.StructMember("renewalToken", _tcOf_members0, null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members0[4] = new org.omg.CORBA.StructMember("renewalSeed", _tcOf_members0, null);
                    __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(ContinueTokenHelper.id(), "ContinueToken", _members0);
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

    public static nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken read(org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken value = new nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken();
        // Fields are taken in exactly the order write emits them; the stream holds no field names,
        // so any mismatch would misread every later field.
        value.token = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.read(istream);
        value.tokenSeed = istream.read_string();
        value.validUntil = istream.read_string();
        value.renewalToken = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.read(istream);
        value.renewalSeed = istream.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken value)
    {
        // The order here is the wire contract shared with read and with the five StructMember
        // entries in type().
        nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write(ostream, value.token);
        ostream.write_string(value.tokenSeed);
        ostream.write_string(value.validUntil);
        nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write(ostream, value.renewalToken);
        ostream.write_string(value.renewalSeed);
    }
}
