package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "BinaryHyperlinkWriter"
 */
public final class BinaryHyperlinkWriterHolder
		implements org.omg.CORBA.portable.Streamable {
	/**
	 *	internal BinaryHyperlinkWriter value
	 */
	public nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriter value = null;

	/**
	 *	default constructor
	 */
	public BinaryHyperlinkWriterHolder() {

	}

	/**
	 *	constructor with given BinaryHyperlinkWriter
	 *	@param initialValue the initial value
	 */
	public BinaryHyperlinkWriterHolder(nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriter initialValue) {
		// Holders carry out and inout parameters. value stays null until it is set or read from a
		// stream.
		value = initialValue;

	}

	/**
	 *	Read BinaryHyperlinkWriter from a marshalled stream
	 *	@param istream the input stream
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream) {
		// Replaces value with what the helper reads, so the holder and the helper share one wire
		// layout.
		value = nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriterHelper.read(istream);
	}

	/**
	 *	Write BinaryHyperlinkWriter into a marshalled stream
	 *	@param ostream the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		// The holder does no null check of its own; writing a null value is left to the helper.
		nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriterHelper.write(ostream,value);
	}

	/**
	 *	Get the BinaryHyperlinkWriter's type
	 *	@return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type() {
		return nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriterHelper.type();
	}

}
