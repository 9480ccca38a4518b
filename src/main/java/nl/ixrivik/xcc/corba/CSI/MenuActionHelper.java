/*
 * Marshals the recursive MenuAction struct: write sends name, the property list, actionId, a
 * submenu count and then each submenu entry, and read rebuilds an instance in exactly that order,
 * recursing into every entry. type lazily builds one cached four-member struct TypeCode that
 * refers back to itself for subMenu, and insert and extract route Any values through the same read
 * and write.
 */
package nl.ixrivik.xcc.corba.CSI;

public abstract class MenuActionHelper
{
  private static String  _id = "IDL:CSI/MenuAction:1.0";

  /**
   * Encodes into a temporary stream and has the Any read the bytes back under this TypeCode.
   */
  public static void insert (org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.MenuAction that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static nl.ixrivik.xcc.corba.CSI.MenuAction extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  public static synchronized org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A call arriving while construction is under way receives a recursive TypeCode for _id
          // rather than starting the build again.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Bound 0 makes the string unbounded.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "name",
            _tcOf_members0,
            null);
          _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.NamedValueHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          // properties is typed as an unbounded NamedValue sequence wrapped in the NamedValueSeq
          // alias and then in a PropertySeq alias; aliases do not change the encoding, which is
          // why read and write can use NamedValueSeqHelper for it.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.id (), "NamedValueSeq", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (nl.ixrivik.xcc.corba.CSI.PropertySeqHelper.id (), "PropertySeq", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "properties",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "actionId",
            _tcOf_members0,
            null);
          // subMenu is an unbounded sequence of this same struct, referenced through a recursive
          // TypeCode.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "subMenu",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (nl.ixrivik.xcc.corba.CSI.MenuActionHelper.id (), "MenuAction", _members0);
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

  public static nl.ixrivik.xcc.corba.CSI.MenuAction read (org.omg.CORBA.portable.InputStream istream)
  {
    nl.ixrivik.xcc.corba.CSI.MenuAction value = new nl.ixrivik.xcc.corba.CSI.MenuAction ();
    value.name = istream.read_string ();
    value.properties = nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.read (istream);
    value.actionId = istream.read_string ();
    // The count read here sizes the submenu array; zero gives an empty array and ends the
    // recursion for that entry.
    int _len0 = istream.read_long ();
    value.subMenu = new nl.ixrivik.xcc.corba.CSI.MenuAction[_len0];
    for (int _o1 = 0;_o1 < value.subMenu.length; ++_o1)
      value.subMenu[_o1] = nl.ixrivik.xcc.corba.CSI.MenuActionHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.MenuAction value)
  {
    ostream.write_string (value.name);
    nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.write (ostream, value.properties);
    ostream.write_string (value.actionId);
    // subMenu must be non-null because its length is read; a leaf entry writes count 0 and nothing
    // after it.
    ostream.write_long (value.subMenu.length);
    for (int _i0 = 0;_i0 < value.subMenu.length; ++_i0)
      nl.ixrivik.xcc.corba.CSI.MenuActionHelper.write (ostream, value.subMenu[_i0]);
  }

}
