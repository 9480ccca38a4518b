/*
 * Carries a single PingServer reference in the public value field, letting it act as a CORBA out
 * or inout argument; reading, writing and the TypeCode are all delegated to PingServerHelper.
 */
package nl.ixrivik.x1.corba.Application;

/**
 * Holder class for : PingServer.
 */
public final class PingServerHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * PingServer internal member variable
     */
    public PingServer value = null;

    /**
     * Default and parametered constructors
     */
    public PingServerHolder()
    {
    }

    public PingServerHolder(PingServer initial)
    {
        value = initial;
    }

    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        value = PingServerHelper.read(in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        PingServerHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return PingServerHelper.type();
    }

}
