/*
 * Keeps one MatchResult in a Streamable holder, routing decoding, encoding and TypeCode lookup
 * through MatchResultHelper, so each _read replaces the held reference with a newly built result.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class MatchResultHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.MatchResult value = null;

  public MatchResultHolder ()
  {
  }

  public MatchResultHolder (nl.ixrivik.xcc.corba.CSI.MatchResult initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.MatchResultHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.MatchResultHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.MatchResultHelper.type ();
  }

}
