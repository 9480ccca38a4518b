/*
 * A LoginException for an expired password, built from a message and a cause.
 */
package nl.ixrivik.xcc.ui.csi;

/**
 * The password has expired.
 */
public class PasswordExpiredException extends LoginException {
	private static final long serialVersionUID = 1L;

	public PasswordExpiredException(final java.lang.String aMessage, final Throwable anException) {
		super(aMessage, anException);
	}

}
