/*
 * Marshals the AutoLoginPassword struct, a seed string followed by an OctetSeq of encrypted bytes.
 * read and write walk the fields in that fixed order and hand the byte array to OctetSeqHelper, so
 * both ends must agree on it. type() lazily builds and caches a struct TypeCode whose member order
 * matches the stream order, and insert and extract go through the same read and write pair.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

abstract public class AutoLoginPasswordHelper
{
    private static String _id = "IDL:Application/SessionBase/AutoLoginPassword:1.0";

    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword extract(org.omg.CORBA.Any a)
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
                    // Two members in stream order, seed then encryptedPassword; any change to this
                    // order must be matched in read and write.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // A bound of 0 makes this an unbounded string.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members0[0] = new org.omg.CORBA.StructMember("seed", _tcOf_members0, null);
                    // Reuses the OctetSeq alias TypeCode, so the member is typed as the named
                    // alias rather than as a bare sequence.
                    _tcOf_members0 = nl.ixrivik.x1.corba.Application.OctetSeqHelper.type();
                    _members0[1] = new org.omg.CORBA.StructMember("encryptedPassword", _tcOf_members0, null);
                    __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(AutoLoginPasswordHelper.id(), "AutoLoginPassword", _members0);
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

    public static nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword read(org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword value = new nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword();
        // A struct, unlike the exception helpers, has no repository id on the stream, so the first
        // string read is the seed.
        value.seed = istream.read_string();
        value.encryptedPassword = nl.ixrivik.x1.corba.Application.OctetSeqHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword value)
    {
        ostream.write_string(value.seed);
        // encryptedPassword goes to OctetSeqHelper.write, which reads its length, so it must not
        // be null.
        nl.ixrivik.x1.corba.Application.OctetSeqHelper.write(ostream, value.encryptedPassword);
    }
}
