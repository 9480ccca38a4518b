/*
 * Wraps a CORBA BinaryValue, exposing its name, content type and size directly and its content as
 * an InputStream over the value's reader.
 */
package nl.ixrivik.xcc.csi.corba;

import java.io.InputStream;

import nl.ixrivik.xcc.corba.CSI.BinaryValue;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;

public final class CorbaUIBinaryValue implements UIBinaryValue
{

	private BinaryValue value;

	private BinaryInputStream inputStream;

	public CorbaUIBinaryValue(BinaryValue value)
	{
		this.value = value;
	}

	public String getName()
	{
		return value.name;
	}

	public String getContentType()
	{
		return value.contentType;
	}

	public InputStream getValue()
	{
		// The stream is created on the first call, and every later call returns that same instance
		// rather than a new stream.
		if (inputStream == null)
			inputStream = new BinaryInputStream(value.reader);

		return inputStream;
	}

	public int getSize()
	{
		// This is the size reported by the record, independent of how much the stream has read.
		return value.size;
	}

	public String toString()
	{
		return getClass().getName() + "[name = " + getName() + ", content type = "
				+ getContentType() + "]";
	}
}
