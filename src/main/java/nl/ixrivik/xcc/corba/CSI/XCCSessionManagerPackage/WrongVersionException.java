/*
 * CORBA user exception carrying one short, server_version, which defaults to 0 when the
 * no-argument constructor is used.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class WrongVersionException extends org.omg.CORBA.UserException {

    public short server_version = (short) 0;

    public WrongVersionException() {
        super(WrongVersionExceptionHelper.id());
    }

    public WrongVersionException(short _server_version) {
        super(WrongVersionExceptionHelper.id());
        this.server_version = _server_version;
    }

    // consructor with message (String)
    public WrongVersionException(String reason, short _server_version) {
        super(WrongVersionExceptionHelper.id() + "  " + reason);
        this.server_version = _server_version;
    }

}
