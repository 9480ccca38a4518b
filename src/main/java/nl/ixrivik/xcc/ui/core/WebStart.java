package nl.ixrivik.xcc.ui.core;

import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.SingleInstanceService;
import javax.jnlp.UnavailableServiceException;

/** Webstart prepares the singleInstanceHandler.
 * registerSingleInstance registers the WebstartJNLPHandler as single instance listener.
 */

public class WebStart
{
	/** Webstart: return base URL to webapp; throws a RuntimeException if webstart is not available. */
	public static URL registerSingleInstance()
	{
		try
		{
			// lookup throws UnavailableServiceException outside Java Web Start. The listener is
			// added before the BasicService lookup, so it stays registered if that lookup fails.
			SingleInstanceService singleInstanceService = (SingleInstanceService) ServiceManager
					.lookup("javax.jnlp.SingleInstanceService");
			singleInstanceService
					.addSingleInstanceListener(new WebstartJNLPHandler());
			// Get base URL
			BasicService basic_service = (BasicService) ServiceManager
					.lookup("javax.jnlp.BasicService");
			return basic_service.getCodeBase();
		}
		catch (UnavailableServiceException e)
		{
			throw new RuntimeException("webstart not available");
		}
	}
}
