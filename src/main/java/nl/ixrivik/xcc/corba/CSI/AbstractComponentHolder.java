package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "AbstractComponent"
 */
public final class AbstractComponentHolder
		implements org.omg.CORBA.portable.Streamable {
	/**
	 *	internal AbstractComponent value
	 */
	public nl.ixrivik.xcc.corba.CSI.AbstractComponent value = null;

	/**
	 *	default constructor
	 */
	public AbstractComponentHolder() {

	}

	/**
	 *	constructor with given AbstractComponent
	 *	@param initialValue the initial value
	 */
	public AbstractComponentHolder(nl.ixrivik.xcc.corba.CSI.AbstractComponent initialValue) {
		// Holders carry out and inout parameters; value stays null until it is set or read.
		value = initialValue;

	}

	/**
	 *	Read AbstractComponent from a marshalled stream
	 *	@param istream the input stream
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream) {
		// Replaces value with a new instance from the helper; the previous object is left
		// unchanged.
		value = nl.ixrivik.xcc.corba.CSI.AbstractComponentHelper.read(istream);
	}

	/**
	 *	Write AbstractComponent into a marshalled stream
	 *	@param ostream the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		// Writes through the helper, so the holder and the helper always use one wire layout.
		nl.ixrivik.xcc.corba.CSI.AbstractComponentHelper.write(ostream,value);
	}

	/**
	 *	Get the AbstractComponent's type
	 *	@return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type() {
		// Returns the shared cached TypeCode from the helper.
		return nl.ixrivik.xcc.corba.CSI.AbstractComponentHelper.type();
	}

}
