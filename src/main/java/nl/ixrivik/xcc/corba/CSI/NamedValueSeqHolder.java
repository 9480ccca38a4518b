/*
 * Makes a NamedValue array streamable by delegating to NamedValueSeqHelper: _read replaces the
 * held array with a freshly decoded one, _write encodes the array currently referenced, and _type
 * yields the helper's TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

/**
 * Sequence holder for NamedValue.
 */
public final class NamedValueSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.NamedValue value[] = null;

  public NamedValueSeqHolder ()
  {
  }

  public NamedValueSeqHolder (nl.ixrivik.xcc.corba.CSI.NamedValue[] initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.NamedValueSeqHelper.type ();
  }

}
