/*
 * CORBA user exception whose only payload is the seed string, null unless a constructor supplies
 * it.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class LoginAgainException extends org.omg.CORBA.UserException {

    // sequence of char
    public String seed = null;

    public LoginAgainException() {
        super(LoginAgainExceptionHelper.id());
    }

    public LoginAgainException(String _seed) {
        super(LoginAgainExceptionHelper.id());
        this.seed = _seed;
    }

    // consructor with message (String)
    public LoginAgainException(String reason, String _seed) {
        super(LoginAgainExceptionHelper.id() + "  " + reason);
        this.seed = _seed;
    }

}
