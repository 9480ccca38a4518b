package nl.ixrivik.xcc.ui.calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nl.ixrivik.xcc.ui.core.XccLocale;

/**
 * Date and time texts of the calendar views. Times and short dates follow the formats the server
 * sets in XccLocale; the other texts use patterns of their own, in the current locale.
 */
public class CalendarDateFormat {
    private CalendarDateFormat() {
    }

    /**
     * The time in the session's time format, e.g. "9:30".
     */
    public static String timeString(Date date) {
        return XccLocale.formatTime(date);
    }

    /**
     * The time with two-digit hours, e.g. "09:30".
     */
    public static String longTimeString(Date date) {
        return format("HH:mm", date);
    }

    /**
     * Weekday and day of the month, e.g. "Mon 3 Feb", for day titles.
     */
    public static String dateString(Date date) {
        return format("EEE d MMM", date);
    }

    /**
     * The date in the session's date format.
     */
    public static String shortDateString(Date date) {
        return XccLocale.formatDate(date);
    }

    /**
     * Day and month only, e.g. "3/2", where a day title does not fit.
     */
    public static String extraShortDateString(Date date) {
        return format("d/M", date);
    }

    /**
     * The full date, e.g. "Monday 3 February 2025".
     */
    public static String longDateString(Date date) {
        return format("EEEE d MMMM yyyy", date);
    }

    /**
     * The date in the session's date format followed by the time.
     */
    public static String shortDateTimeString(Date date) {
        return shortDateString(date) + " " + timeString(date);
    }

    /**
     * The name of the month, e.g. "February".
     */
    public static String monthString(Date date) {
        return format("MMMM", date);
    }

    private static String format(String pattern, Date date) {
        Locale locale = XccLocale.getLocale();
        return new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale).format(date);
    }
}
