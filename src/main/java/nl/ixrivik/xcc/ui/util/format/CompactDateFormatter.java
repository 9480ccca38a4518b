package nl.ixrivik.xcc.ui.util.format;

import java.util.Date;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.Convert;

/**
 * Formats a date (a Date or its internal string form) in the compact form of
 * CompactDateFormat.dateToString: the time for today, the day name in the past week, and so on.
 */
public class CompactDateFormatter implements Formatter {

	@Override
	public String format(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			return CompactDateFormat.dateToString((Date) value);
		}
		String s = value.toString();
		if (s.isEmpty()) {
			return s;
		}
		try {
			// An unparsable text is shown as it is.
			Date d = Convert.toDate(s);
			return d == null ? s : CompactDateFormat.dateToString(d);
		} catch (Exception e) {
			ErrorHandler.handleError(e);
			return s;
		}
	}
}
