/*
 * A LoginException for a disabled account, built from a message and a cause.
 */
package nl.ixrivik.xcc.ui.csi;

/**
 * The account is disabled.
 */
public class AccountDisabledException extends LoginException {
	private static final long serialVersionUID = 1L;

	public AccountDisabledException(final java.lang.String aMessage, final Throwable anException) {
		super(aMessage, anException);
	}

}
