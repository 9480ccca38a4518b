/*
 * Carries a string array as an out or inout argument, passing encoding, decoding and the type code
 * through to the string sequence helper.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class StringSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public String value[] = null;

    public StringSeqHolder ()
    {
    }

    public StringSeqHolder (String[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces the array with a newly decoded one.
        value = nl.ixrivik.xcc.corba.CSI.StringSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.StringSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.StringSeqHelper.type ();
    }

}
