/*
 * Emulates an IDL enum with 25 shared instances, one for each ordinal from 0 to 24, and each
 * constructor call registers its instance in a static lookup array. from_int maps an ordinal back
 * to that instance, and value() gives the ordinal, which FieldTypeHelper puts on the wire.
 */
package nl.ixrivik.xcc.corba.CSI;

public class FieldType implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Returns the ordinal stored at construction, e.g. 4 for integerField.
	 */
	public int value()
	{
		return __value;
	}

	/**
	 * Looks up the shared instance by ordinal: from_int(7) returns datetimeField, while -1 or 25
	 * fail the range check and throw BAD_PARAM.
	 */
	public static FieldType from_int(int value)
	{
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	/**
	 * Registers the new instance under its ordinal, so a second construction with the same ordinal
	 * replaces the entry from_int returns; an ordinal outside 0 to 24 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected FieldType(int value)
	{
		__value = value;
		__array[__value] = this;
	}

	private int __value;
	/**
	 * Must equal the number of constants, since from_int checks ordinals against it and the lookup
	 * array is sized from it.
	 */
	private static int __size = 25;
	/**
	 * Must stay above the constants: static initializers run in textual order, so without the
	 * array already in place the first constructor would throw NullPointerException during class
	 * loading.
	 */
	private static FieldType[] __array = new FieldType[__size];

	/**
	 * Each int is the ordinal of the instance declared on the next line, so switch statements can
	 * use the ints while other code compares instances by reference; the order must match the name
	 * list in FieldTypeHelper.
	 */
	public static final int _commandField = 0;
	public static final FieldType commandField = new FieldType(_commandField);
	public static final int _stringField = 1;
	public static final FieldType stringField = new FieldType(_stringField);
	public static final int _labelField = 2;
	public static final FieldType labelField = new FieldType(_labelField);
	public static final int _valueLabelField = 3;
	public static final FieldType valueLabelField = new FieldType(_valueLabelField);
	public static final int _integerField = 4;
	public static final FieldType integerField = new FieldType(_integerField);
	public static final int _floatField = 5;
	public static final FieldType floatField = new FieldType(_floatField);
	public static final int _booleanField = 6;
	public static final FieldType booleanField = new FieldType(_booleanField);
	public static final int _datetimeField = 7;
	public static final FieldType datetimeField = new FieldType(_datetimeField);
	public static final int _dateField = 8;
	public static final FieldType dateField = new FieldType(_dateField);
	public static final int _timeField = 9;
	public static final FieldType timeField = new FieldType(_timeField);
	public static final int _staticListField = 10;
	public static final FieldType staticListField = new FieldType(_staticListField);
	public static final int _dynamicListField = 11;
	public static final FieldType dynamicListField = new FieldType(_dynamicListField);
	public static final int _editableStaticListField = 12;
	public static final FieldType editableStaticListField = new FieldType(_editableStaticListField);
	public static final int _editableDynamicListField = 13;
	public static final FieldType editableDynamicListField = new FieldType(_editableDynamicListField);
	public static final int _referenceField = 14;
	public static final FieldType referenceField = new FieldType(_referenceField);
	public static final int _imageField = 15;
	public static final FieldType imageField = new FieldType(_imageField);
	public static final int _styledTextField = 16;
	public static final FieldType styledTextField = new FieldType(_styledTextField);
	public static final int _phoneNumberField = 17;
	public static final FieldType phoneNumberField = new FieldType(_phoneNumberField);
	public static final int _attachmentField = 18;
	public static final FieldType attachmentField = new FieldType(_attachmentField);
	public static final int _hyperlinkField = 19;
	public static final FieldType hyperlinkField = new FieldType(_hyperlinkField);
	public static final int _valueHyperlinkField = 20;
	public static final FieldType valueHyperlinkField = new FieldType(_valueHyperlinkField);
	public static final int _audioField = 21;
	public static final FieldType audioField = new FieldType(_audioField);
	public static final int _commandHyperlinkField = 22;
	public static final FieldType commandHyperlinkField = new FieldType(_commandHyperlinkField);
	public static final int _timeIntervalField = 23;
	public static final FieldType timeIntervalField = new FieldType(_timeIntervalField);
	public static final int _timerField = 24;
	public static final FieldType timerField = new FieldType(_timerField);

}
