/*
 * Carries a two-dimensional string array as an out or inout argument, using the row sequence
 * helper for streaming and for its type code.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class RowSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public String value[][] = null;

    public RowSeqHolder ()
    {
    }

    public RowSeqHolder (String[][] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Each read replaces the whole array with a newly decoded one.
        value = nl.ixrivik.xcc.corba.CSI.RowSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.RowSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.RowSeqHelper.type ();
    }

}
