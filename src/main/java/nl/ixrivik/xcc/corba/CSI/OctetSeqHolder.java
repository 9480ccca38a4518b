/*
 * Wraps a raw byte array in a Streamable holder, with OctetSeqHelper decoding into a new array on
 * _read, encoding the current array on _write and providing the TypeCode.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class OctetSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public OctetSeqHolder ()
  {
  }

  public OctetSeqHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.type ();
  }

}
