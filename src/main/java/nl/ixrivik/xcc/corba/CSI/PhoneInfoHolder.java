/*
 * Holds one phone record so it can be passed as an out or inout argument, handing stream reads,
 * writes and the type code to the matching helper.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//* Contains phone information for a connected phone.
//
public final class PhoneInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public nl.ixrivik.xcc.corba.CSI.PhoneInfo value = null;

    public PhoneInfoHolder ()
    {
    }

    public PhoneInfoHolder (nl.ixrivik.xcc.corba.CSI.PhoneInfo initialValue)
    {
        value = initialValue;
    }

    /**
     * Replaces value with a freshly decoded object rather than filling in the existing one.
     */
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = nl.ixrivik.xcc.corba.CSI.PhoneInfoHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.PhoneInfoHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.PhoneInfoHelper.type ();
    }

}
