/*
 * Marshals a column header struct made of a base field, a filter string, a sort order and a short
 * sort index, in that order. It describes the struct with a cached struct type code. read, write
 * and type() must list the members identically. The field and sort order parts, including their
 * type codes, are handed to their own helpers.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//* Contains the Column header information for a field in a table.
//
abstract public class TableColumnHeaderHelper
{
    private static String  _id = "IDL:CSI/TableColumnHeader:1.0";

    public static void insert (org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.TableColumnHeader that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static nl.ixrivik.xcc.corba.CSI.TableColumnHeader extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * True only while type() is building the code; a re-entrant call during that time gets a
     * recursive placeholder keyed by the id.
     */
    private static boolean __active = false;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        // Double-checked: the outer test skips locking once the code is cached, and the inner one
        // stops a second builder after it has waited on TypeCode.class.
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // The first member's type code comes from the field helper, so building this
                    // code calls into that helper before this code is cached.
                    _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.FieldHelper.type ();
                    _members0[0] = new org.omg.CORBA.StructMember (
                            "baseFieldFields",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _members0[1] = new org.omg.CORBA.StructMember (
                            "filter",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.SortTypeHelper.type ();
                    _members0[2] = new org.omg.CORBA.StructMember (
                            "sortType",
                            _tcOf_members0,
                            null);
                    // sortIndex is a 16-bit signed short on the wire, matching read_short and
                    // write_short below.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
                    _members0[3] = new org.omg.CORBA.StructMember (
                            "sortIndex",
                            _tcOf_members0,
                            null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (nl.ixrivik.xcc.corba.CSI.TableColumnHeaderHelper.id (), "TableColumnHeader", _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static nl.ixrivik.xcc.corba.CSI.TableColumnHeader read (org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.xcc.corba.CSI.TableColumnHeader value = new nl.ixrivik.xcc.corba.CSI.TableColumnHeader ();
        // Members are read in the same order write emits them, starting with the nested field
        // decoded by its helper.
        value.baseFieldFields = nl.ixrivik.xcc.corba.CSI.FieldHelper.read (istream);
        value.filter = istream.read_string ();
        value.sortType = nl.ixrivik.xcc.corba.CSI.SortTypeHelper.read (istream);
        value.sortIndex = istream.read_short ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.TableColumnHeader value)
    {
        nl.ixrivik.xcc.corba.CSI.FieldHelper.write (ostream, value.baseFieldFields);
        ostream.write_string (value.filter);
        // The sort order is written through its helper rather than as a raw integer, matching the
        // helper-based read above.
        nl.ixrivik.xcc.corba.CSI.SortTypeHelper.write (ostream, value.sortType);
        ostream.write_short (value.sortIndex);
    }

}
