/*
 * Holds one SessionManagerBase reference in value so it can be passed as a CORBA out or inout
 * parameter; streaming and the TypeCode are delegated to SessionManagerBaseHelper, and _read
 * overwrites value with the narrowed reference.
 */
package nl.ixrivik.x1.corba.Application;

/**
 * Holder class for : SessionManagerBase.
 */
public final class SessionManagerBaseHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * SessionManagerBase internal member variable
     */
    public SessionManagerBase value = null;

    /**
     * Default and parametered constructors
     */
    public SessionManagerBaseHolder()
    {
    }

    public SessionManagerBaseHolder(SessionManagerBase initial)
    {
        value = initial;
    }

    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        value = SessionManagerBaseHelper.read(in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        SessionManagerBaseHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SessionManagerBaseHelper.type();
    }

}
