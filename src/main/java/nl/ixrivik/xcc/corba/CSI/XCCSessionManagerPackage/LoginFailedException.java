/*
 * CORBA user exception carrying a message string, set only by the one- and two-argument
 * constructors.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class LoginFailedException extends org.omg.CORBA.UserException {

    // sequence of char
    public String message = null;

    public LoginFailedException() {
        super(LoginFailedExceptionHelper.id());
    }

    public LoginFailedException(String _message) {
        super(LoginFailedExceptionHelper.id());
        this.message = _message;
    }

    // consructor with message (String)
    public LoginFailedException(String reason, String _message) {
        super(LoginFailedExceptionHelper.id() + "  " + reason);
        this.message = _message;
    }

}
