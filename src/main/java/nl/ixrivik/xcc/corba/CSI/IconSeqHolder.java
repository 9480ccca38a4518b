/*
 * Holds an array of XCCIcon for streaming: _read swaps in a new array decoded by IconSeqHelper,
 * _write sends the current array through the same helper, and _type reports that helper's sequence
 * TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class IconSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.XCCIcon value[] = null;

  public IconSeqHolder ()
  {
  }

  public IconSeqHolder (nl.ixrivik.xcc.corba.CSI.XCCIcon[] initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.IconSeqHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.IconSeqHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.IconSeqHelper.type ();
  }

}
