/*
 * Marshals the recursive GenericComponent struct for CORBA. write emits the base component, the
 * sub-component, a child count and then each child, and read consumes them in that same order,
 * recursing for every child. type lazily builds one cached struct TypeCode whose children member
 * refers back to the struct itself, and insert and extract move values through an Any using the
 * same read and write routines.
 */
package nl.ixrivik.xcc.corba.CSI;

public abstract class GenericComponentHelper
{
  private static String  _id = "IDL:CSI/GenericComponent:1.0";

  /**
   * Serializes into a scratch stream obtained from the Any, then has the Any load those bytes back
   * under this TypeCode, so the Any ends up holding the encoded form.
   */
  public static void insert (org.omg.CORBA.Any a, nl.ixrivik.xcc.corba.CSI.GenericComponent that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Decodes straight from the Any's stream; the Any's TypeCode is not compared with type() first.
   */
  public static nl.ixrivik.xcc.corba.CSI.GenericComponent extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set only while the TypeCode is being built, so a nested call to type() during construction can
   * be recognised.
   */
  private static boolean __active = false;
  public static synchronized org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A re-entrant call made during construction gets a recursive placeholder keyed by the
          // repository id instead of recursing without end.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.AbstractComponentHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "baseComponent",
            _tcOf_members0,
            null);
          _tcOf_members0 = nl.ixrivik.xcc.corba.CSI.SubComponentHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "subComponent",
            _tcOf_members0,
            null);
          // children is an unbounded sequence (bound 0) of this same struct, expressed through a
          // recursive TypeCode on _id.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "children",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (nl.ixrivik.xcc.corba.CSI.GenericComponentHelper.id (), "GenericComponent", _members0);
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

  public static nl.ixrivik.xcc.corba.CSI.GenericComponent read (org.omg.CORBA.portable.InputStream istream)
  {
    nl.ixrivik.xcc.corba.CSI.GenericComponent value = new nl.ixrivik.xcc.corba.CSI.GenericComponent ();
    value.baseComponent = nl.ixrivik.xcc.corba.CSI.AbstractComponentHelper.read (istream);
    value.subComponent = nl.ixrivik.xcc.corba.CSI.SubComponentHelper.read (istream);
    // The element count comes before the children; a negative count makes the array allocation
    // throw NegativeArraySizeException.
    int _len0 = istream.read_long ();
    value.children = new nl.ixrivik.xcc.corba.CSI.GenericComponent[_len0];
    for (int _o1 = 0;_o1 < value.children.length; ++_o1)
      value.children[_o1] = nl.ixrivik.xcc.corba.CSI.GenericComponentHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, nl.ixrivik.xcc.corba.CSI.GenericComponent value)
  {
    nl.ixrivik.xcc.corba.CSI.AbstractComponentHelper.write (ostream, value.baseComponent);
    nl.ixrivik.xcc.corba.CSI.SubComponentHelper.write (ostream, value.subComponent);
    // children must be non-null because its length is read; for example a node with two leaf
    // children writes 2, then each child's base, sub-component and a count of 0.
    ostream.write_long (value.children.length);
    for (int _i0 = 0;_i0 < value.children.length; ++_i0)
      nl.ixrivik.xcc.corba.CSI.GenericComponentHelper.write (ostream, value.children[_i0]);
  }

}
