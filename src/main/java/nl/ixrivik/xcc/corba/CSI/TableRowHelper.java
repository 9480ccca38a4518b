/*
 * Marshals the TableRow struct: an id encoded by FieldIdHelper followed by rows as a StringSeq.
 * read and write handle the fields in that order, and the member list in type() lists them the
 * same way. type() builds the struct type code lazily with a double-checked lock and caches it. A
 * re-entrant call during the build gets a recursive type code.
 */
package nl.ixrivik.xcc.corba.CSI;

abstract public class TableRowHelper
{
	private static String _id = "IDL:CSI/TableRow:1.0";

	public static void insert(org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.TableRow that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static nl.ixrivik.xcc.corba.CSI.TableRow extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * This flag is true only during the build in type() and is reset once the struct type code has
	 * been stored.
	 */
	private static boolean __active = false;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					// There are two members, in wire order: id, then rows. Adding a field means
					// changing this count, the member list, read and write together.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.FieldIdHelper.type();
					_members0[0] = new org.omg.CORBA.StructMember("id", _tcOf_members0, null);
					_tcOf_members0 = nl.ixrivik.xcc.corba.CSI.StringSeqHelper.type();
					_members0[1] = new org.omg.CORBA.StructMember("rows", _tcOf_members0, null);
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(TableRowHelper.id(), "TableRow", _members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static nl.ixrivik.xcc.corba.CSI.TableRow read(org.omg.CORBA.portable.InputStream istream)
	{
		nl.ixrivik.xcc.corba.CSI.TableRow value = new nl.ixrivik.xcc.corba.CSI.TableRow();
		// If id were read after rows, every later byte would be taken for the wrong field.
		value.id = nl.ixrivik.xcc.corba.CSI.FieldIdHelper.read(istream);
		value.rows = nl.ixrivik.xcc.corba.CSI.StringSeqHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.TableRow value)
	{
		// If rows is null, StringSeqHelper.write throws NullPointerException after id is already
		// on the stream, so the stream is left holding part of a row.
		nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(ostream, value.id);
		nl.ixrivik.xcc.corba.CSI.StringSeqHelper.write(ostream, value.rows);
	}
}
