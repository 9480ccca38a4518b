package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "ApplicationSettings"
 */
public final class ApplicationSettingsHolder
		implements org.omg.CORBA.portable.Streamable {
	/**
	 *	internal ApplicationSettings value
	 */
	public nl.ixrivik.xcc.corba.CSI.ApplicationSettings value = null;

	/**
	 *	default constructor
	 */
	public ApplicationSettingsHolder() {

	}

	/**
	 *	constructor with given ApplicationSettings
	 *	@param initialValue the initial value
	 */
	public ApplicationSettingsHolder(nl.ixrivik.xcc.corba.CSI.ApplicationSettings initialValue) {
		// Holders carry out and inout parameters. value stays null until it is set or read from a
		// stream.
		value = initialValue;

	}

	/**
	 *	Read ApplicationSettings from a marshalled stream
	 *	@param istream the input stream
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream) {
		// Replaces value with what the helper reads, so the holder and the helper share one wire
		// layout.
		value = nl.ixrivik.xcc.corba.CSI.ApplicationSettingsHelper.read(istream);
	}

	/**
	 *	Write ApplicationSettings into a marshalled stream
	 *	@param ostream the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		// The holder does no null check of its own; writing a null value is left to the helper.
		nl.ixrivik.xcc.corba.CSI.ApplicationSettingsHelper.write(ostream,value);
	}

	/**
	 *	Get the ApplicationSettings's type
	 *	@return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type() {
		return nl.ixrivik.xcc.corba.CSI.ApplicationSettingsHelper.type();
	}

}
