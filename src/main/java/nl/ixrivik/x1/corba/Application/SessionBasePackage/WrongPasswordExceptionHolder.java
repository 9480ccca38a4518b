/*
 * Streamable holder through which a WrongPasswordException travels as a CORBA out or inout
 * parameter, handing reading, writing and type code lookup to its helper.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class WrongPasswordExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public WrongPasswordException value = null;

  public WrongPasswordExceptionHolder ()
  {
  }

  public WrongPasswordExceptionHolder (WrongPasswordException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = WrongPasswordExceptionHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    WrongPasswordExceptionHelper.write(o,value);
  }

  /**
   * Returns the helper's type code, whatever value is held.
   */
  public org.omg.CORBA.TypeCode _type ()
  {
    return WrongPasswordExceptionHelper.type();
  }

}
