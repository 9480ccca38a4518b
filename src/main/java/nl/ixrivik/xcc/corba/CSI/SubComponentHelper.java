/*
 * Encodes and decodes the four-way component union: a ComponentType discriminator goes first, then
 * the one branch it selects. type() builds a union type code whose members pair each discriminator
 * value with that branch's own type code, taken from the group, field, table and column header
 * helpers. read dispatches on the discriminator's integer value to the matching helper and setter,
 * and write does the reverse through the union's accessors. The cached type code is static and
 * shared.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//* A Union of possible subcomponents.
//
abstract public class SubComponentHelper
{
    private static String  _id = "IDL:CSI/SubComponent:1.0";

    public static void insert (org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.SubComponent that)
    {
        // The union is marshalled to a new stream and read back into the Any under the union type
        // code.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static nl.ixrivik.xcc.corba.CSI.SubComponent extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * The method lock makes concurrent first callers build and cache the code one at a time; later
     * calls return the cached value.
     */
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.TypeCode _disTypeCode = nl.ixrivik.xcc.corba.CSI.ComponentTypeHelper.type ();
            org.omg.CORBA.UnionMember[] _members0 = new org.omg.CORBA.UnionMember [4];
            // Each member label is an Any holding the discriminator constant for that branch, so
            // the type code records which value selects which member.
            org.omg.CORBA.Any _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            nl.ixrivik.xcc.corba.CSI.ComponentTypeHelper.insert (_anyOf_members0, nl.ixrivik.xcc.corba.CSI.ComponentType.GroupComponentType);
            org.omg.CORBA.TypeCode _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.GroupHelper.type ();
            _members0[0] = new org.omg.CORBA.UnionMember (
                    "group",
                    _anyOf_members0,
                    _tcOf_members0,
                    null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            nl.ixrivik.xcc.corba.CSI.ComponentTypeHelper.insert (_anyOf_members0, nl.ixrivik.xcc.corba.CSI.ComponentType.FieldComponentType);
            _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.FieldHelper.type ();
            _members0[1] = new org.omg.CORBA.UnionMember (
                    "field",
                    _anyOf_members0,
                    _tcOf_members0,
                    null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            nl.ixrivik.xcc.corba.CSI.ComponentTypeHelper.insert (_anyOf_members0, nl.ixrivik.xcc.corba.CSI.ComponentType.TableComponentType);
            _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.TableHelper.type ();
            _members0[2] = new org.omg.CORBA.UnionMember (
                    "table",
                    _anyOf_members0,
                    _tcOf_members0,
                    null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            nl.ixrivik.xcc.corba.CSI.ComponentTypeHelper.insert (_anyOf_members0, nl.ixrivik.xcc.corba.CSI.ComponentType.TableColumnComponentType);
            _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.TableColumnHeaderHelper.type ();
            _members0[3] = new org.omg.CORBA.UnionMember (
                    "tableColumnHeader",
                    _anyOf_members0,
                    _tcOf_members0,
                    null);
            // Member order and labels here must agree with the cases in read and write.
            __typeCode = org.omg.CORBA.ORB.init ().create_union_tc (nl.ixrivik.xcc.corba.CSI.SubComponentHelper.id (), "SubComponent", _disTypeCode, _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static nl.ixrivik.xcc.corba.CSI.SubComponent read (org.omg.CORBA.portable.InputStream istream)
    {
        nl.ixrivik.xcc.corba.CSI.SubComponent new_one = new nl.ixrivik.xcc.corba.CSI.SubComponent ();
        // The discriminator comes before the branch data on the wire, so it must be read first to
        // know which helper decodes the rest.
        nl.ixrivik.xcc.corba.CSI.ComponentType disc = null;
        disc = nl.ixrivik.xcc.corba.CSI.ComponentTypeHelper.read (istream);
        // Discriminator values: 0 group, 1 field, 2 table, 3 table column header.
        switch (disc.value ())
        {
            case 0:
            {
                nl.ixrivik.xcc.corba.CSI.Group _group = null;
                _group = nl.ixrivik.xcc.corba.CSI.GroupHelper.read (istream);
                // The one-argument setter assigns the matching discriminator, so the decoded union
                // reports the same kind it was read with.
                new_one.group (_group);
                break;
            }
            case 1:
            {
                nl.ixrivik.xcc.corba.CSI.Field _field = null;
                _field = nl.ixrivik.xcc.corba.CSI.FieldHelper.read (istream);
                new_one.field (_field);
                break;
            }
            case 2:
            {
                nl.ixrivik.xcc.corba.CSI.Table _table = null;
                _table = nl.ixrivik.xcc.corba.CSI.TableHelper.read (istream);
                new_one.table (_table);
                break;
            }
            case 3:
            {
                nl.ixrivik.xcc.corba.CSI.TableColumnHeader _tableColumnHeader = null;
                _tableColumnHeader = nl.ixrivik.xcc.corba.CSI.TableColumnHeaderHelper.read (istream);
                new_one.tableColumnHeader (_tableColumnHeader);
                break;
            }
        }
        // If no case matches, no setter runs and the returned union stays uninitialized, so its
        // accessors throw BAD_OPERATION.
        return new_one;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.SubComponent value)
    {
        // discriminator() throws BAD_OPERATION for a union that was never set, so writing an empty
        // union fails before anything is emitted.
        nl.ixrivik.xcc.corba.CSI.ComponentTypeHelper.write (ostream, value.discriminator ());
        switch (value.discriminator ().value ())
        {
            case 0:
                // group() checks the discriminator again, so the branch written always matches the
                // discriminator just emitted.
                nl.ixrivik.xcc.corba.CSI.GroupHelper.write (ostream, value.group ());
                break;
            case 1:
                nl.ixrivik.xcc.corba.CSI.FieldHelper.write (ostream, value.field ());
                break;
            case 2:
                nl.ixrivik.xcc.corba.CSI.TableHelper.write (ostream, value.table ());
                break;
            case 3:
                nl.ixrivik.xcc.corba.CSI.TableColumnHeaderHelper.write (ostream, value.tableColumnHeader ());
                break;
        }
    }

}
