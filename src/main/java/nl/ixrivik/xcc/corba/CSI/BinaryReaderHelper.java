/*
 * Converts BinaryReader object references to and from CORBA stream and Any form. write puts a
 * reference on an output stream, read takes one back and passes it through narrow, and insert and
 * extract send an Any through those two calls. type() builds the interface TypeCode once and
 * caches it. narrow and unchecked_narrow wrap a plain reference's delegate in a _BinaryReaderStub
 * so that calls reach the remote object.
 */
package nl.ixrivik.xcc.corba.CSI;

public abstract class BinaryReaderHelper
{
	private static String  _id = "IDL:CSI/BinaryReader:1.0";

	public static void insert(org.omg.CORBA.Any any, nl.ixrivik.xcc.corba.CSI.BinaryReader s)
	{
		// The reference is marshalled into a scratch stream and read back into the Any, so the Any
		// holds the encoded form tagged with the interface TypeCode.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out,s);
		any.read_value(out.create_input_stream(),type());
	}

	public static nl.ixrivik.xcc.corba.CSI.BinaryReader extract(final org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	synchronized public static org.omg.CORBA.TypeCode	type()
	{
		if (_tc == null)
		{
			// The TypeCode is built only while _tc is null and under the class lock, so concurrent
			// first callers all get the same instance.
			_tc = org.omg.CORBA.ORB.init().create_interface_tc( id(), "BinaryReader" );
		}
		return _tc;
	}
	public static String	id()
	{
		return _id;
	}
	public static nl.ixrivik.xcc.corba.CSI.BinaryReader read(final org.omg.CORBA.portable.InputStream _is)
	{
		// read_Object is given the stub class as the proxy type; narrow then returns that proxy
		// unchanged because it already implements BinaryReader.
		return narrow(_is.read_Object(_BinaryReaderStub.class));
	}
	public static void write(final org.omg.CORBA.portable.OutputStream _os, final nl.ixrivik.xcc.corba.CSI.BinaryReader s)
	{
		_os.write_Object(s);
	}
	public static nl.ixrivik.xcc.corba.CSI.BinaryReader narrow(org.omg.CORBA.Object obj)
	{
		if( obj == null )
			return null;
		else if( obj instanceof nl.ixrivik.xcc.corba.CSI.BinaryReader )
			return (nl.ixrivik.xcc.corba.CSI.BinaryReader)obj;
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_BinaryReaderStub stub = new _BinaryReaderStub();
			stub._set_delegate(delegate);
			return (nl.ixrivik.xcc.corba.CSI.BinaryReader)stub;
		}
	}
	public static nl.ixrivik.xcc.corba.CSI.BinaryReader unchecked_narrow(org.omg.CORBA.Object obj)
	{
		// Works like narrow but makes no _is_a query, so any reference that is not already a
		// BinaryReader is wrapped without a type check.
		if( obj == null )
			return null;
		else if( obj instanceof nl.ixrivik.xcc.corba.CSI.BinaryReader )
			return (nl.ixrivik.xcc.corba.CSI.BinaryReader)obj;
		else {
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_BinaryReaderStub stub = new _BinaryReaderStub();
			stub._set_delegate(delegate);
			return (nl.ixrivik.xcc.corba.CSI.BinaryReader)stub;
		}
	}
}
