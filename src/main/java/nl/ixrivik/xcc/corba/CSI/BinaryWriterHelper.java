/*
 * Moves BinaryWriter object references between Java and CORBA form. write places a reference on an
 * output stream, read takes one back and narrows it, and insert and extract send an Any through
 * those calls. The interface TypeCode is created on the first type() call and reused after that.
 * narrow checks the repository id with _is_a and unchecked_narrow does not; both wrap a foreign
 * reference's delegate in a new _BinaryWriterStub.
 */
package nl.ixrivik.xcc.corba.CSI;

public abstract class BinaryWriterHelper
{
	private static String  _id = "IDL:CSI/BinaryWriter:1.0";

	public static void insert(org.omg.CORBA.Any any, nl.ixrivik.xcc.corba.CSI.BinaryWriter s)
	{
		// Marshalling into a temporary stream and reading it back leaves the Any holding the
		// encoded reference under the BinaryWriter TypeCode.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out,s);
		any.read_value(out.create_input_stream(),type());
	}

	public static nl.ixrivik.xcc.corba.CSI.BinaryWriter extract(final org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	synchronized public static org.omg.CORBA.TypeCode	type()
	{
		if (_tc == null)
		{
			// The TypeCode is created only while _tc is null and under the class lock, so every
			// caller shares one instance.
			_tc = org.omg.CORBA.ORB.init().create_interface_tc( id(), "BinaryWriter" );
		}
		return _tc;
	}
	public static String	id()
	{
		return _id;
	}
	public static nl.ixrivik.xcc.corba.CSI.BinaryWriter read(final org.omg.CORBA.portable.InputStream _is)
	{
		// The stub class tells read_Object which proxy to build; narrow returns that proxy as-is
		// because it already is a BinaryWriter.
		return narrow(_is.read_Object(_BinaryWriterStub.class));
	}
	public static void write(final org.omg.CORBA.portable.OutputStream _os, final nl.ixrivik.xcc.corba.CSI.BinaryWriter s)
	{
		_os.write_Object(s);
	}
	public static nl.ixrivik.xcc.corba.CSI.BinaryWriter narrow(org.omg.CORBA.Object obj)
	{
		if( obj == null )
			return null;
		else if( obj instanceof nl.ixrivik.xcc.corba.CSI.BinaryWriter )
			return (nl.ixrivik.xcc.corba.CSI.BinaryWriter)obj;
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else
		{
			// The new stub shares obj's delegate, so calls through it reach the same object as
			// obj.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_BinaryWriterStub stub = new _BinaryWriterStub();
			stub._set_delegate(delegate);
			return (nl.ixrivik.xcc.corba.CSI.BinaryWriter)stub;
		}
	}
	public static nl.ixrivik.xcc.corba.CSI.BinaryWriter unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if( obj == null )
			return null;
		else if( obj instanceof nl.ixrivik.xcc.corba.CSI.BinaryWriter )
			return (nl.ixrivik.xcc.corba.CSI.BinaryWriter)obj;
		else {
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_BinaryWriterStub stub = new _BinaryWriterStub();
			stub._set_delegate(delegate);
			return (nl.ixrivik.xcc.corba.CSI.BinaryWriter)stub;
		}
	}
}
