/*
 * Wraps one GenericComponent in a mutable Streamable holder: _read replaces value with a freshly
 * decoded instance, _write encodes the current value, and _type returns the shared struct
 * TypeCode, all by delegating to GenericComponentHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class GenericComponentHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.GenericComponent value = null;

  public GenericComponentHolder ()
  {
  }

  public GenericComponentHolder (nl.ixrivik.xcc.corba.CSI.GenericComponent initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.GenericComponentHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.GenericComponentHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.GenericComponentHelper.type ();
  }

}
