package nl.ixrivik.xcc.corba.CSI;


//
//* Sort types;
//- none: No sorting
//- ascending: From smallest value to biggest value.
//- descending: From biggest value to smallest value.
//
public final class SortTypeHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Starts null. _read replaces value with the instance SortTypeHelper returns, and _write
     * passes value through as it is.
     */
    public nl.ixrivik.xcc.corba.CSI.SortType value = null;

    public SortTypeHolder ()
    {
    }

    public SortTypeHolder (nl.ixrivik.xcc.corba.CSI.SortType initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = nl.ixrivik.xcc.corba.CSI.SortTypeHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        nl.ixrivik.xcc.corba.CSI.SortTypeHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.SortTypeHelper.type ();
    }

}
