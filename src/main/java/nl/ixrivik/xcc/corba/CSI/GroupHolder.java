/*
 * Lets a Group travel as a Streamable by handing decoding, encoding and TypeCode lookup to
 * GroupHelper; _read discards the previous value and _write serializes whatever value currently
 * references.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class GroupHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.Group value = null;

  public GroupHolder ()
  {
  }

  public GroupHolder (nl.ixrivik.xcc.corba.CSI.Group initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.GroupHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.GroupHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.GroupHelper.type ();
  }

}
