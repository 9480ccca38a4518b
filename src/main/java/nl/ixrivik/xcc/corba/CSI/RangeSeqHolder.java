/*
 * Carries an array of ranges as an out or inout argument, with all marshalling and the type code
 * handed to the sequence helper.
 */
package nl.ixrivik.xcc.corba.CSI;

//
//* A collection of Ranges.
//
public final class RangeSeqHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set or read; _write passes it unchanged to the helper.
     */
    public nl.ixrivik.xcc.corba.CSI.Range value[] = null;

    public RangeSeqHolder ()
    {
    }

    public RangeSeqHolder (nl.ixrivik.xcc.corba.CSI.Range[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = nl.ixrivik.xcc.corba.CSI.RangeSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.RangeSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.RangeSeqHelper.type ();
    }

}
