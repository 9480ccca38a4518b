package nl.ixrivik.xcc.ui.components.field.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds a list of SpecialDates.
 */
public class DatesCalendar implements SpecialDates
{
    /**
     * The list of specialDates selected.
     */
    protected ArrayList<SpecialDate> specialDates = new ArrayList<SpecialDate>( 0 );

    /** Table determining the number of days in a month */
    protected static final byte daytable[][] = { { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 }, // common year
            { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 } }; // leap year

    /**
     * Determine if a given year is a leap year.
     */
    public static boolean isLeapYear( int year )
    {
        // Century years are leap only when divisible by 400: 1900 is not a leap year, 2000 is.
        boolean leap_year = false;
        if( year % 100 == 0 ) // divisible by 100?
        {
            if( year % 400 == 0 ) // divisible by 400?
                leap_year = true;
        }
        else if( year % 4 == 0 ) // divisible by 4?
            leap_year = true;

        return leap_year;
    }

    /**
     * Return the day of the week for a given day. Return value ranges from 0
     * (Sunday) to 6 (Saturday).
     */
    public static int dayOfWeek( int date, int month, int year )
    {
        // month is 0-based, as in Calendar.MONTH.
        if( month == 0 || month == 1 )
            year--; // January and February count as months of the previous year

        int Y = year % 100;
        int C = year / 100;

        // This maps months so that March = 1 and February = 12.
        int M = (month + 10) % 12 + 1;
        // Worked example for 1 Jan 2000: year becomes 1999, Y=99, C=19, M=11. floor(28.4)=28, and
        // 1+28-38+99+24+4=118. 118 % 7 = 6, which is Saturday. Y/4 and C/4 are already integer
        // divisions.
        int day = (((int)(date + Math.floor( 2.6 * M - 0.2 ) - 2 * C + Y + Math.floor( Y / 4 ) + Math.floor( C / 4 )) % 7));
        // Java's % keeps the sign of the dividend, and -2*C can make the sum negative, so 7 is
        // added before reducing again.
        return (day + 7) % 7; // to correct for negative
    }

    /**
     * Return the number of days in a month
     */
    public static int daysInMonth( int month, int year )
    {
        int leap = isLeapYear( year ) ? 1 : 0;
        // month must be 0..11; any other value throws ArrayIndexOutOfBoundsException.
        return daytable[leap][month];
    }

    /**
     * Add a {@link SpecialDate} to the list of Special Dates.
     */
    public void addSpecialDate( SpecialDate sd )
    {
        specialDates.add( sd );
    }

    /**
     * Remove a {@link SpecialDate} from the list of Special Dates.
     */
    public void removeSpecialDate( SpecialDate sd )
    {
        specialDates.remove( sd );
    }

    /**
     * Determine if a certain date is a special date.
     */
    public boolean isSpecialDate( int year, int month, int date, int week )
    {
        if( lookupSpecialDate( year, month, date, week ) != null )
            return true;
        return false;
    }

    // From SpecialDates
    public boolean isSpecialDate( Calendar c )
    {
        // WEEK_OF_MONTH depends on the calendar's first-day-of-week and minimal-days settings.
        // MonthWeekDayOfWeek matches against this value.
        return isSpecialDate( c.get( Calendar.YEAR ), c.get( Calendar.MONTH ), c.get( Calendar.DAY_OF_MONTH ), c.get( Calendar.WEEK_OF_MONTH ) );
    }

    /**
     * Returns the {@link SpecialDate} for the given date if one exists, or null
     * if no Special Date for this date exists.
     */
    protected SpecialDate lookupSpecialDate( int year, int month, int date, int week )
    {
        // Entries are checked in insertion order, and the first match wins.
        for( SpecialDate sd : specialDates )
        {
            if( sd.match( year, month, date, week ) )
                return sd;
        }
        return null;
    }

    /** A special date on a full specified date */
    public static class FullDate implements SpecialDate
    {
        public int year;

        public int month;

        public int date;

