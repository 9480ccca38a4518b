package nl.ixrivik.xcc.corba.CSI;

//
//*
//Defines a range of rows in a data sent to the client.
//<BR>- A "Range" with "begin" = 0 and "length" = 10 is the first ten rows.
//<BR>- A "Range" with "begin" = 10 and "length" = 10 is the second ten rows.
//
public final class RangeHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Streamable wrapper for Range. _read swaps in a new reference, and _type must describe the
     * layout RangeHelper reads and writes.
     */
    public nl.ixrivik.xcc.corba.CSI.Range value = null;

    public RangeHolder ()
    {
    }

    public RangeHolder (nl.ixrivik.xcc.corba.CSI.Range initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = nl.ixrivik.xcc.corba.CSI.RangeHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.RangeHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.RangeHelper.type ();
    }

}
