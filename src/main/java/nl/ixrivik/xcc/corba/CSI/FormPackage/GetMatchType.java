/*
 * A fixed two-value CORBA enumeration in which each constant is a singleton whose integer code is
 * also its slot in a shared lookup array. The constructor fills that array, and from_int returns
 * the same instances, so decoded values are the constant objects themselves.
 */
package nl.ixrivik.xcc.corba.CSI.FormPackage;

public class GetMatchType implements org.omg.CORBA.portable.IDLEntity
{
    private        int __value;
    private static int __size = 2;
    /**
     * Declared above the constants so the array already exists when their constructors store into
     * it; moved below them, class initialization would fail.
     */
    private static nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType[] __array = new nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType [__size];

    public static final int _explicitGetMatch = 0;
    public static final nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType explicitGetMatch = new nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType(_explicitGetMatch);
    public static final int _implicitGetMatch = 1;
    public static final nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType implicitGetMatch = new nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType(_implicitGetMatch);

    public int value ()
    {
        return __value;
    }

    public static nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType from_int (int value)
    {
        // For example, from_int(1) returns implicitGetMatch, while 2 or -1 throws BAD_PARAM.
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM ();
    }

    protected GetMatchType (int value)
    {
        __value = value;
        __array[__value] = this;
    }
}
