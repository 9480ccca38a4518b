/*
 * CORBA user exception with no data fields; its message is the helper's id, optionally followed by
 * two spaces and a caller-supplied reason.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class AccountDisabledException extends org.omg.CORBA.UserException {

    public AccountDisabledException() {
        super(AccountDisabledExceptionHelper.id());
    }

    // consructor with message (String)
    public AccountDisabledException(String reason) {
        super(AccountDisabledExceptionHelper.id() + "  " + reason);
    }

}
