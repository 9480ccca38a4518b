/*
 * Streamable holder that carries an AccountDisabledException through CORBA out and inout
 * parameters, handing reading, writing and type code lookup to the exception's helper.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class AccountDisabledExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public AccountDisabledException value = null;

  public AccountDisabledExceptionHolder ()
  {
  }

  public AccountDisabledExceptionHolder (AccountDisabledException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces whatever value was held before with the exception decoded from the stream.
    value = AccountDisabledExceptionHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    AccountDisabledExceptionHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return AccountDisabledExceptionHelper.type();
  }

}
