/*
 * Wraps a single MenuAction, and with it any nested submenu tree, in a Streamable holder;
 * decoding, encoding and TypeCode lookup are all delegated to MenuActionHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class MenuActionHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.MenuAction value = null;

  public MenuActionHolder ()
  {
  }

  public MenuActionHolder (nl.ixrivik.xcc.corba.CSI.MenuAction initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.MenuActionHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.MenuActionHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.MenuActionHelper.type ();
  }

}
