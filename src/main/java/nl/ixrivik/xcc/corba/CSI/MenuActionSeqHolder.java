/*
 * Holds an array of MenuAction for streaming: _read installs the array MenuActionSeqHelper
 * decodes, _write sends the current array through the same helper, and _type returns that helper's
 * sequence TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class MenuActionSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.MenuAction value[] = null;

  public MenuActionSeqHolder ()
  {
  }

  public MenuActionSeqHolder (nl.ixrivik.xcc.corba.CSI.MenuAction[] initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.MenuActionSeqHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.MenuActionSeqHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.MenuActionSeqHelper.type ();
  }

}
