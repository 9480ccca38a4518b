/*
 * CORBA user exception with no data fields; the no-argument constructor uses the helper id alone
 * as the message, the other appends two spaces and the reason.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class InvalidPasswordException extends org.omg.CORBA.UserException {

    public InvalidPasswordException() {
        super(InvalidPasswordExceptionHelper.id());
    }

    // consructor with message (String)
    public InvalidPasswordException(String reason) {
        super(InvalidPasswordExceptionHelper.id() + "  " + reason);
    }

}
