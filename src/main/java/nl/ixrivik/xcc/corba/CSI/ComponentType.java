/*
 * Enum-style set of four constants, each pairing an int code from 0 to 3 with one singleton
 * instance. from_int maps a code back to its instance through a static array that the constructor
 * fills. Any code outside that range raises BAD_PARAM.
 */
package nl.ixrivik.xcc.corba.CSI;

public class ComponentType 
	implements org.omg.CORBA.portable.IDLEntity
{
	private int intValue;
	private static int size  = 4;
	/**
	 * size and array are declared above the constants so that both exist when each constant's
	 * constructor stores itself into the array. Declared below the constants, the array would
	 * still be null at that point.
	 */
	private static ComponentType[] array = new ComponentType[size];

	public int value()
	{
		return intValue;
	}

	public static ComponentType from_int(int i)
	{
		if(i >= 0 && i < size)
			return array[i];
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
	public static final int _GroupComponentType = 0;
	public static final ComponentType GroupComponentType = new ComponentType(_GroupComponentType);
	public static final int _FieldComponentType = 1;
	public static final ComponentType FieldComponentType = new ComponentType(_FieldComponentType);
	public static final int _TableComponentType = 2;
	public static final ComponentType TableComponentType = new ComponentType(_TableComponentType);
	public static final int _TableColumnComponentType = 3;
	public static final ComponentType TableColumnComponentType = new ComponentType(_TableColumnComponentType);

	protected ComponentType(int i)
	{
		intValue = i;
		// Each instance registers under its own code, so from_int(2) returns TableComponentType.
		array[intValue] = this;
	}
}
