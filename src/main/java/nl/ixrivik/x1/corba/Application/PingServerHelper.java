/*
 * Moves PingServer references between CORBA streams, Any values and generic CORBA objects: read
 * decodes a _PingServerStub and passes it through narrow, write puts the reference on the stream,
 * and insert and extract build on both. type makes the interface TypeCode once and caches it in a
 * static field.
 */
package nl.ixrivik.x1.corba.Application;

/**
 * Helper class for : PingServer
 */ 
public abstract class PingServerHelper
{
    private static String  _id = "IDL:Application/PingServer:1.0";

    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.x1.corba.Application.PingServer that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        // The value goes to a separate stream first, then read_value loads it into the Any under
        // this TypeCode.
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static nl.ixrivik.x1.corba.Application.PingServer extract(final org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Synchronized so concurrent first calls cannot race on the cache; argument-less ORB.init()
     * returns the singleton ORB, which serves as a TypeCode factory.
     */
    synchronized public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(nl.ixrivik.x1.corba.Application.PingServerHelper.id(), "PingServer");

        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static nl.ixrivik.x1.corba.Application.PingServer read(final org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object(_PingServerStub.class));
    }

    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final nl.ixrivik.x1.corba.Application.PingServer value)
    {
        ostream.write_Object(value);
    }

    public static nl.ixrivik.x1.corba.Application.PingServer narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof nl.ixrivik.x1.corba.Application.PingServer)
            return (nl.ixrivik.x1.corba.Application.PingServer)obj;

        // Local PingServer instances were returned above; anything else must confirm this
        // repository id through _is_a, possibly a remote call, or BAD_PARAM is thrown.
        if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();

        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _PingServerStub stub = new _PingServerStub();
        stub._set_delegate(delegate);
        return stub;
    }

    public static nl.ixrivik.x1.corba.Application.PingServer unchecked_narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof nl.ixrivik.x1.corba.Application.PingServer)
            return (nl.ixrivik.x1.corba.Application.PingServer)obj;

        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _PingServerStub stub = new _PingServerStub();
        stub._set_delegate(delegate);
        return stub;
    }

}
