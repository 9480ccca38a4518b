package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCNotificationListener.
 */
abstract public class XCCNotificationListenerHelper
{
    /**
     * Insert XCCNotificationListener into an any
     * @param a an any
     * @param t XCCNotificationListener value
     */
    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.XCCNotificationListener t)
    {
        // The object reference is written to a scratch stream, then copied into the any together
        // with the interface TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, t);
        a.read_value(out.create_input_stream(), type());
    }

    /**
     * Extract XCCNotificationListener from an any
     * @param a an any
     * @return the extracted XCCNotificationListener value
     */
    public static nl.ixrivik.xcc.corba.CSI.XCCNotificationListener extract(org.omg.CORBA.Any a)
    {
        // There is no TypeCode check here; read narrows the reference, so a reference of another
        // interface ends in BAD_PARAM.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Return the XCCNotificationListener TypeCode
     * @return a TypeCode
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        // The interface TypeCode is built once under the class lock and cached.
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc( id(), "XCCNotificationListener" );
        }
        return __typeCode;
    }

    /**
     * Return the XCCNotificationListener IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    private static String _id = "IDL:CSI/XCCNotificationListener:1.0";

    /**
     * Read XCCNotificationListener from a marshalled stream
     * @param istream the input stream
     * @return the readed XCCNotificationListener value
     */
    public static nl.ixrivik.xcc.corba.CSI.XCCNotificationListener read(org.omg.CORBA.portable.InputStream istream)
    {
        // The stub class tells the ORB which proxy to create; narrow then turns a nil reference
        // into null.
        return narrow(istream.read_Object(nl.ixrivik.xcc.corba.CSI._XCCNotificationListenerStub.class));
    }

    /**
     * Write XCCNotificationListener into a marshalled stream
     * @param ostream the output stream
     * @param value XCCNotificationListener value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.XCCNotificationListener value)
    {
        ostream.write_Object(value);
    }

    /**
     * Narrow CORBA::Object to XCCNotificationListener
     * @param obj the CORBA Object
     * @return XCCNotificationListener Object
     */
    public static XCCNotificationListener narrow(org.omg.CORBA.Object obj)
    {
        // A nil reference narrows to null rather than failing.
        if (obj == null)
            return null;
        // Local implementations and existing stubs are returned as they are, with no remote call.
        if (obj instanceof XCCNotificationListener)
            return (XCCNotificationListener)obj;

        // For a remote object this check may cost a round trip, and a mismatch raises BAD_PARAM.
        if (!obj._is_a(id()))
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }

        // obj must be an ObjectImpl; the new stub shares its delegate and so refers to the same
        // remote object.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        nl.ixrivik.xcc.corba.CSI._XCCNotificationListenerStub stub = new nl.ixrivik.xcc.corba.CSI._XCCNotificationListenerStub();
        stub._set_delegate(delegate);
        return stub;
    }

    /**
     * Unchecked Narrow CORBA::Object to XCCNotificationListener
     * @param obj the CORBA Object
     * @return XCCNotificationListener Object
     */
    public static XCCNotificationListener unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof XCCNotificationListener)
            return (XCCNotificationListener)obj;

        // Skips the _is_a check, so there is no round trip and a wrong type is not caught here.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        nl.ixrivik.xcc.corba.CSI._XCCNotificationListenerStub stub = new nl.ixrivik.xcc.corba.CSI._XCCNotificationListenerStub();
        stub._set_delegate(delegate);
        return stub;
    }

}
