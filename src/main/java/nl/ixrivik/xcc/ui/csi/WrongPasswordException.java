package nl.ixrivik.xcc.ui.csi;

/**
 * The password is wrong, or the protocol version does not match the server's.
 */
public class WrongPasswordException extends LoginException {
	private static final long serialVersionUID = 1L;

	public WrongPasswordException(final java.lang.String aMessage, final Throwable anException) {
		super(aMessage, anException);
	}

	/** A wrong protocol version; the server's version is part of the message. */
	public WrongPasswordException(final java.lang.String aMessage, final Throwable anException, final short aServerVersion) {
		super(aMessage, anException);
	}
}
