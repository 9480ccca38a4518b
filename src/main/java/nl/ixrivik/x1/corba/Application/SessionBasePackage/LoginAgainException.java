/*
 * CORBA user exception asking the caller to log in again and carrying a seed string; its message
 * is the helper id plus an optional reason.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class LoginAgainException extends org.omg.CORBA.UserException
{
  public String seed = null;

  public LoginAgainException ()
  {
    super(LoginAgainExceptionHelper.id());
  } // ctor

  public LoginAgainException (String _seed)
  {
    super(LoginAgainExceptionHelper.id());
    seed = _seed;
  } // ctor


  public LoginAgainException (String $reason, String _seed)
  {
    super(LoginAgainExceptionHelper.id() + "  " + $reason);
    seed = _seed;
  } // ctor

} // class LoginAgainException
