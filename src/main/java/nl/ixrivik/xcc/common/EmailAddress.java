/*
 * Extracts an email address from the text around it, and returns the input unchanged when the
 * pattern finds no address.
 */
package nl.ixrivik.xcc.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailAddress
{
	private static final Pattern emailAddressPattern = Pattern.compile(".*?\\b([\\w._%+-]+@([\\w-]+\\.)+\\w{2,4})\\b.*?");

	public static final String trim(String address)
	{
		Matcher m = emailAddressPattern.matcher(address);
		if (m.matches())
		{
			address = m.group(1);
		}
		return address;
	}

}
