/*
 * Reformats a date string with one fixed SimpleDateFormat pattern after parsing it with
 * Convert.toDate.
 */
package nl.ixrivik.xcc.ui.util.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.Convert;

/**
 * A simple date time formatter using a pattern.
 */
public class SimpleDateTimeFormatter implements Formatter {
	private DateFormat formatter;

	public SimpleDateTimeFormatter(String pattern) {
		formatter = new SimpleDateFormat(pattern);
	}

	@Override
	public String format(Object value) {
		if (value == null) {
			return null;
		}

		String s = value.toString();
		if (!s.isEmpty()) {
			try {
				// If parsing or formatting fails, the error goes to ErrorHandler and the input
				// string is returned unchanged.
				Date d = Convert.toDate(s);
				return formatter.format(d);
			} catch (Exception e) {
				ErrorHandler.handleError(e);
			}
			return s;
		} else {
			return s;
		}
	}
}
