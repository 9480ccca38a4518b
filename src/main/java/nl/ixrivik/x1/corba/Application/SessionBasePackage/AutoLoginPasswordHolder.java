/*
 * Streamable holder that lets an AutoLoginPassword pass as a CORBA out or inout parameter;
 * reading, writing and the type code all go through the helper.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class AutoLoginPasswordHolder implements org.omg.CORBA.portable.Streamable
{
  public AutoLoginPassword value = null;

  public AutoLoginPasswordHolder ()
  {
  }

  public AutoLoginPasswordHolder (AutoLoginPassword initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = AutoLoginPasswordHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // The value defaults to null, and is passed to the helper unchanged.
    AutoLoginPasswordHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return AutoLoginPasswordHelper.type();
  }

}
