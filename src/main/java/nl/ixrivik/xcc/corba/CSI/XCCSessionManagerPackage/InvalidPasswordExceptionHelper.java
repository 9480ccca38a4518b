/*
 * Marshals the InvalidPasswordException user exception, which has no members. On the wire it is
 * just its repository id: write emits id(), and read consumes one string and returns a new
 * exception. insert and extract route those bytes through an Any. type() lazily builds an empty
 * exception type code and caches it.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

abstract public class InvalidPasswordExceptionHelper
{
    private static String _id = "IDL:CSI/XCCSessionManager/InvalidPasswordException:1.0";

    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.InvalidPasswordException that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        // write runs first, so the stream handed to read_value starts with the id string.
        a.read_value(out.create_input_stream(), type());
    }

    public static nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.InvalidPasswordException extract(org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * This flag marks a build in progress in type(), so a nested call can take the recursive
     * branch.
     */
    private static boolean __active = false;

    synchronized public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                // The null test is repeated under the shared TypeCode.class lock, in case another
                // call finished the build while this one waited.
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    // The empty member array matches read and write, which move nothing after the
                    // id.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[0];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    __typeCode = org.omg.CORBA.ORB.init().create_exception_tc(InvalidPasswordExceptionHelper.id(), "InvalidPasswordException", _members0);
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

    /**
     * The stream must be positioned at the id string that write emitted, or this read would
     * consume other data.
     */
    public static nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.InvalidPasswordException read(org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.InvalidPasswordException value = new nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.InvalidPasswordException();
        // read and discard the repository ID
        istream.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.InvalidPasswordException value)
    {
        // write the repository ID
        ostream.write_string(id());
    }
}
