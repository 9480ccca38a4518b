/*
 * CORBA user exception reporting a clientHost string, which stays null when the no-argument
 * constructor is used.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class MultipleLoginException extends org.omg.CORBA.UserException {

    // sequence of char
    public String clientHost = null;

    public MultipleLoginException() {
        super(MultipleLoginExceptionHelper.id());
    }

    public MultipleLoginException(String _clientHost) {
        super(MultipleLoginExceptionHelper.id());
        this.clientHost = _clientHost;
    }

    // consructor with message (String)
    public MultipleLoginException(String reason, String _clientHost) {
        super(MultipleLoginExceptionHelper.id() + "  " + reason);
        this.clientHost = _clientHost;
    }

}
