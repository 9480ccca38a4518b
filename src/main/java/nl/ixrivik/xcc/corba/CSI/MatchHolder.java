/*
 * Gives a Match a Streamable wrapper: _read overwrites value with what MatchHelper decodes, _write
 * passes the current value to MatchHelper, and _type returns MatchHelper's TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class MatchHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.Match value = null;

  public MatchHolder ()
  {
  }

  public MatchHolder (nl.ixrivik.xcc.corba.CSI.Match initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.MatchHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.MatchHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.MatchHelper.type ();
  }

}
