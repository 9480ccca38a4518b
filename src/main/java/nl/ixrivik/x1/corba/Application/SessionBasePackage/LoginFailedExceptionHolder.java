/*
 * Streamable holder for passing a LoginFailedException as a CORBA out or inout parameter; stream
 * input, output and type code queries go to the exception's helper.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class LoginFailedExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public LoginFailedException value = null;

  public LoginFailedExceptionHolder ()
  {
  }

  public LoginFailedExceptionHolder (LoginFailedException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = LoginFailedExceptionHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // Sends the held exception as it stands, which is null if none was set.
    LoginFailedExceptionHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LoginFailedExceptionHelper.type();
  }

}
