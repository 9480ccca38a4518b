/*
 * Keeps one NamedValue in a Streamable holder: _read replaces it with the pair NamedValueHelper
 * decodes, _write encodes the current pair through that helper, and _type returns its struct
 * TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class NamedValueHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.NamedValue value = null;

  public NamedValueHolder ()
  {
  }

  public NamedValueHolder (nl.ixrivik.xcc.corba.CSI.NamedValue initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.NamedValueHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.NamedValueHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.NamedValueHelper.type ();
  }

}
