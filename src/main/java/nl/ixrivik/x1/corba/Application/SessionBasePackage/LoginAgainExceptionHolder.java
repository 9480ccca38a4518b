/*
 * Streamable holder that lets a LoginAgainException pass as a CORBA out or inout parameter, with
 * the helper handling reading, writing and the type code.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class LoginAgainExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public LoginAgainException value = null;

  public LoginAgainExceptionHolder ()
  {
  }

  public LoginAgainExceptionHolder (LoginAgainException initialValue)
  {
    value = initialValue;
  }

  /**
   * Overwrites the held exception with the one read from the stream.
   */
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = LoginAgainExceptionHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    LoginAgainExceptionHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LoginAgainExceptionHelper.type();
  }

}
