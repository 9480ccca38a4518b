/*
 * Streamable holder that lets an InvalidPasswordException travel as a CORBA out or inout
 * parameter, with the exception's helper doing all stream reads, writes and type code lookups.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class InvalidPasswordExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public InvalidPasswordException value = null;

  public InvalidPasswordExceptionHolder ()
  {
  }

  public InvalidPasswordExceptionHolder (InvalidPasswordException initialValue)
  {
    // Keeps the given reference itself; no copy is made.
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = InvalidPasswordExceptionHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    InvalidPasswordExceptionHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return InvalidPasswordExceptionHelper.type();
  }

}
