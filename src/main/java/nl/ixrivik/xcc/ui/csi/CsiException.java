package nl.ixrivik.xcc.ui.csi;

/**
 * A failure reported by or on the way to the application server.
 */
public class CsiException extends Exception {
	private static final long serialVersionUID = 1L;

	public CsiException(final java.lang.String aMessage) {
		super(aMessage);
	}

	public CsiException(final java.lang.String aMessage, final Throwable anException) {
		super(aMessage, anException);
	}

}