        public FullDate( int date, int month, int year )
        {
            this.year = year;
            this.month = month;
            this.date = date;
        }

        public FullDate( Calendar c )
        {
            this( c.get( Calendar.DAY_OF_MONTH ), c.get( Calendar.MONTH ), c.get( Calendar.YEAR ) );
        }

        public FullDate( Date d )
        {
            // This uses a calendar in the default zone and locale, so the stored fields follow
            // that zone.
            Calendar c = Calendar.getInstance();
            c.setTime( d );

            year = c.get( Calendar.YEAR );
            month = c.get( Calendar.MONTH );
            date = c.get( Calendar.DAY_OF_MONTH );
        }

        // From SpecialDate
        @Override
        public boolean match( int otherYear, int otherMonth, int otherDate, int week )
        {
            return this.year == otherYear && this.month == otherMonth && this.date == otherDate;
        }
    }

    /** A special date on a given day of the week (0 = Sunday to 6 = Saturday) */
    public static class DayOfWeek implements SpecialDate
    {
        public int day_of_week;

        public DayOfWeek( int day_of_week )
        {
            if( day_of_week < 0 || day_of_week > 6 )
                throw new IllegalArgumentException( "invalid value for dayOfWeek" );
            this.day_of_week = day_of_week;
        }

        // From SpecialDate
        @Override
        public boolean match( int year, int month, int date, int week )
        {
            // Uses the same 0 = Sunday numbering that the constructor enforces.
            int day = DatesCalendar.dayOfWeek( date, month, year );
            if( day_of_week == day )
                return true;
            return false;
        }
    }

    public static class DayOfYear implements SpecialDate
    {
        public int month;

        public int day_of_month;

        public DayOfYear( int month, int day_of_month )
        {
            this.month = month;
            this.day_of_month = day_of_month;
        }

        // From SpecialDate
        @Override
        public boolean match( int year, int mnth, int date, int week )
        {
            if( this.month == mnth && this.day_of_month == date )
                return true;
            return false;
        }
    }

    /**
     * Matches one weekday in a given week of a given month, in any year. month is 0-based.
     */
    public static class MonthWeekDayOfWeek implements SpecialDate
    {
        public int month;

        public int week;

        public int day_of_week;

        public MonthWeekDayOfWeek( int month, int week, int day_of_week )
        {
            this.month = month;
            this.week = week;
            this.day_of_week = day_of_week;
        }

        // From SpecialDate
        @Override
        public boolean match( int year, int mnth, int date, int wk )
        {
            int day = DatesCalendar.dayOfWeek( date, mnth, year );
            if( this.month == mnth && day_of_week == day && week == wk )
                return true;
            return false;
        }
    }

    /** A special date on a date range */
    public static class Period implements SpecialDate
    {
        public int startYear;

        public int startMonth;

        public int startDate;

        public int endYear;

        public int endMonth;

        public int endDate;

        public Period( int startDate, int startMonth, int startYear, int endDate, int endMonth, int endYear )
        {
            this.startYear = startYear;
            this.startMonth = startMonth;
            this.startDate = startDate;
            this.endYear = endYear;
            this.endMonth = endMonth;
            this.endDate = endDate;
        }

        // From SpecialDate
        @Override
        public boolean match( int year, int month, int date, int week )
        {
            // Both ends are inclusive. If the start lies after the end, no date matches.
            return compare( year, month, date, this.startYear, this.startMonth, this.startDate ) >= 0 && compare( year, month, date, this.endYear, this.endMonth, this.endDate ) <= 0;
        }

        /**
         * Orders dates lexicographically by year, then month, then date. Only the sign of the
         * result is meaningful.
         */
        private static int compare( int year1, int month1, int date1, int year2, int month2, int date2 )
        {
            // Compare years
            int diff = year1 - year2;
            if( diff != 0 )
                return diff;
            // Compare month
            diff = month1 - month2;
            if( diff != 0 )
                return diff;
            // Compare date
            return date1 - date2;
        }
    }
}
