/*
 * Exposes CORBA session info as SessionInformation. The constructor immediately splits the
 * combined date format string into separate date and time patterns and fills in defaults for
 * missing parts. Locale and properties are converted on first request and cached.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.Locale;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.SessionInfo;
import nl.ixrivik.xcc.ui.csi.SessionInformation;

public class CorbaSessionInformation implements SessionInformation
{

	private SessionInfo sessionInfo;

	private Locale locale;

	private Map<String, String> properties;

	private String dateFormat;

	private String timeFormat;

	public CorbaSessionInformation(SessionInfo sessionInfo)
	{
		this.sessionInfo = sessionInfo;
		parseDateFormat(sessionInfo.dateFormat);
	}

	private void parseDateFormat(String format)
	{
		// Example: "dd-MM-yyyy HH:mm" gives date "dd-MM-yyyy" and time "HH:mm"; a blank string
		// splits to a single empty token, so both defaults apply.
		String[] s = sessionInfo.dateFormat.trim().split("\\s+");

		if (s.length > 0 && !s[0].isEmpty())
		{
			dateFormat = s[0];
		}

		// Tokens beyond the second are ignored.
		if (s.length > 1)
		{
			timeFormat = s[1];
		}

		if (dateFormat == null)
			dateFormat = "yyyy-MM-dd";

		if (timeFormat == null)
			timeFormat = "HH:mm:ss";
	}

	public Locale getLocale()
	{
		if (locale == null)
		{
			// Converted once; later calls return the cached Locale.
			locale = CorbaCsiUtil.localeFromString(sessionInfo.locale);
		}
		return locale;
	}

	public Map<String, String> getProperties()
	{
		if (properties == null)
		{
			properties = new ImmutableNamedValueMap(sessionInfo.properties);
		}
		return properties;
	}

	public String getProperty(String key)
	{
		return getProperties().get(key);
	}

	public String getDateFormat() throws IllegalArgumentException
	{
		return dateFormat;
	}

	public String getTimeFormat()
	{
		return timeFormat;
	}
}
