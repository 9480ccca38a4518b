package nl.ixrivik.xcc.ui.util.format;

import java.util.Date;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.Convert;

/**
 * Formats a date and time (a Date or its internal string form) in the compact form of
 * CompactDateFormat.dateTimeToString.
 */
public class CompactDateTimeFormatter implements Formatter {

	@Override
	public String format(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			return CompactDateFormat.dateTimeToString((Date) value);
		}
		String s = value.toString();
		if (s.isEmpty()) {
			return s;
		}
		try {
			// An unparsable text is shown as it is.
			Date d = Convert.toDate(s);
			return d == null ? s : CompactDateFormat.dateTimeToString(d);
		} catch (Exception e) {
			ErrorHandler.handleError(e);
			return s;
		}
	}
}
