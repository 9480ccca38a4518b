/*
 * Holds one name string and one value string; both start null unless the two-argument constructor
 * sets them.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class NamedValue implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;

  public NamedValue ()
  {
  } // ctor

  public NamedValue (String _name, String _value)
  {
    name = _name;
    value = _value;
  } // ctor

} // class NamedValue
