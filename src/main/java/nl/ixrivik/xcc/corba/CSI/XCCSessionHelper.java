package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCSession.
 */
abstract public class XCCSessionHelper
{
    /**
     * Insert XCCSession into an any
     * @param a an any
     * @param t XCCSession value
     */
    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCSession t)
    {
        // The session reference is marshalled into a scratch stream and then copied into the any
        // with the XCCSession TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, t);
        a.read_value(out.create_input_stream(), type());
    }

    /**
     * Extract XCCSession from an any
     * @param a an any
     * @return the extracted XCCSession value
     */
    public static nl.ixrivik.xcc.corba.CSI.XCCSession extract(org.omg.CORBA.Any a)
    {
        // Does not check the any's TypeCode; narrowing in read raises BAD_PARAM if the reference
        // is not an XCCSession.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Return the XCCSession TypeCode
     * @return a TypeCode
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        // Created once on first use and cached; the method is synchronized, so only one instance
        // is ever stored.
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc( id(), "XCCSession" );
        }
        return __typeCode;
    }

    /**
     * Return the XCCSession IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    private static String _id = "IDL:CSI/XCCSession:1.0";

    /**
     * Read XCCSession from a marshalled stream
     * @param istream the input stream
     * @return the readed XCCSession value
     */
    public static nl.ixrivik.xcc.corba.CSI.XCCSession read(org.omg.CORBA.portable.InputStream istream)
    {
        // Asks the ORB for an _XCCSessionStub proxy, then narrows it; a nil reference comes back
        // as null.
        return narrow(istream.read_Object(nl.ixrivik.xcc.corba.CSI._XCCSessionStub.class));
    }

    /**
     * Write XCCSession into a marshalled stream
     * @param ostream the output stream
     * @param value XCCSession value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCSession value)
    {
        ostream.write_Object(value);
    }

    /**
     * Narrow CORBA::Object to XCCSession
     * @param obj the CORBA Object
     * @return XCCSession Object
     */
    public static XCCSession narrow(org.omg.CORBA.Object obj)
    {
        // A nil reference narrows to null.
        if (obj == null)
            return null;
        // An object that already implements XCCSession is returned unchanged, without contacting
        // the server.
        if (obj instanceof XCCSession)
            return (XCCSession)obj;

        // The remote type check may need a round trip; a failure raises BAD_PARAM.
        if (!obj._is_a(id()))
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }

        // obj must be an ObjectImpl; the new stub reuses its delegate and so refers to the same
        // remote session.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        nl.ixrivik.xcc.corba.CSI._XCCSessionStub stub = new nl.ixrivik.xcc.corba.CSI._XCCSessionStub();
        stub._set_delegate(delegate);
        return stub;
    }

    /**
     * Unchecked Narrow CORBA::Object to XCCSession
     * @param obj the CORBA Object
     * @return XCCSession Object
     */
    public static XCCSession unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof XCCSession)
            return (XCCSession)obj;

        // No _is_a check and no round trip; an object of the wrong type is accepted here.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        nl.ixrivik.xcc.corba.CSI._XCCSessionStub stub = new nl.ixrivik.xcc.corba.CSI._XCCSessionStub();
        stub._set_delegate(delegate);
        return stub;
    }

}
