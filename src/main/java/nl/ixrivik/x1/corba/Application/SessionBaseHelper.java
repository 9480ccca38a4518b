/*
 * Converts SessionBase references to and from CORBA marshalled streams and Any values, and narrows
 * plain CORBA objects to SessionBase. read decodes a _SessionBaseStub from the stream and hands it
 * to narrow; write and insert go the other way, and extract reads back out of an Any. The TypeCode
 * is built lazily by type and reused.
 */
package nl.ixrivik.x1.corba.Application;

/**
 * Helper class for : SessionBase
 */ 
public abstract class SessionBaseHelper
{
    private static String  _id = "IDL:Application/SessionBase:1.0";

    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.x1.corba.Application.SessionBase that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        // write fills a fresh output stream, whose contents read_value then loads into the Any
        // together with the TypeCode.
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static nl.ixrivik.x1.corba.Application.SessionBase extract(final org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(nl.ixrivik.x1.corba.Application.SessionBaseHelper.id(), "SessionBase");

        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static nl.ixrivik.x1.corba.Application.SessionBase read(final org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object(_SessionBaseStub.class));
    }

    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final nl.ixrivik.x1.corba.Application.SessionBase value)
    {
        ostream.write_Object(value);
    }

    public static nl.ixrivik.x1.corba.Application.SessionBase narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof nl.ixrivik.x1.corba.Application.SessionBase)
            return (nl.ixrivik.x1.corba.Application.SessionBase)obj;

        if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();

        // The cast requires obj to extend ObjectImpl; the new stub shares its delegate, so it
        // reaches the same remote object.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _SessionBaseStub stub = new _SessionBaseStub();
        stub._set_delegate(delegate);
        return stub;
    }

    /**
     * Like narrow, but without the _is_a check, so an object of the wrong type is not rejected
     * here.
     */
    public static nl.ixrivik.x1.corba.Application.SessionBase unchecked_narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof nl.ixrivik.x1.corba.Application.SessionBase)
            return (nl.ixrivik.x1.corba.Application.SessionBase)obj;

        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _SessionBaseStub stub = new _SessionBaseStub();
        stub._set_delegate(delegate);
        return stub;
    }

}
