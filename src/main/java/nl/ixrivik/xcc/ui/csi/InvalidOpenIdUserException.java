/*
 * Signals a login failure of its own type, handing a message and an optional cause straight to
 * LoginException.
 */
package nl.ixrivik.xcc.ui.csi;

public class InvalidOpenIdUserException extends LoginException {
	private static final long serialVersionUID = 1L;

	public InvalidOpenIdUserException(final java.lang.String aMessage) {
		super(aMessage);
	}

	public InvalidOpenIdUserException(final java.lang.String aMessage, final Throwable anException) {
		super(aMessage, anException);
	}

}
