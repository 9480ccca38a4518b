/*
 * Represents the three sort orders as fixed singleton instances, each registered under its integer
 * code so that received codes map back to the same objects.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//* Sort types;
//- none: No sorting
//- ascending: From smallest value to biggest value.
//- descending: From biggest value to smallest value.
//
public class SortType implements org.omg.CORBA.portable.IDLEntity
{
    private        int __value;
    private static int __size = 3;
    /**
     * Lookup table indexed by code; it must be declared before the constants below, because each
     * constructor stores itself here during static initialization.
     */
    private static nl.ixrivik.xcc.corba.CSI.SortType[] __array = new nl.ixrivik.xcc.corba.CSI.SortType [__size];

    public static final int _none = 0;
    public static final nl.ixrivik.xcc.corba.CSI.SortType none = new nl.ixrivik.xcc.corba.CSI.SortType(_none);
    public static final int _ascending = 1;
    public static final nl.ixrivik.xcc.corba.CSI.SortType ascending = new nl.ixrivik.xcc.corba.CSI.SortType(_ascending);
    public static final int _descending = 2;
    public static final nl.ixrivik.xcc.corba.CSI.SortType descending = new nl.ixrivik.xcc.corba.CSI.SortType(_descending);

    public int value ()
    {
        return __value;
    }

    public static nl.ixrivik.xcc.corba.CSI.SortType from_int (int value)
    {
        // Only codes 0 to 2 are accepted; for example, 1 returns ascending and 3 throws BAD_PARAM.
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM ();
    }

    protected SortType (int value)
    {
        __value = value;
        __array[__value] = this;
    }
}
