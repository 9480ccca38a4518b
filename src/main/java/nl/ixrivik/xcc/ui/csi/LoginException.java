package nl.ixrivik.xcc.ui.csi;

/**
 * A login that the server did not accept.
 */
public class LoginException extends CsiException {
	private static final long serialVersionUID = 1L;

	public LoginException(final java.lang.String aMessage) {
		super(aMessage);
	}

	public LoginException(final java.lang.String aMessage, final Throwable anException) {
		super(aMessage, anException);
	}

}
