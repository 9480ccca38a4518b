package nl.ixrivik.xcc.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Fills in data into dates, based on a template date and format.
 * 
 */
public class DateMerger {
    public static final int quote = -2;
    public static final int literal = -1;
    public static final int year = 0;
    public static final int month = 1;
    public static final int day_of_month = 2;
    public static final int hour = 3;
    public static final int minute = 4;
    public static final int second = 5;

    private static final int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY,
        Calendar.MINUTE, Calendar.SECOND};

    private SimpleDateFormat format;
    private boolean[] specified;

    /**
     * Constructor.
     * 
     * @param String dateFormat
     */
    public DateMerger(final String dateFormat) {
        format = new SimpleDateFormat(dateFormat);
        parse(dateFormat);
    } /* DateMerger(String) */

    /**
     * Parses the date and completes the unspecified fields from the completion date.
     * 
     * @param String date
     * @param Date completion
     * @return Date
     * @throws ParseException
     */
    public Date merge(final String date, final Date completion) throws ParseException {
        return merge(format.parse(date), completion);
    } /* merge(String,Date) */

    /**
     * Completes the fields not in the format from the completion date.
     * 
     * @param Date date
     * @param Date completion
     * @return Date
     */
    public Date merge(final Date date, final Date completion) {
        Calendar dateCalendar;
        Calendar completionCalendar;

        dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        completionCalendar = Calendar.getInstance();
        completionCalendar.setTime(completion);

        int dayOfMonth = dateCalendar.get(Calendar.DATE);
        dateCalendar.set(Calendar.DATE, 1);

        for (int i = 0; i < specified.length; i++) {
            if (!specified[i]) {
                dateCalendar.set(fields[i], completionCalendar.get(fields[i]));
            }

        }

        if (specified[day_of_month]) {
            dateCalendar.set(Calendar.DATE, Math.min(dayOfMonth, dateCalendar.getActualMaximum(Calendar.DATE)));
        }

        return dateCalendar.getTime();
    } /* merge(Date,Date) */

    /**
     * Checks to see what fields have been explicitly set in the given string.
     * 
     * @param String dateFormat
     */
    private void parse(final String dateFormat) {
        specified = new boolean[fields.length];

        char c;
        char[] chars = dateFormat.toCharArray();
        int field;
        boolean quoted = false;

        for (int i = 0; i < chars.length; i++) {
            c = chars[i];
            field = getFormatCharField(c);

            if (field == quote) {
                if (!quoted && i + 1 < chars.length && getFormatCharField(chars[i + 1]) == quote) {
                    i++;
                } else {
                    quoted = !quoted;
                }

            } else if (field >= 0 && !quoted) {
                specified[field] = true;
            }

        }

    } /* parse(String) */

    /***************************************************************************
     * Static Methods
     **************************************************************************/

    /**
     * Gets the int value of the field that an ascii character stands for.
     * 
     * @param char c
     * @return int
     */
    protected static final int getFormatCharField(final char c) {
        switch (c) {
            case 'y':
                return year;

            case 'M':
                return month;

            case 'd':
                return day_of_month;

            case 'H':
            case 'h':
                return hour;

            case 'm':
                return minute;

            case 's':
                return second;

            case '\'':
                return quote;

            default:
                return literal;
        }

    } /* getFormatCharField */

}
