package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "BinaryHyperlinkWriter"
 */
public final class BinaryHyperlinkWriter
		implements org.omg.CORBA.portable.IDLEntity {
	/**
	 *	Generated from member writer
	 */
	public nl.ixrivik.xcc.corba.CSI.BinaryWriter	writer = null;

	/**
	 *	Generated from member url
	 */
	public java.lang.String	url = null;

	/**
	 *	Generated default constructor
	 */
	public BinaryHyperlinkWriter() {
	}

	/**
	 *	Generated constructor
	 *	@param writer writer of this instance
	 *	@param url url of this instance
	 */
	public BinaryHyperlinkWriter(
			nl.ixrivik.xcc.corba.CSI.BinaryWriter	_writer,
			java.lang.String	_url) {
		// References are stored as given, so the caller and this struct share writer.
		writer = _writer;
		url = _url;
	}
}
