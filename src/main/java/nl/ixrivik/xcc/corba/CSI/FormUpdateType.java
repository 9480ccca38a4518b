/*
 * Models the IDL enumeration FormUpdateType as a class with six fixed instances holding the ints 0
 * to 5. FormUpdateSpecification uses these instances as its union discriminator. from_int maps an
 * int back to its instance through a static table that the constructor fills.
 */
package nl.ixrivik.xcc.corba.CSI;

/**
* Enum class for : FormUpdateType
* 
* @see nl.ixrivik.xcc.corba.CSI.FormUpdateType
*/
public class FormUpdateType implements org.omg.CORBA.portable.IDLEntity {
    public int value() {
        return __value;
    }

    /**
     * Values outside 0..5 throw BAD_PARAM. For example, from_int(4) returns setRootComponent and
     * from_int(6) throws.
     */
    public static FormUpdateType from_int(int value) {
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    private int __value;

    /**
     * __size and __array come before the constants, so the array exists by the time each
     * constant's constructor writes into it.
     */
    private static int __size = 6;

    private static FormUpdateType[] __array = new FormUpdateType[__size];

    public static final int _removeComponent = 0;

    public static final FormUpdateType removeComponent = new FormUpdateType(_removeComponent);

    public static final int _updateComponent = 1;

    public static final FormUpdateType updateComponent = new FormUpdateType(_updateComponent);

    public static final int _updateValue = 2;

    public static final FormUpdateType updateValue = new FormUpdateType(_updateValue);

    public static final int _addComponent = 3;

    public static final FormUpdateType addComponent = new FormUpdateType(_addComponent);

    public static final int _setRootComponent = 4;

    public static final FormUpdateType setRootComponent = new FormUpdateType(_setRootComponent);

    public static final int _updateTableRow = 5;

    public static final FormUpdateType updateTableRow = new FormUpdateType(_updateTableRow);

    /**
     * Stores the instance at index value. A value of 6 or more would throw
     * ArrayIndexOutOfBoundsException.
     */
    protected FormUpdateType(int value) {
        __value = value;
        __array[__value] = this;
    }

}
