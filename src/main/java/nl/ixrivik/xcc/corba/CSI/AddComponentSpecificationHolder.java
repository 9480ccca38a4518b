package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "AddComponentSpecification"
 */
public final class AddComponentSpecificationHolder
		implements org.omg.CORBA.portable.Streamable {
	/**
	 *	internal AddComponentSpecification value
	 */
	public nl.ixrivik.xcc.corba.CSI.AddComponentSpecification value = null;

	/**
	 *	default constructor
	 */
	public AddComponentSpecificationHolder() {

	}

	/**
	 *	constructor with given AddComponentSpecification
	 *	@param initialValue the initial value
	 */
	public AddComponentSpecificationHolder(nl.ixrivik.xcc.corba.CSI.AddComponentSpecification initialValue) {
		// Holders carry out and inout parameters. value stays null until it is set or read from a
		// stream.
		value = initialValue;

	}

	/**
	 *	Read AddComponentSpecification from a marshalled stream
	 *	@param istream the input stream
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream) {
		// Replaces value with what the helper reads, so the holder and the helper share one wire
		// layout.
		value = nl.ixrivik.xcc.corba.CSI.AddComponentSpecificationHelper.read(istream);
	}

	/**
	 *	Write AddComponentSpecification into a marshalled stream
	 *	@param ostream the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		// Writing a null value depends on the helper, since the holder does no check of its own.
		nl.ixrivik.xcc.corba.CSI.AddComponentSpecificationHelper.write(ostream,value);
	}

	/**
	 *	Get the AddComponentSpecification's type
	 *	@return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type() {
		// The type always comes from the helper, in step with _read and _write.
		return nl.ixrivik.xcc.corba.CSI.AddComponentSpecificationHelper.type();
	}

}
