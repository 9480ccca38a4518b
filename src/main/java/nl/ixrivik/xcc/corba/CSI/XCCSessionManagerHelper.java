package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCSessionManager.
 */
abstract public class XCCSessionManagerHelper
{
    /**
     * Insert XCCSessionManager into an any
     * @param a an any
     * @param t XCCSessionManager value
     */
    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCSessionManager t)
    {
        // Writes the reference to a scratch stream, then copies it into the any under the
        // XCCSessionManager TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, t);
        a.read_value(out.create_input_stream(), type());
    }

    /**
     * Extract XCCSessionManager from an any
     * @param a an any
     * @return the extracted XCCSessionManager value
     */
    public static nl.ixrivik.xcc.corba.CSI.XCCSessionManager extract(org.omg.CORBA.Any a)
    {
        // The any's TypeCode is not compared; narrowing in read raises BAD_PARAM for a reference
        // of another interface.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Return the XCCSessionManager TypeCode
     * @return a TypeCode
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        // Built lazily once under the class lock and reused on every later call.
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc( id(), "XCCSessionManager" );
        }
        return __typeCode;
    }

    /**
     * Return the XCCSessionManager IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    private static String _id = "IDL:CSI/XCCSessionManager:1.0";

    /**
     * Read XCCSessionManager from a marshalled stream
     * @param istream the input stream
     * @return the readed XCCSessionManager value
     */
    public static nl.ixrivik.xcc.corba.CSI.XCCSessionManager read(org.omg.CORBA.portable.InputStream istream)
    {
        // The stub class tells the ORB which proxy to build; a nil reference then narrows to null.
        return narrow(istream.read_Object(nl.ixrivik.xcc.corba.CSI._XCCSessionManagerStub.class));
    }

    /**
     * Write XCCSessionManager into a marshalled stream
     * @param ostream the output stream
     * @param value XCCSessionManager value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCSessionManager value)
    {
        ostream.write_Object(value);
    }

    /**
     * Narrow CORBA::Object to XCCSessionManager
     * @param obj the CORBA Object
     * @return XCCSessionManager Object
     */
    public static XCCSessionManager narrow(org.omg.CORBA.Object obj)
    {
        // A nil reference yields null rather than an exception.
        if (obj == null)
            return null;
        // A local implementation or an existing stub is returned as it is, with no remote call.
        if (obj instanceof XCCSessionManager)
            return (XCCSessionManager)obj;

        // This check can involve a call to the server, and a reference of another type raises
        // BAD_PARAM.
        if (!obj._is_a(id()))
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }

        // obj must be an ObjectImpl; the stub shares its delegate, so both talk to the same remote
        // manager.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        nl.ixrivik.xcc.corba.CSI._XCCSessionManagerStub stub = new nl.ixrivik.xcc.corba.CSI._XCCSessionManagerStub();
        stub._set_delegate(delegate);
        return stub;
    }

    /**
     * Unchecked Narrow CORBA::Object to XCCSessionManager
     * @param obj the CORBA Object
     * @return XCCSessionManager Object
     */
    public static XCCSessionManager unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof XCCSessionManager)
            return (XCCSessionManager)obj;

        // Skips the remote type check, so no call is made and a wrong type is not detected here.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        nl.ixrivik.xcc.corba.CSI._XCCSessionManagerStub stub = new nl.ixrivik.xcc.corba.CSI._XCCSessionManagerStub();
        stub._set_delegate(delegate);
        return stub;
    }

}
