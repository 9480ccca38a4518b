/*
 * Renders a number of seconds as a compact hours, minutes and seconds string, in a long form and a
 * shorter clock-like form.
 */
package nl.ixrivik.xcc.ui.util.format;

public final class TimeIntervalFormat {

	/**
	 * Hours and minutes appear only when nonzero, and seconds are always shown. For example, 3725
	 * gives "1h2m5", and 45 gives "45s" because only values under a minute get the "s" suffix.
	 */
	public static String fromSeconds(int seconds) {
		int sec = seconds % 60;
		int min = seconds / 60;
		int hour = min / 60;
		min = min % 60;

		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			sb.append(Integer.toString(hour));
			sb.append("h");
		}
		if (min > 0 || hour > 0) {
			sb.append(Integer.toString(min));
			sb.append("m");
		}
		// Always add seconds
		sb.append(Integer.toString(sec));
		if (seconds < 60) { // Under a minute we add an 's'
			sb.append("s");
		}
		return sb.toString();
	}

	/**
	 * With hours present, seconds are dropped and minutes are zero-padded, so 3725 gives "1h02".
	 * Under an hour, seconds are padded instead: 125 gives "2m05". Under a minute, 45 gives "45s".
	 */
	public static final String shortFormat(int seconds) {
		int sec = seconds % 60;
		int min = seconds / 60;
		int hour = min / 60;
		min = min % 60;

		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			sb.append(Integer.toString(hour));
			sb.append("h");
		}
		if (min > 0 || hour > 0) {
			// Minutes
			if (hour == 0) {
				sb.append(Integer.toString(min));
				sb.append("m");
			} else {
				sb.append(formatInteger(min, 2));
			}
		}
		if (hour == 0) {
			if (seconds < 60) { // Under a minute we add an 's'
				sb.append(Integer.toString(sec));
				sb.append("s");
			} else {
				sb.append(formatInteger(sec, 2));
			}
		}
		return sb.toString();
	}

	/**
	 * Left-pads with zeros to length digits; longer strings are returned as they are.
	 */
	private static String formatInteger(int val, int length) {
		String s = Integer.toString(val);
		if (s.length() < length) {
			StringBuilder sb = new StringBuilder();
			for (int i = length - s.length(); i > 0; i--) {
				sb.append("0");
			}
			sb.append(s);
			return sb.toString();
		}
		return s;
	}
}
