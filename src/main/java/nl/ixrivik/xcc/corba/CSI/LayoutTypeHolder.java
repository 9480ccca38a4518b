/*
 * Wraps a single LayoutType in a Streamable holder whose _read, _write and _type all defer to
 * LayoutTypeHelper, so the enum constant is replaced on read and encoded as is on write.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class LayoutTypeHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.LayoutType value = null;

  public LayoutTypeHolder ()
  {
  }

  public LayoutTypeHolder (nl.ixrivik.xcc.corba.CSI.LayoutType initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.LayoutTypeHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.LayoutTypeHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.LayoutTypeHelper.type ();
  }

}
