/*
 * Gives SessionManagerBase the standard CORBA helper functions: marshalling references with read
 * and write, storing them in Any values with insert and extract, building the interface TypeCode,
 * and narrowing. Decoding goes through narrow, so a stream yields null, an existing
 * SessionManagerBase, or a _SessionManagerBaseStub sharing the decoded object's delegate, unless
 * BAD_PARAM is thrown.
 */
package nl.ixrivik.x1.corba.Application;

/**
 * Helper class for : SessionManagerBase
 */ 
public abstract class SessionManagerBaseHelper
{
    private static String  _id = "IDL:Application/SessionManagerBase:1.0";

    public static void insert(org.omg.CORBA.Any a, nl.ixrivik.x1.corba.Application.SessionManagerBase that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static nl.ixrivik.x1.corba.Application.SessionManagerBase extract(final org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * The cache is filled on the first call only; synchronized keeps two threads from each
     * building one, and ORB.init() without arguments yields the singleton ORB used just for
     * TypeCodes.
     */
    synchronized public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(nl.ixrivik.x1.corba.Application.SessionManagerBaseHelper.id(), "SessionManagerBase");

        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static nl.ixrivik.x1.corba.Application.SessionManagerBase read(final org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object(_SessionManagerBaseStub.class));
    }

    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final nl.ixrivik.x1.corba.Application.SessionManagerBase value)
    {
        ostream.write_Object(value);
    }

    /**
     * Objects already implementing SessionManagerBase are returned as they are; others are checked
     * with _is_a against this repository id, then wrapped in a new stub that reuses their
     * delegate.
     */
    public static nl.ixrivik.x1.corba.Application.SessionManagerBase narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof nl.ixrivik.x1.corba.Application.SessionManagerBase)
            return (nl.ixrivik.x1.corba.Application.SessionManagerBase)obj;

        if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();

        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _SessionManagerBaseStub stub = new _SessionManagerBaseStub();
        stub._set_delegate(delegate);
        return stub;
    }

    /**
     * Skips the _is_a check that narrow makes, so a mismatched object is wrapped anyway.
     */
    public static nl.ixrivik.x1.corba.Application.SessionManagerBase unchecked_narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof nl.ixrivik.x1.corba.Application.SessionManagerBase)
            return (nl.ixrivik.x1.corba.Application.SessionManagerBase)obj;

        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _SessionManagerBaseStub stub = new _SessionManagerBaseStub();
        stub._set_delegate(delegate);
        return stub;
    }

}
