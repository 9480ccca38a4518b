/*
 * Marshals an exception carrying one short field, server_version, for CORBA streams and Any
 * values. On the wire it is the repository ID string followed by the short: write emits them in
 * that order, and read takes them in the same order, discarding the ID. type() builds the
 * exception TypeCode with that single member once and caches it. insert and extract use that
 * TypeCode to move the value through an Any.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

abstract public class WrongVersionExceptionHelper
{
    private static String _id = "IDL:CSI/XCCSessionManager/WrongVersionException:1.0";

    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException extract(org.omg.CORBA.Any a)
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
                    // One slot per exception field, in the same order that read and write handle
                    // the fields.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[1];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // IDL short maps to Java short, so server_version spans -32768 to 32767.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
                    _members0[0] = new org.omg.CORBA.StructMember("server_version", _tcOf_members0, null);
                    __typeCode = org.omg.CORBA.ORB.init().create_exception_tc(WrongVersionExceptionHelper.id(), "WrongVersionException", _members0);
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

    public static nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException read(org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException value = new nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException();
        // read and discard the repository ID
        istream.read_string();
        // The field is read after the ID and as a short, mirroring write; any other width or
        // position would misalign the stream.
        value.server_version = istream.read_short();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException value)
    {
        // write the repository ID
        ostream.write_string(id());
        ostream.write_short(value.server_version);
    }
}
