/*
 * Pairs a name and a value string with an array of NamedValue properties; the no-argument
 * constructor leaves all three fields null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class Match implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;
  public nl.ixrivik.xcc.corba.CSI.NamedValue properties[] = null;

  public Match ()
  {
  } // ctor

  public Match (String _name, String _value, nl.ixrivik.xcc.corba.CSI.NamedValue[] _properties)
  {
    name = _name;
    value = _value;
    properties = _properties;
  } // ctor

} // class Match
