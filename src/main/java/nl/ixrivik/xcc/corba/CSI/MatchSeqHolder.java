/*
 * Holds an array of Match as a Streamable: _read assigns the array MatchSeqHelper decodes, _write
 * hands the current array to that helper, and _type reports its sequence TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class MatchSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.Match value[] = null;

  public MatchSeqHolder ()
  {
  }

  public MatchSeqHolder (nl.ixrivik.xcc.corba.CSI.Match[] initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.type ();
  }

}
