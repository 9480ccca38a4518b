package nl.ixrivik.xcc.ui.csi;

/**
 * The new password is not accepted.
 */
public class InvalidPasswordException extends LoginException {
	private static final long serialVersionUID = 1L;

	public InvalidPasswordException(final java.lang.String aMessage, final Throwable anException) {
		super(aMessage, anException);
	}

}
