/*
 * CORBA user exception for a wrong password, whose message is the helper id, or the id plus two
 * spaces and a reason.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class WrongPasswordException extends org.omg.CORBA.UserException
{

  public WrongPasswordException ()
  {
    super(WrongPasswordExceptionHelper.id());
  } // ctor


  public WrongPasswordException (String $reason)
  {
    super(WrongPasswordExceptionHelper.id() + "  " + $reason);
  } // ctor

} // class WrongPasswordException
