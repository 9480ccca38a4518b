package nl.ixrivik.xcc.ui.util.format;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.Convert;

/**
 * This formatter formats dates in a compact way. For example; if the date is today, it will display
 * only the time. If the date is the last week, it will display the day. Else it will display the
 * date.
 */
public class CompactDateFormat {
	/**
	 * Only static methods are offered, so no instances are created.
	 */
	private CompactDateFormat() {
	}

	// Date formats for time.
	private static final ThreadLocal<DateFormat> timeFormat = new ThreadLocal<DateFormat>() {
		// Each thread gets its own SimpleDateFormat, because one instance must not be used by
		// several threads at once.
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("H:mm");
		}
	};

	/**
	 * Convert date string to time notation.
	 * 
	 * @throws ParseException
	 */
	public static final String timeToString(String date) throws ParseException {
		// Null or empty input gives an empty string without a parse attempt.
		if (date == null || date.length() == 0) {
			return "";
		} else {
			return timeFormat.get().format(Convert.toDate(date));
		}
	}

	/**
	 * Format to time notation.
	 */
	public static final String timeToString(Date date) {
		return timeFormat.get().format(date);
	}

	// Date formats for dates.
	private static final ThreadLocal<DateFormat> todayDateFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("H:mm");
		}
	};

	private static final ThreadLocal<DateFormat> pastWeekDateFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("EEEE");
		}
	};

	private static final ThreadLocal<DateFormat> longDateFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("d MMM");
		}
	};

	private static final ThreadLocal<DateFormat> longDateYearFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("d MMM yyy");
		}
	};

	private static final ThreadLocal<DateFormat> longYearFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyy");
		}
	};

	/**
	 * Format the date with an adaptive format.
	 * 
	 * 
	 * If the date is today, it will display an H:mm format.
	 * 
	 * If the date is the last week, it will display the full day name.
	 * 
	 * If the date is the last year, it will display the date in short day/month notation
	 * 
	 * If the date is longer ago only the year will be shown.
	 */
	public static final String dateToString(Date date) {
		if (date == null) {
			return "";
		}

		// Get current date.
		Calendar current = Calendar.getInstance();
		// "Today" means the same year and day of year in the default time zone, not the last 24
		// hours.
		int currYear = current.get(Calendar.YEAR);
		int currYearsDay = current.get(Calendar.DAY_OF_YEAR);

		// Get date.
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		int year = c.get(Calendar.YEAR);
		int yearsDay = c.get(Calendar.DAY_OF_YEAR);

		// If the dates are equal, we only print the time.
		if (year == currYear && yearsDay == currYearsDay) { // If today, print the time
			return todayDateFormat.get().format(date);
		}

		int yearDiff = currYear - year;
		// Across a year boundary this difference goes negative, so the check below adds the length
		// of the date's year. For example, today is day 3 and the date is day 363 of a 365-day
		// year: 3 + 365 - 363 = 5, which is under 7.
		int dayDiff = currYearsDay - yearsDay;

		// If the day diff is < 7 then we print the day name.
		if ((yearDiff == 0 && dayDiff < 7) || (yearDiff == 1 && (currYearsDay + c.getActualMaximum(Calendar.DAY_OF_YEAR) - yearsDay) < 7)) {
			return pastWeekDateFormat.get().format(date);
		}

		int currentMonth = current.get(Calendar.MONTH);
		int currentDayOfMonth = current.get(Calendar.DAY_OF_MONTH);
		int month = c.get(Calendar.MONTH);
		// A date from last year counts as within a year only if its month and day fall after
		// today's. && binds tighter than ||, so the day check applies only when the months are
		// equal. Today 10 Mar: 11 Mar last year gives "11 Mar", and 10 Mar last year gives the
		// year.
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

		// If the date is within the last year, print month and day.
		if (yearDiff == 0 || (yearDiff == 1 && (month > currentMonth || (month == currentMonth) && dayOfMonth > currentDayOfMonth))) {
			return longDateFormat.get().format(date);
		}

		// All other dates: print the year
		return longYearFormat.get().format(date);
	}

	/**
	 * Always gives the time only, whatever the day.
	 */
	public static final String dateToTimeString(Date date) {
		if (date == null) {
			return "";
		}
		return todayDateFormat.get().format(date);
	}

	public static final String dateToLongString(Date date) {
		if (date == null) {
			return "";
		}
		// Get current date.
		Calendar c = Calendar.getInstance();
		// The same Calendar is reused, so today's fields must be read before setTime replaces
		// them.
		int currYear = c.get(Calendar.YEAR);
		int currYearsDay = c.get(Calendar.DAY_OF_YEAR);

		// Get date.
		c.setTime(date);

		int year = c.get(Calendar.YEAR);
		int yearsDay = c.get(Calendar.DAY_OF_YEAR);

		// If the dates are equal, we print "today".
		if (year == currYear && yearsDay == currYearsDay) {
			return XccLocale.getString("today");
		}

		// If the day diff is < 7 then we print the day name.
		if (((currYearsDay - yearsDay) + ((currYear - year) * c.getActualMaximum(Calendar.DAY_OF_YEAR))) < 7) {
			// Each year of difference counts as the length of the date's year. For example, today is
			// day 2 and the date is day 362 of a 365-day last year: (2 - 362) + 365 = 5.
			return pastWeekDateFormat.get().format(date);
		}

		// "yyy" prints the full year, the same as "yyyy".
		return longDateYearFormat.get().format(date);
	}

	private static final ThreadLocal<DateFormat> todayDateTimeFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("H:mm");
		}
	};

	private static final ThreadLocal<DateFormat> pastWeekDateTimeFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("E H:mm");
		}
	};

	private static final ThreadLocal<DateFormat> pastYearDateTimeFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("E d MMM H:mm");
		}
	};

	private static final ThreadLocal<DateFormat> longDateTimeFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("E d MMM yy H:mm");
		}
	};

	public static final String dateTimeToString(String date) throws ParseException {
		if (date == null || date.length() == 0) {
			return "";
		} else {
			return dateTimeToString(Convert.toDate(date));
		}
	}

	public static final String dateTimeToString(Date date) {
		if (date == null) {
			return "";
		}

		Calendar c = Calendar.getInstance();
		int currYear = c.get(Calendar.YEAR);
		int currYearDay = c.get(Calendar.DAY_OF_YEAR);

		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		int yearDay = c.get(Calendar.DAY_OF_YEAR);

		// Check for today.
		if (year == currYear && yearDay == currYearDay) {
			return todayDateTimeFormat.get().format(date);
		}

		// c now holds the date, so this is the length of the date's own year, e.g. 366 for a leap
		// year.
		int daysInYear = c.getActualMaximum(Calendar.DAY_OF_YEAR);

		// Calculate difference in days.
		int diff = (currYearDay - yearDay) + ((currYear - year) * daysInYear);

		if (diff < 7) { // If diff is < 7 print day of week.
			// Example: today is day 5 and the date is day 360 of a 365-day previous year: -355 +
			// 365 = 10, so the day-and-month format is used.
			return pastWeekDateTimeFormat.get().format(date);
		} else if (diff < daysInYear) { // If diff is within a year print day and month
			return pastYearDateTimeFormat.get().format(date);
		} else {
			// Dates a year or more back show a two-digit year.
			return longDateTimeFormat.get().format(date);
		}
	}

	/**
	 * For test purposes.
	 */
	public static void main(String[] args) {
		print(1);

		print(7);

		print(204);

		print(400);
	}

	private static void print(int days) {
		Calendar c = Calendar.getInstance();
		// Adding to DAY_OF_MONTH rolls over months and years, so any day count works.
		c.add(Calendar.DAY_OF_MONTH, -days);
		System.out.print("time (" + days + " ago): ");
		System.out.print(CompactDateFormat.dateToString(c.getTime()));
		System.out.println();
	}
}
