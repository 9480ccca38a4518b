/*
 * Public data struct describing a binary item by name, content type and size, together with a
 * BinaryReader reference; every field defaults to null or zero.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class BinaryValue
	implements org.omg.CORBA.portable.IDLEntity
{
	public String name = null;
	public String contentType = null;
	public int size = (int)0;
	public nl.ixrivik.xcc.corba.CSI.BinaryReader reader = null;

	public BinaryValue ()
	{
	}

	public BinaryValue (
		final String _name,
		final String _contentType,
		final int _size,
		final nl.ixrivik.xcc.corba.CSI.BinaryReader _reader
		)
	{
		name = _name;
		contentType = _contentType;
		size = _size;
		reader = _reader;
	}
}
