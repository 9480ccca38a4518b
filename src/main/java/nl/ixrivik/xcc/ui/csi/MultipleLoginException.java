/*
 * Signals a login failure under the fixed message "Multiple login", wrapping a cause and holding a
 * client host string that callers can read or replace later.
 */
package nl.ixrivik.xcc.ui.csi;

public class MultipleLoginException extends LoginException
{
	private String clientHost;

	public MultipleLoginException(final Throwable anException, final String aClientHost)
	{
		super("Multiple login", anException);
		setClientHost(aClientHost);
	}

	public void setClientHost(final String aClientHost)
	{
		clientHost = aClientHost;
	}

	public String getClientHost()
	{
		return clientHost;
	}
}
