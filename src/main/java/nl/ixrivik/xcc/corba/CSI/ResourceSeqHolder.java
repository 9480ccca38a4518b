/*
 * Carries an array of named values as an out or inout argument, handing encoding, decoding and the
 * type code to the resource sequence helper.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class ResourceSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public nl.ixrivik.xcc.corba.CSI.NamedValue value[] = null;

    public ResourceSeqHolder ()
    {
    }

    public ResourceSeqHolder (nl.ixrivik.xcc.corba.CSI.NamedValue[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Each read replaces the whole array with a newly decoded one.
        value = nl.ixrivik.xcc.corba.CSI.ResourceSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.ResourceSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.ResourceSeqHelper.type ();
    }

}
