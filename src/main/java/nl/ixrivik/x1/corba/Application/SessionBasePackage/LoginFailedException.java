/*
 * CORBA user exception for a failed login that carries a separate message field; the exception's
 * own message is the helper id, optionally followed by two spaces and a reason.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class LoginFailedException extends org.omg.CORBA.UserException
{
  public String message = null;

  public LoginFailedException ()
  {
    super(LoginFailedExceptionHelper.id());
  } // ctor

  public LoginFailedException (String _message)
  {
    super(LoginFailedExceptionHelper.id());
    message = _message;
  } // ctor


  public LoginFailedException (String $reason, String _message)
  {
    super(LoginFailedExceptionHelper.id() + "  " + $reason);
    message = _message;
  } // ctor

} // class LoginFailedException
