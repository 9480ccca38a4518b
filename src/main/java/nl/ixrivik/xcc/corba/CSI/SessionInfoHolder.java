/*
 * Carries one session parameter record as an out or inout argument; reading, writing and the type
 * code all come from the session info helper.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//*
//Defines general Parameters for a session.
//
public final class SessionInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public nl.ixrivik.xcc.corba.CSI.SessionInfo value = null;

    public SessionInfoHolder ()
    {
    }

    public SessionInfoHolder (nl.ixrivik.xcc.corba.CSI.SessionInfo initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Decoding builds a new record and replaces value, so references to the old record are not
        // updated.
        value = nl.ixrivik.xcc.corba.CSI.SessionInfoHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.SessionInfoHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.SessionInfoHelper.type ();
    }

}
