/*
 * CORBA user exception with no fields; the message is the helper id, with two spaces and the
 * reason appended when given.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class WrongPasswordException extends org.omg.CORBA.UserException {

    public WrongPasswordException() {
        super(WrongPasswordExceptionHelper.id());
    }

    // consructor with message (String)
    public WrongPasswordException(String reason) {
        super(WrongPasswordExceptionHelper.id() + "  " + reason);
    }

}
