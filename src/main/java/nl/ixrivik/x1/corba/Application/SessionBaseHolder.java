/*
 * Wraps one SessionBase reference in a public field so it can serve as a CORBA out or inout
 * parameter; _read, _write and _type all forward to SessionBaseHelper, so _read stores a narrowed
 * reference.
 */
package nl.ixrivik.x1.corba.Application;

/**
 * Holder class for : SessionBase.
 */
public final class SessionBaseHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * SessionBase internal member variable
     */
    public SessionBase value = null;

    /**
     * Default and parametered constructors
     */
    public SessionBaseHolder()
    {
    }

    public SessionBaseHolder(SessionBase initial)
    {
        value = initial;
    }

    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        value = SessionBaseHelper.read(in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        SessionBaseHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SessionBaseHelper.type();
    }

}
