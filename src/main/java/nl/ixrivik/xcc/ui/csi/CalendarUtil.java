/*
 * Static helpers that order, compare and measure calendar events by their date fields and by
 * java.util.Calendar values. Comparisons stop at the first differing field and return its raw
 * difference, so only the sign is meaningful. Day differences add each year's getActualMaximum
 * length, so leap years count 366 days. Calendars created here come from Calendar.getInstance and
 * so use the default time zone.
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public final class CalendarUtil {

  private CalendarUtil() {
    // prevent instantiation
  }

  /**
   * Orders by start year, then day of year, then hour, then minute; seconds are ignored. Example:
   * starts at 09:30 and 09:45 on the same day give -15.
   */
  public static int compare(CalendarEvent a1, CalendarEvent a2) {
    int diff = 0;

    if ((diff = a1.getStartYear() - a2.getStartYear()) != 0) {
      return diff;
    }
    if ((diff = a1.getStartDayOfYear() - a2.getStartDayOfYear()) != 0) {
      return diff;
    }
    if ((diff = a1.getStartHour() - a2.getStartHour()) != 0) {
      return diff;
    }
    return a1.getStartMinutes() - a2.getStartMinutes();
  }

  /**
   * Uses month and day of month instead of day of year; within one year the order is the same.
   */
  public static int compare(CalendarEvent a, Calendar c) {
    int diff;

    if ((diff = a.getStartYear() - c.get(Calendar.YEAR)) != 0) {
      return diff;
    }
    if ((diff = a.getStartMonth() - c.get(Calendar.MONTH)) != 0) {
      return diff;
    }
    if ((diff = a.getStartDay() - c.get(Calendar.DAY_OF_MONTH)) != 0) {
      return diff;
    }
    if ((diff = a.getStartHour() - c.get(Calendar.HOUR_OF_DAY)) != 0) {
      return diff;
    }
    return a.getStartMinutes() - c.get(Calendar.MINUTE);
  }

  public static int compareEndDate(CalendarEvent a1, CalendarEvent a2) {
    int diff = 0;

    if ((diff = a1.getEndYear() - a2.getEndYear()) != 0) {
      return diff;
    }
    if ((diff = a1.getEndDayOfYear() - a2.getEndDayOfYear()) != 0) {
      return diff;
    }
    if ((diff = a1.getEndHour() - a2.getEndHour()) != 0) {
      return diff;
    }
    return a1.getEndMinutes() - a2.getEndMinutes();
  }

  public static int compareEndDate(CalendarEvent a, Calendar c) {
    int diff;

    if ((diff = a.getEndYear() - c.get(Calendar.YEAR)) != 0) {
      return diff;
    }
    if ((diff = a.getEndMonth() - c.get(Calendar.MONTH)) != 0) {
      return diff;
    }
    if ((diff = a.getEndDay() - c.get(Calendar.DAY_OF_MONTH)) != 0) {
      return diff;
    }
    if ((diff = a.getEndHour() - c.get(Calendar.HOUR_OF_DAY)) != 0) {
      return diff;
    }
    return a.getEndMinutes() - c.get(Calendar.MINUTE);
  }

  public static class EventStartDateComparator implements Comparator<CalendarEvent> {

    @Override
    public int compare(CalendarEvent o1, CalendarEvent o2) {
      return CalendarUtil.compare(o1, o2);
    }
  }

  public static class EventEndDateComparator implements Comparator<CalendarEvent> {

    @Override
    public int compare(CalendarEvent o1, CalendarEvent o2) {
      return CalendarUtil.compareEndDate(o1, o2);
    }
  }

  /**
   * Returns 0 only when the two instants lie under a minute apart and show the same
   * minute-of-hour; otherwise it returns the sign of d1 - d2. Example: 10:00:59 and 10:01:00 are
   * one second apart but fall in different minutes, so the result is -1.
   */
  public static int compareDateInMinutes(Date d1, Date d2) {
    long t1 = d1.getTime();
    long t2 = d2.getTime();

    long diff = t1 - t2;
    if (Math.abs(diff) < 60000) { // 1 minute
      // check if the minutes are different
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(t1);
      int minsD1 = c.get(Calendar.MINUTE);

      c.setTimeInMillis(t2);
      int minsD2 = c.get(Calendar.MINUTE);

      if (minsD1 == minsD2) {
        return 0;
      }
    }
    return (diff > 0 ? 1 : -1);

  }

  /**
   * True when a1 ends at or before the minute a2 starts, so back-to-back events (end 10:00, start
   * 10:00) count as not overlapping.
   */
  public static boolean endsBefore(CalendarEvent a1, CalendarEvent a2) {
    int diff;

    if ((diff = a1.getEndYear() - a2.getStartYear()) > 0) {
      return false;
    } else if (diff < 0) {
      return true;
    }

    if ((diff = a1.getEndDayOfYear() - a2.getStartDayOfYear()) > 0) {
      return false;
    } else if (diff < 0) {
      return true;
    }

    if ((diff = a1.getEndHour() - a2.getStartHour()) > 0) {
      return false;
    } else if (diff < 0) {
      return true;
    }

    return a1.getEndMinutes() <= a2.getStartMinutes();

  }

  /**
   * Returns a new Calendar for date with each listed field set to 0; with no fields it is just the
   * date.
   */
  public static Calendar zeroFields(Date date, Integer... fields) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);

    for (Integer field : fields) {
      c.set(field, 0);
    }
    return c;
  }

  public static Calendar zeroTime(Date date) {
    return zeroFields(date, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
  }

  /**
   * Whole days from c1 to c2, negative when c1 is later; time of day only matters for the ordering
   * check. The two are swapped so the count runs forward, then the rest of c1's year, every full
   * year between and c2's day of year are summed. Example: 1 Jan 2023 to 1 Jan 2025 gives 1 + (365
   * - 1) + 366 = 731.
   */
  public static int dayDiff(Calendar c1, Calendar c2) {
    int sign = 1;
    if (c1.compareTo(c2) > 0) {
      sign = -1;
      // switch
      Calendar tmp = c1;
      c1 = c2;
      c2 = tmp;
    }

    int year1 = c1.get(Calendar.YEAR);
    int year2 = c2.get(Calendar.YEAR);

    int d = c2.get(Calendar.DAY_OF_YEAR);

    if (year1 == year2) {
      d -= c1.get(Calendar.DAY_OF_YEAR);
    } else {
      d += c1.getActualMaximum(Calendar.DAY_OF_YEAR)
              - c1.get(Calendar.DAY_OF_YEAR);
      Calendar tmp = null;
      for (int y = year1 + 1; y < year2; y++) {
        if (tmp == null) {
          tmp = (Calendar) c1.clone();
        }
        tmp.add(Calendar.YEAR, 1);
        d += tmp.getActualMaximum(Calendar.DAY_OF_YEAR);
      }
    }
    return d * sign;
  }

  /**
   * Days from a1's start to a2's start. Across years it begins with the plain day-of-year
   * difference and adds the length of each year from a1's year up to, but not including, a2's.
   * Example: 31 Dec 2023 (day 365) to 1 Jan 2024 gives 1 - 365 + 365 = 1.
   */
  public static int dayDiff(CalendarEvent a1, CalendarEvent a2) {
    int year1 = a1.getStartYear();
    int year2 = a2.getStartYear();

    if (year1 == year2) {
      return a2.getStartDayOfYear() - a1.getStartDayOfYear();
    }
    int sign = 1;
    if (year1 > year2) {
      sign = -1;
      // switch
      CalendarEvent tmp = a1;
      a1 = a2;
      a2 = tmp;

      int ytmp = year1;
      year1 = year2;
      year2 = ytmp;
    }
    int d = a2.getStartDayOfYear() - a1.getStartDayOfYear();
    Calendar c1 = a1.getStartDate();
    for (int y = year1; y < year2; y++) {
      d += c1.getActualMaximum(Calendar.DAY_OF_YEAR);
      c1.add(Calendar.YEAR, 1);
    }
    return d * sign;
  }

  /**
   * Days from c to the event's start, positive when the event starts later. The later-year branch
   * counts forward from c; the earlier-year branch counts from the event's start to c and negates.
   * Example: an event on 30 Dec 2023 (day 364 of 365) and c on 2 Jan 2024 give -(2 + 1) = -3.
   */
  public static int dayDiff(Calendar c, CalendarEvent a) {
    int year1 = c.get(Calendar.YEAR);
    int year2 = a.getStartYear();

    if (year1 == year2) {
      return a.getStartDayOfYear() - c.get(Calendar.DAY_OF_YEAR);
    } else if (year1 < year2) {
      int d = a.getStartDayOfYear();
      d += c.getActualMaximum(Calendar.DAY_OF_YEAR)
              - c.get(Calendar.DAY_OF_YEAR);
      Calendar tmp = null;
      for (int y = year1 + 1; y < year2; y++) {
        if (tmp == null) {
          tmp = (Calendar) c.clone();
        }
        tmp.add(Calendar.YEAR, 1);
        d += tmp.getActualMaximum(Calendar.DAY_OF_YEAR);
      }
      return d;
    } else {
      int d = c.get(Calendar.DAY_OF_YEAR);
      Calendar c2 = a.getStartDate();
      d += c2.getActualMaximum(Calendar.DAY_OF_YEAR)
              - c2.get(Calendar.DAY_OF_YEAR);
      for (int y = year2 + 1; y < year1; y++) {
        c2.add(Calendar.YEAR, 1);
        d += c2.getActualMaximum(Calendar.DAY_OF_YEAR);
      }
      return -d;
    }
  }

  /**
   * Same as the Calendar form of dayDiff, measured to the event's end day instead of its start.
   */
  public static int endDateDayDiff(Calendar c, CalendarEvent a) {
    int year1 = c.get(Calendar.YEAR);
    int year2 = a.getEndYear();

    if (year1 == year2) {
      return a.getEndDayOfYear() - c.get(Calendar.DAY_OF_YEAR);
    } else if (year1 < year2) {
      int d = a.getEndDayOfYear();
      d += c.getActualMaximum(Calendar.DAY_OF_YEAR)
              - c.get(Calendar.DAY_OF_YEAR);
      Calendar tmp = null;
      for (int y = year1 + 1; y < year2; y++) {
        if (tmp == null) {
          tmp = (Calendar) c.clone();
        }
        tmp.add(Calendar.YEAR, 1);
        d += tmp.getActualMaximum(Calendar.DAY_OF_YEAR);
      }
      return d;
    } else {
      int d = c.get(Calendar.DAY_OF_YEAR);
      Calendar c2 = a.getEndDate();
      d += c2.getActualMaximum(Calendar.DAY_OF_YEAR)
              - c2.get(Calendar.DAY_OF_YEAR);
      for (int y = year2 + 1; y < year1; y++) {
        c2.add(Calendar.YEAR, 1);
        d += c2.getActualMaximum(Calendar.DAY_OF_YEAR);
      }
      return -d;
    }
  }

  /**
   * Works by day and is inclusive at both ends: an event is rejected only if it starts on a day
   * after endDate or ends on a day before startDate, so one touching either boundary day counts.
   */
  public static boolean isInPeriod(CalendarEvent event, Calendar startDate,
          Calendar endDate) {

    if (dayDiff(endDate, event) > 0) {
      return false;
    }
    if (endDateDayDiff(startDate, event) < 0) {
      return false;
    }
    return true;
  }

  public static Calendar getCalendar(Date date) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    return c;
  }

  public final static int compareDates(Calendar c1, Calendar c2) {

    int diff;

    if ((diff = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR)) != 0) {
      return diff;
    }
    return c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Rounds the minute to the nearest multiple of toMinutes, half up, carrying into the hour when
   * it reaches 60; 0 means whole hours, and values outside 0..30 are rejected. Seconds are cleared
   * and milliseconds kept. Example: toMinutes 15 turns :52 into :45, since (52 + 7) / 15 = 3, and
   * :53 into the next hour at :00.
   */
  public static void roundTime(Calendar c, int toMinutes) {
    if (toMinutes < 0 || toMinutes > 30) {
      throw new IllegalArgumentException("toMinutes: " + toMinutes);
    }
    if (toMinutes == 0) {
      toMinutes = 60;
    }
    int min = c.get(Calendar.MINUTE);
    int div = (min + toMinutes / 2) / toMinutes;
    min = div * toMinutes;

    if (min >= 60) {
      min -= 60;
      c.add(Calendar.HOUR_OF_DAY, 1);
    }
    c.set(Calendar.MINUTE, min);
    c.set(Calendar.SECOND, 0);
  }
}
