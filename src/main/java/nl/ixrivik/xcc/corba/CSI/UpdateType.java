package nl.ixrivik.xcc.corba.CSI;

/**
 * Enum in the old class style: there is one shared instance per member, and from_int looks it up
 * by number.
 */
public class UpdateType
        implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Internal member value
     */
    private int __value;

    /**
     * Array of UpdateType; declared before the members so that it exists when they register
     */
    private static int __size = 4;
    /**
     * Filled by the constructor as each member is created; __size must equal the number of
     * members.
     */
    private static UpdateType[] __array = new UpdateType[__size];

    /**
     * Enum member 0: newForm
     */
    public static final int _newForm = 0;

    public static final UpdateType newForm = new UpdateType(_newForm);

    /**
     * Enum member 1: removeForm
     */
    public static final int _removeForm = 1;

    public static final UpdateType removeForm = new UpdateType(_removeForm);

    /**
     * Enum member 2: changeForm
     */
    public static final int _changeForm = 2;

    public static final UpdateType changeForm = new UpdateType(_changeForm);

    /**
     * Enum member 3: updateProperties
     */
    public static final int _updateProperties = 3;

    public static final UpdateType updateProperties = new UpdateType(_updateProperties);

    /**
     * Returns the integer value
     * @return the value
     */
    public int value()
    {
        return __value;
    }

    /**
     * Converts integer to enum
     * @param value an integer
     * @return an enum value
     */
    public static UpdateType from_int(int value)
    {
        // Only 0 to 3 are valid, and any other number, such as one read off the wire, raises
        // BAD_PARAM.
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Protected constructor
     */
    protected UpdateType(int value)
    {
        __value = value;
        // Registers this instance so that from_int returns the same object; a value outside 0 to
        // __size-1 throws ArrayIndexOutOfBoundsException.
        __array[__value] = this;
    }

}
