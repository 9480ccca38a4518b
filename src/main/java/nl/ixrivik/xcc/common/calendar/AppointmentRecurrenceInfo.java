/*
 * Expands a recurrence rule into appointment dates. The rule can be daily, weekly on chosen
 * weekdays, monthly on the same day of month or the same nth weekday, or yearly, every N units. It
 * ends at an end date, after an occurrence count, or never. The start date only anchors the rule:
 * the first occurrence is one step after it, and the first and last occurrences are computed
 * lazily and cached. Every setter calls reset to clear those caches and the invalid flag, so the
 * next query re-checks and recomputes. The iterators start at the first occurrence or at a given
 * day and step until they pass the cached last occurrence, comparing by calendar day only.
 */
package nl.ixrivik.xcc.common.calendar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class AppointmentRecurrenceInfo implements Iterable<Date> {

	/**
	 * Indexes into weekDays and dayOfWeekCalendarField, counted Monday first unlike Calendar's
	 * Sunday-first numbering.
	 */
	public static final int MONDAY = 0;
	public static final int TUESDAY = 1;
	public static final int WEDNESDAY = 2;
	public static final int THURSDAY = 3;
	public static final int FRIDAY = 4;
	public static final int SATURDAY = 5;
	public static final int SUNDAY = 6;

	public enum RecurrenceType {
		no_recurrence, daily, weekly, monthly, yearly
	};

	public enum RecurrenceTerminationType {
		endDate, recurrenceCount, forever
	};

	public enum MonthRecurrenceType {
		dayOfMonth, dayOfWeek
	};

	/**
	 * Maps an internal weekday index to its Calendar constant; internalDayOfWeekIndex performs the
	 * reverse mapping.
	 */
	private static final int[] dayOfWeekCalendarField =
		{ Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY };
	
	private RecurrenceType recurrenceType;
	private RecurrenceTerminationType recurrenceTerminationType;
	private MonthRecurrenceType monthRecurrenceType;

	/**
	 * Anchor of the rule, not an occurrence itself; monthly and yearly steps read its day of
	 * month, weekday and week-in-month back from it.
	 */
	private Calendar startDate;
	private Calendar endDate;
	/**
	 * Cached bounds of the series, null until computed and cleared by reset or invalidate; a null
	 * last date also stands for a forever series.
	 */
	private Calendar lastRecurrenceDate;
	private Calendar firstRecurrenceDate;
	/**
	 * Sticky: once isValid or invalidate sets it, only a setter calling reset clears it, and
	 * isValid skips its checks while it is set.
	 */
	private boolean invalid;

	/*
	 * 0 monday 1 tuesday 2 wednesday 3 thursday 4 friday 5 saturday 6 sunday
	 */
	private boolean weekDays[] = new boolean[7];

	/**
	 * Only read when termination is recurrenceCount; for weekly rules it counts repeat weeks, not
	 * single weekdays (see calculateLastRecurrenceDate).
	 */
	private int recurrenceCount;
	/**
	 * At least 1 in every constructor and in the setter, which clamp zero or negative values.
	 */
	private int recurrenceInterval;

	public AppointmentRecurrenceInfo(RecurrenceType recurrenceType, int recurrenceInterval, RecurrenceTerminationType recurrenceTerminationType,
																	 Date startDate) {
		// Leaves endDate and weekDays unset, so an endDate termination or a weekly type stays
		// invalid until the matching setter is called.
		this(recurrenceType, recurrenceInterval, recurrenceTerminationType, startDate, null, null, 0, null);
	}

	public AppointmentRecurrenceInfo(RecurrenceType recurrenceType, int recurrenceInterval, Date startDate, Date endDate) {
		this(recurrenceType, recurrenceInterval, RecurrenceTerminationType.endDate, startDate, endDate, null, 0, null);
	}

	public AppointmentRecurrenceInfo(RecurrenceType recurrenceType, int recurrenceInterval, Date startDate, int recurrenceCount) {
		this(recurrenceType, recurrenceInterval, RecurrenceTerminationType.recurrenceCount, startDate, null, null, recurrenceCount, null);
	}

	/**
	 * Dates are turned into new normalized Calendars; a null weekDays becomes an all-false array,
	 * and a null monthRecurrenceType is treated by every monthly step as dayOfMonth.
	 */
	public AppointmentRecurrenceInfo(RecurrenceType recurrenceType, int recurrenceInterval, RecurrenceTerminationType recurrenceTerminationType,
																	 Date startDate, Date endDate, MonthRecurrenceType monthRecurrenceType,
																	 int recurrenceCount, boolean[] weekDays) {
		this.recurrenceType = recurrenceType;
		this.recurrenceInterval = Math.max(recurrenceInterval, 1);
		this.recurrenceTerminationType = recurrenceTerminationType;
		this.monthRecurrenceType = monthRecurrenceType;

		this.startDate = normalizedDate(startDate);
		this.endDate = normalizedDate(endDate);

		this.recurrenceCount = recurrenceCount;
		if (weekDays == null)
			this.weekDays = new boolean[7];
		else
			this.weekDays = weekDays;
		this.recurrenceInterval = Math.max(recurrenceInterval, 1);
	}

	/**
	 * Because no setter assigns startDate, isValid keeps returning false for this object even
	 * after a setter clears the flag.
	 */
	public AppointmentRecurrenceInfo() {
		invalid = true;
		recurrenceType = RecurrenceType.no_recurrence;
		this.recurrenceInterval = 1;
		recurrenceTerminationType = null;
		monthRecurrenceType = null;
		startDate = null;
		endDate = null;
		recurrenceCount = 0;
		weekDays = new boolean[7];
	}

	public Iterator<Date> iterator() {
		return new AppointmentRecurrenceIterator();
	}

	/**
	 * The first date returned is the earliest occurrence on or after the given day; see the
	 * iterator's fromDate constructor.
	 */
	public Iterator<Date> iterator(Date fromDate) {
		return new AppointmentRecurrenceIterator(fromDate);
	}

	/**
	 * Wraps iterator(fromDate) so the series from that day can drive a for-each loop; each call to
	 * its iterator starts afresh.
	 */
	public Iterable<Date> iterableFromDate(Date fromDate) {
		return new AppointmentRecurrenceIteratorFromDate(fromDate);
	}

	/**
	 * Checks run only while the flag is clear, and a failed check sets it, so false persists until
	 * reset. An endDate rule fails when the end day is before the start day; the same day passes.
	 */
	public boolean isValid() {
		if (!invalid) {
			if ((recurrenceType == null) || (recurrenceType == RecurrenceType.no_recurrence))
				invalid = true;
			else if (startDate == null)
				invalid = true;
			else if ((recurrenceType == RecurrenceType.weekly) && !weekDaysSet())
				invalid = true;
			else if ((recurrenceTerminationType == RecurrenceTerminationType.recurrenceCount) && (recurrenceCount <= 0))
				invalid = true;
			else if (recurrenceTerminationType == RecurrenceTerminationType.endDate)
				invalid = ((endDate == null) || after(startDate, endDate));
		}
		return !invalid;
	}

	public RecurrenceType getRecurrenceType() {
		return recurrenceType;
	}

	/**
	 * Like every setter, clears the cached first and last dates and the invalid flag, so validity
	 * and bounds are recomputed on the next query.
	 */
	public void setRecurrenceType(RecurrenceType recurrenceType) {
		this.recurrenceType = recurrenceType;
		reset();
	}

	public RecurrenceTerminationType getRecurrenceTerminationType() {
		return recurrenceTerminationType;
	}

	public void setRecurrenceTerminationType(RecurrenceTerminationType recurrenceTerminationType) {
		this.recurrenceTerminationType = recurrenceTerminationType;
		reset();
	}

	public MonthRecurrenceType getMonthRecurrenceType() {
		return monthRecurrenceType;
	}

	public void setMonthRecurrenceType(MonthRecurrenceType monthRecurrenceType) {
		this.monthRecurrenceType = monthRecurrenceType;
		reset();
	}

	/**
	 * Returns a copy so callers cannot move the anchor.
	 */
	public Calendar getStartDate() {
		return startDate == null ? null : (Calendar) startDate.clone();
	}

	public Calendar getEndDate() {
		return endDate == null ? null : (Calendar) endDate.clone();
	}

	public void setEndDate(Date endDate) {
		this.endDate = normalizedDate(endDate);
		reset();
	}

	/**
	 * Returns null for a forever series or an invalid rule; otherwise both bounds are computed and
	 * cached on first use.
	 */
	public Calendar getLastRecurrenceDate() {
		if ((lastRecurrenceDate == null) && (getRecurrenceTerminationType() != RecurrenceTerminationType.forever)) {
			// calculate last recurrence if not forever
			calculateRecurrenceDates();
		}
		return (lastRecurrenceDate == null) ? null : (Calendar) lastRecurrenceDate.clone();
	}

	public Calendar getFirstRecurrenceDate() {
		if (firstRecurrenceDate == null) {
			calculateRecurrenceDates();
		}
		return (firstRecurrenceDate == null) ? null : (Calendar) firstRecurrenceDate.clone();
	}

	public Date nextRecurrenceDate() {
		return nextRecurrenceAfterDate(null);
	}

	/**
	 * Returns the first occurrence on date's day or later, since the iterator compares whole days;
	 * a null date means now. Throws NoSuchElementException when nothing remains.
	 */
	public Date nextRecurrenceAfterDate(Date date) {
		if (date == null)
			date = new Date();
		return iterator(date).next();
	}

	public boolean[] getWeekDays() {
		return weekDays;
	}

	public void setWeekDays(boolean[] weekDays) {
		// Arrays shorter than seven work because every loop stops at weekDays.length, so missing
		// days count as not selected.
		this.weekDays = weekDays;
		reset();
	}

	public int getRecurrenceCount() {
		return recurrenceCount;
	}

	public void setRecurrenceCount(int recurrenceCount) {
		this.recurrenceCount = recurrenceCount;
		reset();
	}

	public int getRecurrenceInterval() {
		return recurrenceInterval;
	}

	public void setRecurrenceInterval(int recurrenceInterval) {
		this.recurrenceInterval = Math.max(recurrenceInterval, 1);
		reset();
	}

	/**
	 * Moves c within its Monday-to-Sunday week to the earliest selected weekday; c is unchanged
	 * when none is selected.
	 */
	private void moveToFirstRecurrenceDayOfWeek(Calendar c) {
		for (int i = 0; i < weekDays.length; i++) {
			if (weekDays[i]) {
				setDayOfWeek(c, dayOfWeekCalendarField[i]);
				break;
			}
		}
	}

	/**
	 * Moves to the latest selected weekday instead; used to stretch a count-terminated weekly
	 * series to the end of its final week.
	 */
	private void moveToLastRecurrenceDayOfWeek(Calendar c) {
		for (int i = weekDays.length - 1; i >= 0; i--) {
			if (weekDays[i]) {
				setDayOfWeek(c, dayOfWeekCalendarField[i]);
				break;
			}
		}
	}

	private boolean weekDaysSet() {
		for (boolean b : weekDays) {
			if (b)
				return true;
		}
		return false;
	}

	/**
	 * Unlike reset, leaves the rule marked invalid, so later isValid calls fail without
	 * re-checking.
	 */
	private void invalidate() {
		firstRecurrenceDate = null;
		lastRecurrenceDate = null;
		invalid = true;
	}

	private void reset() {
		firstRecurrenceDate = null;
		lastRecurrenceDate = null;
		invalid = false;
	}

	/**
	 * Computes the first occurrence, then for bounded series the last. If no last exists the rule
	 * is invalidated: daily every 2 days from Nov 1 with end Nov 2 gives first Nov 3, past the
	 * end.
	 */
	private void calculateRecurrenceDates() {
		if (!isValid())
			return;

		firstRecurrenceDate = calculateFirstRecurrenceDate();
		if ((firstRecurrenceDate != null) && (getRecurrenceTerminationType() != RecurrenceTerminationType.forever)) {
			lastRecurrenceDate = calculateLastRecurrenceDate();
			if ((lastRecurrenceDate == null) || after(firstRecurrenceDate, lastRecurrenceDate)) {
				invalidate();
			}
		} else {
			lastRecurrenceDate = null;
		}
	}

	private Calendar calculateFirstRecurrenceDate() {
		if (!isValid())
			return null;

		Calendar c = getStartDate();

		// Daily: start plus interval days, e.g. Nov 1 every 2 days gives Nov 3.
		if (recurrenceType == RecurrenceType.daily) {
			c.add(Calendar.DAY_OF_MONTH, recurrenceInterval);
		} else if (recurrenceType == RecurrenceType.weekly) {
			/*
			 * iterate all the weekdays and see if we need to recurrence on this
			 * week
			 */
			boolean recurrenceCurrentWeek = false;
			// Looks for a selected weekday later in the start's own week; setDayOfWeek then moves
			// forward within that week.
			for (int i = internalDayOfWeekIndex(c) + 1; i < weekDays.length; i++) {
				if (weekDays[i]) {
					setDayOfWeek(c, dayOfWeekCalendarField[i]);
					recurrenceCurrentWeek = true;
					break;
				}
			}
			// No later day this week: jump interval weeks ahead and take that week's first
			// selected weekday. E.g. start Friday Nov 1 2013, Monday and Wednesday, interval 2:
			// Nov 15, then back to Monday Nov 11.
			if (!recurrenceCurrentWeek) {
				/* iterate to the first day in rebeating week */
				c.add(Calendar.DAY_OF_MONTH, 7 * recurrenceInterval);
				moveToFirstRecurrenceDayOfWeek(c);
			}
			return c;
		} else if (recurrenceType == RecurrenceType.monthly) {
			// Calendar.add clamps to shorter months; for dayOfWeek the date is then moved to the
			// start's nth weekday of the target month.
			c.add(Calendar.MONTH, recurrenceInterval);
			if (monthRecurrenceType == MonthRecurrenceType.dayOfWeek)
				resetDayOfWeekInMonth(c);
		} else if (recurrenceType == RecurrenceType.yearly) {
			c.add(Calendar.YEAR, recurrenceInterval);
		}

		return c;
	}

	private Calendar calculateLastRecurrenceDate() {
		if (!isValid())
			return null;

		if (firstRecurrenceDate == null)
			return null;

		Calendar lastRecurrenceDate = null;
		if (recurrenceTerminationType == RecurrenceTerminationType.endDate) {
			/*
			 * calculate last recurrence date with termination using end date
			 */
			lastRecurrenceDate = lastRecurrenceUntilDate(getEndDate());

		} else if (recurrenceTerminationType == RecurrenceTerminationType.recurrenceCount) {
			// Count termination: first plus count-1 further steps. Daily every 2 days from Nov 1,
			// count 4: first Nov 3, last Nov 3 + 3*2 = Nov 9.
			lastRecurrenceDate = getFirstRecurrenceDate();
			if (recurrenceCount > 1) {
				nextRecurrence(lastRecurrenceDate, recurrenceCount - 1);
			}
			// A weekly step moves whole repeat weeks keeping the first date's weekday, so the last
			// date is pushed to the latest selected weekday of that week.
			if (recurrenceType == RecurrenceType.weekly) {
				moveToLastRecurrenceDayOfWeek(lastRecurrenceDate);
			}
		}
		return lastRecurrenceDate;
	}

	private void nextRecurrence(Calendar c) {
		nextRecurrence(c, 1);
	}

	/**
	 * Advances c by count intervals in one add; monthly and yearly results are then re-anchored to
	 * the start's day, because add clamps at month ends and would drift.
	 */
	private void nextRecurrence(Calendar c, int count) {
		// advance date to next recurrence date
		if (count <= 0)
			return;

		if (recurrenceType == RecurrenceType.daily) {
			c.add(Calendar.DAY_OF_MONTH, count * recurrenceInterval);
		} else if (recurrenceType == RecurrenceType.weekly) {
			// Weekly keeps the weekday; stepping through the selected days is left to
			// nextWeeklyRecurrence.
			c.add(Calendar.DAY_OF_MONTH, count * 7 * recurrenceInterval);
		} else if (recurrenceType == RecurrenceType.monthly) {
			// E.g. start Jan 31: February clamps to the 28th, and one step later add gives Mar 28,
			// which resetDayOfMonth restores to Mar 31.
			c.add(Calendar.MONTH, count * recurrenceInterval);
			if (monthRecurrenceType == MonthRecurrenceType.dayOfWeek)
				resetDayOfWeekInMonth(c);
			else
				resetDayOfMonth(c);
		} else if (recurrenceType == RecurrenceType.yearly) {
			c.add(Calendar.YEAR, count * recurrenceInterval);
			resetDayOfMonth(c);
		}
	}

	/**
	 * Uses the start's day of month clamped to the target month's length: day 31 in April gives
	 * 30. Does nothing for daily or weekly rules.
	 */
	private void resetDayOfMonth(Calendar c) {
		if ((recurrenceType == RecurrenceType.monthly) || (recurrenceType == RecurrenceType.yearly))
			c.set(Calendar.DAY_OF_MONTH, Math.min(startDate.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * Returns the latest occurrence on or before untilDate's day, or null when untilDate is null,
	 * no first date exists, or the first date lies after untilDate.
	 */
	private Calendar lastRecurrenceUntilDate(Calendar untilDate) {

		if (untilDate == null)
			return null;

		if (firstRecurrenceDate == null)
			return null;

		if (after(firstRecurrenceDate, untilDate))
			return null;

		int field;
		int fieldMaxValue;
		int compare;

		// Size of one step in units of field, before multiplying by recurrenceInterval; only
		// weekly steps 7 days.
		int interval = 1;

		if (recurrenceType == RecurrenceType.daily) {
			// Every day recurs, so the answer is untilDate's day with the first occurrence's time
			// of day.
			if (recurrenceInterval == 1) {
				Calendar last = (Calendar) firstRecurrenceDate.clone();
				last.set(untilDate.get(Calendar.YEAR), untilDate.get(Calendar.MONTH), untilDate.get(Calendar.DAY_OF_MONTH));
				return last;
			}
			field = Calendar.DAY_OF_MONTH;
			// fieldMaxValue is the most days one unit of field can span, so dividing by it
			// underestimates the step count and the coarse jump never passes untilDate.
			fieldMaxValue = 1;
		} else if (recurrenceType == RecurrenceType.weekly) {
			field = Calendar.DAY_OF_MONTH;
			fieldMaxValue = interval = 7;
		} else if (recurrenceType == RecurrenceType.monthly) {
			field = Calendar.MONTH;
			fieldMaxValue = 31;
		} else if (recurrenceType == RecurrenceType.yearly) {
			field = Calendar.YEAR;
			fieldMaxValue = 366;
		} else
			return null;

		boolean isDayOfWeekMonthRecurrence = ((recurrenceType == RecurrenceType.monthly) && (monthRecurrenceType == MonthRecurrenceType.dayOfWeek));

		/*
		 * get first recurrence date
		 */
		Calendar c = getFirstRecurrenceDate();

		// Whole days from first occurrence to untilDate, less one. E.g. daily every 2 days, first
		// Nov 3 02:00, until Nov 11 03:00: 8 - 1 = 7, 7 / 2 = 3 steps, so c jumps to Nov 9.
		int days = (int) ((untilDate.getTimeInMillis() - c.getTimeInMillis()) / 86400000L) - 1;
		int intervalCountUntilDate = days / (fieldMaxValue * recurrenceInterval);
		if (intervalCountUntilDate > 0) {
			c.add(field, intervalCountUntilDate * interval * recurrenceInterval);
			if (isDayOfWeekMonthRecurrence)
				resetDayOfWeekInMonth(c);
			else
				resetDayOfMonth(c);
		}

		Date lastValidDate = firstRecurrenceDate.getTime();

		// Steps forward while c is before untilDate, keeping the last such date; in the example
		// Nov 9 is kept, then Nov 11 equals untilDate and is returned.
		while ((compare = compare(c, untilDate)) < 0) {
			lastValidDate = c.getTime();
			c.add(field, interval * recurrenceInterval);
			if (isDayOfWeekMonthRecurrence)
				resetDayOfWeekInMonth(c);
			else
				resetDayOfMonth(c);
		}

		if (compare == 0)
			return c;

		// Went past untilDate: go back to the last date that was before it.
		c.setTime(lastValidDate);

		// The steps above only visited the first occurrence's weekday in each repeat week, so the
		// selected weekdays after it are walked one by one up to untilDate.
		if (recurrenceType == RecurrenceType.weekly) {
			do {
				lastValidDate = c.getTime();
				nextWeeklyRecurrence(c);
			} while ((compare = compare(c, untilDate)) < 0);
			if (compare == 0)
				return c;
			c.setTime(lastValidDate);
		}

		return c;
	}

	/**
	 * Moves to the next selected weekday later in the same week, otherwise to the first selected
	 * weekday interval weeks ahead. E.g. Monday and Wednesday every 2 weeks: from Wednesday back
	 * to Monday, then +14 days.
	 */
	private void nextWeeklyRecurrence(Calendar c) {

		int dayOfWeek = internalDayOfWeekIndex(c);

		int nextDay;

		for (nextDay = dayOfWeek + 1; nextDay < weekDays.length; nextDay++) {
			if (weekDays[nextDay])
				break;
		}

		if (nextDay < weekDays.length) {
			c.add(Calendar.DAY_OF_MONTH, nextDay - dayOfWeek);
		} else {
			/* iterate to the first day in rebeating week */
			moveToFirstRecurrenceDayOfWeek(c);
			c.add(Calendar.DAY_OF_MONTH, 7 * recurrenceInterval);
		}
	}

	/**
	 * Moves c to the start's nth weekday within c's current month, e.g. start Sunday Nov 10 2013,
	 * the 2nd Sunday, moved into December gives Dec 8 2013.
	 */
	private void resetDayOfWeekInMonth(Calendar c) {

		if (startDate == null)
			throw new IllegalStateException("start date not set");

		/*
		 * to make sure that day of week in month is recalculed
		 */
		c.getTime();

		// Setting both fields last makes Calendar resolve the date from month, day of week and
		// week in month rather than the old day of month.
		c.set(Calendar.DAY_OF_WEEK, startDate.get(Calendar.DAY_OF_WEEK));
		c.set(Calendar.DAY_OF_WEEK_IN_MONTH, startDate.get(Calendar.DAY_OF_WEEK_IN_MONTH));

		/*
		 * to make sure that day of week in month is recalculed
		 */
		c.getTime();
	}

	/**
	 * Falls back to 1 for null, empty or non-numeric text; zero or negative numbers come back as
	 * parsed and are clamped only by a constructor or setter.
	 */
	public static int recurrenceIntervalFromString(String s) {
		int i = 1;
		if ((s != null) && (s.length() > 0)) {
			try {
				i = Integer.parseInt(s);
			} catch (Exception e) {
			}
		}
		return i;
	}

	/**
	 * valueOf is case-sensitive, so only exact constant names match; anything else gives
	 * no_recurrence, which isValid rejects.
	 */
	public static RecurrenceType recurrenceTypeFromString(String s) {
		RecurrenceType r = RecurrenceType.no_recurrence;
		if ((s != null) && (s.length() > 0)) {
			try {
				r = RecurrenceType.valueOf(s);
			} catch (Exception e) {
			}
		}
		return r;
	}

	/**
	 * Returns null on no match; with a null termination calculateLastRecurrenceDate finds no last
	 * date, so computing the bounds invalidates the rule.
	 */
	public static RecurrenceTerminationType recurrenceTerminationTypeFromString(String s) {
		RecurrenceTerminationType r = null;
		if ((s != null) && (s.length() > 0)) {
			try {
				r = RecurrenceTerminationType.valueOf(s);
			} catch (Exception e) {
			}
		}
		return r;
	}

	/**
	 * Defaults to dayOfMonth for null, empty or unknown text.
	 */
	public static MonthRecurrenceType monthRecurrenceTypeFromString(String s) {
		MonthRecurrenceType r = MonthRecurrenceType.dayOfMonth;
		if ((s != null) && (s.length() > 0)) {
			try {
				r = MonthRecurrenceType.valueOf(s);
			} catch (Exception e) {
			}
		}
		return r;
	}

	/**
	 * Converts Calendar's Sunday-first DAY_OF_WEEK to the Monday-first weekDays index; the final
	 * return only covers values outside Calendar's weekday range.
	 */
	private static int internalDayOfWeekIndex(Calendar c) {
		int d = c.get(Calendar.DAY_OF_WEEK);
		switch (d) {
		case Calendar.MONDAY:
			return MONDAY;
		case Calendar.TUESDAY:
			return TUESDAY;
		case Calendar.WEDNESDAY:
			return WEDNESDAY;
		case Calendar.THURSDAY:
			return THURSDAY;
		case Calendar.FRIDAY:
			return FRIDAY;
		case Calendar.SATURDAY:
			return SATURDAY;
		case Calendar.SUNDAY:
			return SUNDAY;
		}
		return 0;
	}

	/**
	 * Uses the default time zone and locale but sets Monday as first day of week, which keeps
	 * setDayOfWeek moves inside a Monday-to-Sunday week matching weekDays.
	 */
	private static Calendar normalizedDate(Date date) {
		if (date == null)
			return null;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setMinimalDaysInFirstWeek(4);
		return c;
	}

	/**
	 * Compares by calendar day, ignoring time of day; only the sign is meaningful, since across
	 * years the year difference is returned instead of days.
	 */
	private static final int compare(Calendar c1, Calendar c2) {
		if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) {
			return c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		}
		return c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
	}

	private static final boolean after(Calendar c1, Calendar c2) {
		return compare(c1, c2) > 0;
	}
	
	/**
	 * Moves c to toDayOfWeek within its week, counted from its first day of week. E.g.
	 * Monday-first, Sunday to Wednesday: from = 6, to = 2, so c moves back 4 days.
	 */
	private static void setDayOfWeek(Calendar c, int toDayOfWeek) {
		int fromDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		
		if (fromDayOfWeek == toDayOfWeek)
			return;
		
		int first = c.getFirstDayOfWeek();

		int from = (fromDayOfWeek - first + 7) % 7;
		int to = (toDayOfWeek - first + 7) % 7;
		
		c.add(Calendar.DAY_OF_MONTH, to - from);
	}

	/**
	 * Walks occurrences lazily: c is the current position, nextDate buffers a found but unconsumed
	 * date so repeated hasNext calls do not advance, and endOfRecurrence is sticky.
	 */
	private class AppointmentRecurrenceIterator implements Iterator<Date> {

		private Calendar c;
		private boolean endOfRecurrence;
		private Date nextDate;

		public AppointmentRecurrenceIterator() {
		}

		/**
		 * If fromDate is not after the first occurrence, the fields stay unset and iteration
		 * starts at the first occurrence.
		 */
		public AppointmentRecurrenceIterator(Date fromDate) {
			Calendar lastDate;
			Calendar firstDate = getFirstRecurrenceDate();

			if (firstDate != null) {

				// A plain Calendar is enough here, as comparisons read only year and day of year.
				Calendar fromDateLeapTimeFix = Calendar.getInstance();
				fromDateLeapTimeFix.setTime(fromDate);

				if (after(fromDateLeapTimeFix, firstDate)) {
					lastDate = getLastRecurrenceDate();
					if ((lastDate != null) && after(fromDateLeapTimeFix, lastDate)) {
						endOfRecurrence = true;
					} else {
						// Latest occurrence on or before fromDate; when it falls on fromDate's day
						// it is returned first, otherwise getNextDate steps past it.
						c = lastRecurrenceUntilDate(fromDateLeapTimeFix);
						if (c == null) {
							endOfRecurrence = true;
						} else if (!after(fromDateLeapTimeFix, c)) {
							nextDate = c.getTime();
						}
					}
				}
			}

		}

		@Override
		public boolean hasNext() {
			if (getNextDate() != null)
				return true;
			return false;
		}

		@Override
		public Date next() {
			// getNextDate sets endOfRecurrence when nothing is left, so the check after it catches
			// an exhausted series.
			Date nextDate = getNextDate();
			if (endOfRecurrence)
				throw new NoSuchElementException();
			// Consumes the buffered date so the next call advances c.
			this.nextDate = null;
			return nextDate;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		private Date getNextDate() {

			if (endOfRecurrence)
				return null;

			if (nextDate != null)
				return nextDate;

			// The first call starts at the first occurrence; later calls advance c in place.
			if (c == null) {
				/*
				 * initialize iterator
				 */
				c = getFirstRecurrenceDate();
				if (c == null) {
					endOfRecurrence = true;
					return null;
				}
			} else {
				// Weekly rules visit each selected weekday; other types step a whole interval.
				if (getRecurrenceType() == RecurrenceType.weekly) {
					nextWeeklyRecurrence(c);
				} else {
					nextRecurrence(c);
				}
			}

			// A null last date, as in a forever series, never ends iteration.
			Calendar lastDate = getLastRecurrenceDate();
			if ((lastDate != null) && after(c, getLastRecurrenceDate())) {
				/*
				 * end of iterator
				 */
				nextDate = null;
				endOfRecurrence = true;
			} else {
				/*
				 * found next date in recurrence
				 */
				nextDate = c.getTime();
			}

			return nextDate;
		}

	}

	public class AppointmentRecurrenceIteratorFromDate implements Iterable<Date> {

		private Date fromDate;

		private AppointmentRecurrenceIteratorFromDate(Date fromDate) {
			this.fromDate = fromDate;
		}

		@Override
		public Iterator<Date> iterator() {
			return AppointmentRecurrenceInfo.this.iterator(fromDate);
		}
	}

	/**
	 * Date-only format used by toString and the demo output.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private static String calendarToString(Calendar c) {
		if (c == null)
			return "?";
		return dateFormat.format(c.getTime());
	}

	/**
	 * Shows first and last dates only if already cached, without triggering their calculation; a
	 * null termination type is printed as forever.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(recurrenceType + " recurrence");
		sb.append(", from " + calendarToString(startDate));
		String termination = "";
		if (recurrenceTerminationType == RecurrenceTerminationType.endDate) {
			termination = " to " + (endDate == null ? "?" : calendarToString(endDate));
		} else if (recurrenceTerminationType == RecurrenceTerminationType.recurrenceCount) {
			termination = " until " + recurrenceCount + " times";
		} else {
			termination = " and forever";
		}

		sb.append(termination);
		if (recurrenceInterval > 1)
			sb.append(", interval: " + recurrenceInterval);
		if ((recurrenceType == RecurrenceType.monthly) && (monthRecurrenceType != null)) {
			sb.append(", on " + monthRecurrenceType);
		} else if (recurrenceType == RecurrenceType.weekly) {
			sb.append(", week days: " + Arrays.toString(weekDays));
		}
		if (firstRecurrenceDate != null)
			sb.append(", first: " + calendarToString(firstRecurrenceDate));

		if (lastRecurrenceDate != null)
			sb.append(", last: " + calendarToString(lastRecurrenceDate));

		return sb.toString();
	}

	/**
	 * Reuses one instance across setters, each clearing the cached bounds;
	 * setRecurrenceInterval(0) is clamped to 1.
	 */
	public static void main(String[] args) {
		

		System.out.println("daily recurrence 4 times");
		Calendar c1 = Calendar.getInstance();
		c1.set(2013, Calendar.NOVEMBER, 1, 2, 0, 0);
		AppointmentRecurrenceInfo r = new AppointmentRecurrenceInfo(RecurrenceType.daily, 2, c1.getTime(), 4);
		printRecurrence(r);

		System.out.println("\n\ndaily recurrence with end date");
		Calendar c3 = Calendar.getInstance();
		c3.set(2013, Calendar.NOVEMBER, 11, 3, 0, 0);
		r.setEndDate(c3.getTime());
		r.setRecurrenceInterval(0);
		r.setRecurrenceTerminationType(RecurrenceTerminationType.endDate);
		printRecurrence(r);

		System.out.println("\n\ndaily recurrence with end date from start date");
		Calendar c2 = Calendar.getInstance();
		r.setRecurrenceInterval(1);
		c2.set(2013, Calendar.NOVEMBER, 8, 21, 0, 0);
		printRecurrence(r, c2.getTime());

		System.out.println("\n\nweekly recurrence on monday and wednesday with 2 weeks interval");
		c3.set(2014, Calendar.MARCH, 7);
		r.setEndDate(c3.getTime());
		r.setRecurrenceType(RecurrenceType.weekly);
		r.setRecurrenceInterval(2);
		// A three-element array selects Monday and Wednesday; the remaining days count as
		// unselected.
		r.setWeekDays(new boolean[] { true, false, true });
		printRecurrence(r);

		System.out.println("\n\nmonthly recurrence on the same day of month");
		c1.set(2013, Calendar.NOVEMBER, 10, 0, 0, 0);
		r = new AppointmentRecurrenceInfo(RecurrenceType.monthly, 1, RecurrenceTerminationType.recurrenceCount, c1.getTime(), null, MonthRecurrenceType.dayOfMonth, 4, null);
		printRecurrence(r);

		System.out.println("\n\nmonthly recurrence on the same day of week");
		r.setMonthRecurrenceType(MonthRecurrenceType.dayOfWeek);
		printRecurrence(r);

		System.out.println("\n\nmyear recurrence every 3 years");
		c3.set(2050, Calendar.MARCH, 26);
		r.setEndDate(c3.getTime());
		r.setRecurrenceType(RecurrenceType.yearly);
		r.setRecurrenceInterval(3);
		r.setRecurrenceTerminationType(RecurrenceTerminationType.endDate);
		printRecurrence(r);
	}
	
	private static void printRecurrence(AppointmentRecurrenceInfo r) {
		printRecurrence(r, null);
	}
	
	/**
	 * Prints each occurrence with the whole days since the previous one, measuring the first from
	 * the start date or from from.
	 */
	private static void printRecurrence(AppointmentRecurrenceInfo r, Date from) {
		if (!r.isValid()) {
			System.out.println("!! invalid recurrence " + r);
			return;
		}
		System.out.println("== recurrence " + r);
		if (from != null)
			System.out.println("== starting from " + dateFormat.format(from));
		Date d = from == null ? r.startDate.getTime() : from;
		Iterable<Date> i = from == null ? r : r.iterableFromDate(from);
		for (Date d1 : i) {
			System.out.printf("  +%-3d    %s\n", dayDiff(d, d1), d1);
			d = d1;
		}
	}
	
	/**
	 * Duration.toDays truncates, so a gap of under 24 hours prints as 0.
	 */
	private static long dayDiff(Date d1, Date d2) {
		return Duration.between(d1.toInstant(), d2.toInstant()).toDays();
	}
}
