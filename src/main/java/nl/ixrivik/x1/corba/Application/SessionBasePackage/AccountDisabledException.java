/*
 * CORBA user exception signalling a disabled account; its message is the helper's id, with any
 * reason appended after two spaces.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class AccountDisabledException extends org.omg.CORBA.UserException
{

  public AccountDisabledException ()
  {
    super(AccountDisabledExceptionHelper.id());
  } // ctor


  public AccountDisabledException (String $reason)
  {
    super(AccountDisabledExceptionHelper.id() + "  " + $reason);
  } // ctor

} // class AccountDisabledException
