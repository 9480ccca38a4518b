/*
 * Models the IDL enumeration FormType as a class with seven fixed instances holding the ints 0 to
 * 6. from_int maps an int back to its instance through a static table that the constructor fills
 * as each constant is created.
 */
package nl.ixrivik.xcc.corba.CSI;

/**
* Enum class for : FormType
* 
* @see nl.ixrivik.xcc.corba.CSI.FormType
*/
public class FormType implements org.omg.CORBA.portable.IDLEntity {
    public int value() {
        return __value;
    }

    /**
     * Values outside 0..6 throw BAD_PARAM. For example, from_int(3) returns predefined and
     * from_int(7) throws.
     */
    public static FormType from_int(int value) {
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    private int __value;

    /**
     * __size and __array are declared before the constants, so static initialization creates the
     * array before any constructor writes into it. Moving them below the constants would make the
     * first constructor fail on a null array.
     */
    private static int __size = 7;

    private static FormType[] __array = new FormType[__size];

    public static final int _internal = 0;

    public static final FormType internal = new FormType(_internal);

    public static final int _dialog = 1;

    public static final FormType dialog = new FormType(_dialog);

    public static final int _popup = 2;

    public static final FormType popup = new FormType(_popup);

    public static final int _predefined = 3;

    public static final FormType predefined = new FormType(_predefined);

    public static final int _empty = 4;

    public static final FormType empty = new FormType(_empty);

    public static final int _xlcNavigation = 5;

    public static final FormType xlcNavigation = new FormType(_xlcNavigation);

    public static final int _external = 6;

    public static final FormType external = new FormType(_external);

    /**
     * Records the instance in __array under its own value. A value at or beyond __size would throw
     * ArrayIndexOutOfBoundsException here.
     */
    protected FormType(int value) {
        __value = value;
        __array[__value] = this;
    }
}
