/*
 * CORBA user exception whose message is its repository id, or that id followed by two spaces and
 * the given reason.
 */
package nl.ixrivik.x1.corba.Application.SessionBasePackage;

public final class InvalidPasswordException extends org.omg.CORBA.UserException
{
  public InvalidPasswordException ()
  {
    super(InvalidPasswordExceptionHelper.id());
  } // ctor

  public InvalidPasswordException (String $reason)
  {
    super(InvalidPasswordExceptionHelper.id() + "  " + $reason);
  } // ctor
} // class InvalidPasswordException
