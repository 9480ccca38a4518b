/*
 * CORBA user exception without fields whose message is the helper id, optionally followed by two
 * spaces and a reason.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class PasswordExpiredException extends org.omg.CORBA.UserException {

    public PasswordExpiredException() {
        super(PasswordExpiredExceptionHelper.id());
    }

    // consructor with message (String)
    public PasswordExpiredException(String reason) {
        super(PasswordExpiredExceptionHelper.id() + "  " + reason);
    }

}
