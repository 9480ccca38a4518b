package nl.ixrivik.xcc.corba.CSI;

//
//*
//Defines a range of rows in a data sent to the client.
//<BR>- A "Range" with "begin" = 0 and "length" = 10 is the first ten rows.
//<BR>- A "Range" with "begin" = 10 and "length" = 10 is the second ten rows.
//
public final class Range implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * The beginning of the range (begin = 0 is the first row in the data).
     */
    public int begin = (int)0;

    /**
     * The number of rows to send .
     */
    public int length = (int)0;

    public Range ()
    {
    } // ctor

    /**
     * Neither argument is checked. For example, begin 20 and length 5 covers rows 20 through 24.
     */
    public Range (int _begin, int _length)
    {
        begin = _begin;
        length = _length;
    } // ctor

} // class Range
