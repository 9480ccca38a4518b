/*
 * Puts a value's string form into a MessageFormat pattern as argument {0}; a null value gives
 * null.
 */
package nl.ixrivik.xcc.ui.util.format;

import java.text.MessageFormat;

public class MessageFormatter implements Formatter {
	private MessageFormat formatter;

	public MessageFormatter(String pattern) {
		formatter = new MessageFormat(pattern);
	}

	@Override
	public String format(Object value) {
		if (value == null) {
			return null;
		}
		return formatter.format(new String[] { value.toString() });
	}
}
