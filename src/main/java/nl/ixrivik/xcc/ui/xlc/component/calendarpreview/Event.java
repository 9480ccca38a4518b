/*
 * Holds one appointment's subject, start and end dates, and their positions as fractional hours of
 * today. A start on an earlier day is clipped to 0.0 and an end on a later day to 24.0. Events
 * sort by start date, and the calendar preview turns the hour values into x positions.
 */
package nl.ixrivik.xcc.ui.xlc.component.calendarpreview;

import java.util.Calendar;
import java.util.Date;

public class Event implements Comparable<Event> {

    private String subject;
    private Date startDate;
    private Date endDate;
    /**
     * Fractional hours, for example 9:30 gives 9.5. The value stays 0.0 when the matching date is
     * null.
     */
    private double startHour;
    private double endHour;

    public Event(String subject, Date start_date, Date end_date) {
        this.subject = subject;
        this.startDate = start_date;
        this.endDate = end_date;

        // fill startHour and endHour
        Calendar today = Calendar.getInstance();

        // One calendar serves both dates. Each set call reads its fields before setTime runs
        // again.
        Calendar c = Calendar.getInstance();
        if (start_date != null) {
            c.setTime(start_date);
            setStartHour(c, today);
        }

        if (end_date != null) {
            c.setTime(end_date);
            setEndHour(c, today);
        }
    }

    /**
     * Times are copied with getTime, so callers may reuse these calendars afterwards. A null
     * calendar leaves its date null and its hour at 0.0.
     */
    public Event(String subject, Calendar start, Calendar end, Calendar today) {
        this.subject = subject;
        this.startDate = start == null ? null : start.getTime();
        this.endDate = end == null ? null : end.getTime();

        setStartHour(start, today);

        setEndHour(end, today);
    }


    public String getSubject() {
        return subject;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public double getStartHour() {
        return startHour;
    }

    private void setStartHour(Calendar start, Calendar today) {
        if (start != null) {
            // An event that started yesterday draws from the left edge. A start on a later day
            // still uses its clock time.
            if (compareDates(start, today) < 0) {
                startHour = 0.0;
            }
            else {
                startHour = start.get(Calendar.HOUR_OF_DAY) +
                        start.get(Calendar.MINUTE) / 60.0;
            }
        }
    }

    /**
     * Compares by year, then by day of year, ignoring the time of day; only the sign is used. Day
     * 2 against day 5 of the same year gives -3.
     */
    private static int compareDates(Calendar c1, Calendar c2) {
        int cmp = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
        if (cmp == 0) {
            cmp = c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
        }
        return cmp;
    }

    public double getEndHour() {
        return endHour;
    }

    private void setEndHour(Calendar end, Calendar today) {
        if (end != null) {
            // An event ending tomorrow runs to the end of today. An end on an earlier day still
            // uses its clock time.
            if (compareDates(end, today) > 0) {
                endHour = 24.0;
            }
            else {
                endHour = end.get(Calendar.HOUR_OF_DAY) +
                        end.get(Calendar.MINUTE) / 60.0;
            }
        }
    }

    public int compareTo(Event o) {
        // An event without a start date compares equal to any other event, so its place after
        // sorting is not fixed.
        if (startDate == null || o.startDate == null) {
            return 0;
        }
        return startDate.compareTo(o.startDate);
    }

    public String toString() {
        return subject + "[" + startDate + " - " + endDate + "]";
    }
}
