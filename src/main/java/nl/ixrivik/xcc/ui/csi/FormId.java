package nl.ixrivik.xcc.ui.csi;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.PropertiesString;

/**
 * <p>The class is build on top of the {@link ParameterizedId} and adds functionality to conveniently work
 * with form identifiers.</p>
 */
public class FormId extends ParameterizedId {
	/**
	 * <p>
	 * Creates an identifier.
	 * </p>
	 */
	public FormId() {
		super();
	} // End of FormId

	/**
	 * <p>
	 * Creates an Identifier to a form holding a String with an object reference.
	 * </p>
	 * 
	 * @param formId - The String identifier of the form to which this Id serves as reference.
	 */
	public FormId( final String formId ) {
		super(formId);
	} // End of FormId

	/**
	 * <p>Constructs a {@link FormId} with the properties defined by the specified strings, using
	 * 		{@link #addObjectParameter(String, String)} to define the parameter..</p>
	 * 
	 * @param aFormId - the id of the form that is referred to.
	 * @param aObjectType - the meta class for which to retrieve an object.
	 * @param anOid - the id of the object for which the data is requested.
	 */
	public FormId(  final String aFormId, final String aObjectType, final String anOid) {
		this();
		// Id first, then the object parameter, the same steps as the static format.
		setId(aFormId);
		addObjectParameter(aObjectType, anOid);
	} // End of FormId

	/**
	 * <p>
	 * Returns the String representation of this Identifier.
	 * </p>
	 * 
	 * @return The String representation of this Identifier.
	 */
	public String getFormId() {
		return super.format();
	} // End of getFormId

	/**
	 * <p>Adds a property with an object reference in the specified metaclass, with the specified <i>oid</i>.</p>
	 * <p>The properties's name will be equal to the <i>metaclass</i> property.</p>
	 * 
	 * @param metaclass - The metaclass of the object.
	 * @param oid - The oid of the object itself.
	 * @see #objectParameterValue(String, String) to get the value of the property.
	 * @see #addProperty(String, String) to see how the property is added.
	 */
	public void addObjectParameter(  final String metaclass, final String oid){
		// The metaclass doubles as the property key, so Phone and abc give Phone = *Phone:abc.
		addObjectParameter( metaclass, metaclass, oid);
	} // End of addObjectParameter
	/**
	 * <p>Adds a property with an object reference in the specified metaclass, with the specified <i>oid</i>.</p>
	 * 
	 * @param key - the key to put this property in the {@link PropertiesString} and to find it back.
	 * @param metaclass - The metaclass of the object.
	 * @param oid - The oid of the object itself.
	 * @see #objectParameterValue(String, String) to get the value of the property.
	 * @see #addProperty(String, String) to see how the property is added.
	 */
	public void addObjectParameter( final String key, final String metaclass, final String oid){
		addProperty(key, objectParameterValue(metaclass, oid) );
	} // End of addObjectParameter

	/**
	 * <p>Formats the given <i>aFormType</i>, extended with the object type and oid specified.</p>
	 * 
	 * @param aFormType - the type of the form that is referred to.
	 * @param aObjectType - the meta class for which to retrieve an object.
	 * @param anOid - the id of the object for which the data is requested.
	 * @return the string representation of this object, as would return {@link getFormId()}.
	 */
	public static String format(  final String aFormType, final String aObjectType, final String anOid) {
		FormId tempFormId = new FormId();
		tempFormId.setId(aFormType);
		tempFormId.addObjectParameter(aObjectType, anOid);
		return tempFormId.format();
	} // End of format

	/**
	 * <p>Formats the given <i>aObjectType</i>, extended with the object type and oid specified
	 * 		as the type of the form that is referred to.</p>
	 * 
	 * @param aObjectType - the meta class for which to retrieve an object.
	 * @param anOid - the id of the object for which the data is requested.
	 * @return the string representation of this object, as would return {@link getFormId()}.
	 */
	public static String format(  final String aObjectType, final String anOid) {
		return format( aObjectType, aObjectType, anOid);
	} // End of format

	/**
	 * <p>
	 * Takes a String representation of an object parameter like *Phone:b2esb13ijn3 and splits it into String[2] of which
	 * String[0] represents the metaclass (here Phone) and String[1] represents the identifier of the object (here
	 * b2esb13ijn3).
	 * </p>
	 * 
	 * @param objRef - The Object Reference to get the parameters for.
	 * @return A String array of length = 2 which contains the Metaclass and Object Id of the ObjectReference provided, or
	 *         <i>null</i> when the objRef does not have 2 elements after splitting on ':' or does not start with '*'.
	 */
	public static final String[] parseObjectReference( final String objRef ) {
		// Splits on every ':'. An oid containing ':' therefore gives null, as in *Phone:x:y. An
		// empty oid also does, since *Phone: splits into a single part.
		String[] s = objRef.split(":");
		if ( s.length==2 && s[0].startsWith("*")) {
			return new String[] { s[0].substring(1), s[1] };
		} // End of if
		// .. the value is not well formatted 
		return null;
	} // End of parseObjectReference

	/**
	 * <p>
	 * Takes two Strings representing a metaclass and Object Id to construct a valid value for use in an ObjectReference. This
	 * method return "*" + metaclass + ":" + oid for given metaclass and oid.
	 * </p>
	 * @param metaclass - The metaclass of the object.
	 * @param oid the Object Id i.e. the key of this object.
	 * @return A String containing "*" + metaclass + ":" + oid.
	 */
	public static final String objectParameterValue(  final String metaclass,
																	  final String oid){
		// Inverse of parseObjectReference for oids without ':'. The char is concatenated as text
		// because the right operand is a String.
		return ('*' + metaclass + ":" + oid);
	} // End of objectParameterValue

	/**
	 * Return a valid Object Reference expressed as a String[2]. The start of this String[] is the metaclass and the end of
	 * this String[] the OID of this ObjectReference.
	 * 
	 * @return pair of Strings for the Object Reference of the current form.
	 */
	public String[] getObjectRef() {
		// Returns the first property, in property order, whose value parses as an object
		// reference, or null if none does.
		for (PropertiesString.Property p : getProperties()) {
			String[] s = parseObjectReference(p.value);
			if (s != null) { return s; }
		} // End of for ... 
		return null;
	} // End of getObjectRef

	public String[] getObjectRef(final String label) {
		String propertyValue = getProperty(label);
		// Null both when the label is absent and when its value is not a well-formed reference.
		return propertyValue == null ? null : parseObjectReference(propertyValue);
	} // End of getObjectRef

} // End of class FormId
