/*
 * Formats a seconds count, given as an Integer or a numeric string, with
 * TimeIntervalFormat.shortFormat.
 */
package nl.ixrivik.xcc.ui.util.format;

public class TimeIntervalFormatter implements Formatter {
	@Override
	public String format(Object value) {
		if (value == null) {
			return null;
		}

		// Empty or non-numeric input stays at 0 and is shown as "0s".
		int seconds = 0;
		if (value instanceof Integer) {
			seconds = (Integer) value;
		} else {

			String s = value.toString();
			if (!s.isEmpty()) {
				try {
					seconds = Integer.parseInt(s);
				} catch (NumberFormatException e) {
				}
			}
		}
		return TimeIntervalFormat.shortFormat(seconds);
	}
}
