/*
 * Holds an array of EventNotification as a Streamable; NotificationSeqHelper performs the decoding
 * in _read, which replaces the array, the encoding in _write, which sends the current array, and
 * supplies the TypeCode for _type.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class NotificationSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public nl.ixrivik.xcc.corba.CSI.EventNotification value[] = null;

  public NotificationSeqHolder ()
  {
  }

  public NotificationSeqHolder (nl.ixrivik.xcc.corba.CSI.EventNotification[] initialValue)
  {
    value = initialValue;
  }

  @Override
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = nl.ixrivik.xcc.corba.CSI.NotificationSeqHelper.read (i);
  }

  @Override
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    nl.ixrivik.xcc.corba.CSI.NotificationSeqHelper.write (o, value);
  }

  @Override
  public org.omg.CORBA.TypeCode _type ()
  {
    return nl.ixrivik.xcc.corba.CSI.NotificationSeqHelper.type ();
  }

}
