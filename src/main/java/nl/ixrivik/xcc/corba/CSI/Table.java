package nl.ixrivik.xcc.corba.CSI;


//
//* Contains the actual table data.
//
public final class Table implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Each inner array is one row of string cells. The constructor keeps the caller's array by
     * reference.
     */
    public String[][] rows = null;

    public Table ()
    {
    } // ctor

    public Table (String[][] _rows)
    {
        rows = _rows;
    } // ctor

} // class Table
