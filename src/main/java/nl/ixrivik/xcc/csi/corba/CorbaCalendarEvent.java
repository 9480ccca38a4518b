/*
 * Represents one calendar appointment read over CORBA. It keeps start and end as mutable Calendar
 * values plus all-day flags that pin the start to 00:00 and the end to 23:59 in every time getter.
 * Each date-changing method first sends the new times to the server through commitDates, and only
 * after that returns does it update the local Calendars and notify listeners with a
 * CalendarEventEvent. Package-private setters fill in calendars, flags and recurrence-mutation
 * data, which CorbaCalendarModel reads to hide replaced or canceled recurrences. The static
 * eventFormId helpers build the form id strings used to open an event.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.common.calendar.CalendarModelDefinitions.EventParameter;
import nl.ixrivik.xcc.ui.calendar.components.DefaultCalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent.EventType;
import nl.ixrivik.xcc.ui.csi.CalendarEventListener;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.FormId;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;

public class CorbaCalendarEvent implements CalendarEvent {
	/**
	 * Shared by every instance and returned as the only color scheme when an event belongs to no
	 * calendar.
	 */
	private static CalendarColorScheme defaultColorScheme = new DefaultCalendarColorScheme();
	/**
	 * Minutes in a whole day, used to turn day differences and all-day ends into minutes.
	 */
	private static final int DAY_MINUTES = 24 * 60;
	private String id;
	private boolean allStartDay;
	private boolean allEndDay;
	/**
	 * Mutated in place by the setters and move methods; getStartDate and getEndDate hand out
	 * clones instead of this object.
	 */
	private Calendar startDate;
	private Calendar endDate;
	private String name;
	private String subject;
	private String appointmentId;
	private String remarks;
	/**
	 * Guarded by synchronizing on the list itself in add, remove and the snapshot taken when
	 * firing.
	 */
	private List<CalendarEventListener> listeners;
	private String type;
	private boolean editable;
	private boolean tentative;
	private String formId;
	private List<UICalendar> calendars;
	private Date recurrenceMutationDate;
	private String sourceAppointmentId;
	/**
	 * Set through setRecurrenceMutation; regular events with this flag are dropped by
	 * CorbaCalendarModel.removeCanceled.
	 */
	private boolean recurrenceCancled;

	public CorbaCalendarEvent(String id, String name, String subject,
			Date startDate, Date endDate, String type) {
		this.id = id;
		this.name = name;
		this.subject = subject;
		this.type = type;

		// Both all-day flags start false until the package setters change them, so a new event is
		// timed at both ends.
		this.startDate = CalendarUtil.getCalendar(startDate);
		this.endDate = CalendarUtil.getCalendar(endDate);

		this.calendars = new ArrayList<UICalendar>();
		this.listeners = new ArrayList<CalendarEventListener>();
	}

	@Override
	public String getId() {
		return id;
	}

	void addCalendar(UICalendar calendar) {
		// Null calendars and calendars with an empty id are skipped, so getCalendars and
		// getColorSchemes only see entries with an id.
		if (calendar == null || calendar.getCalendarId().isEmpty()) {
			return;
		}

		this.calendars.add(calendar);
	}

	void setCalendars(List<UICalendar> uiCalendars) {
		// Replaces the list rather than appending, and each entry still goes through addCalendar's
		// filter.
		this.calendars.clear();
		for (UICalendar uiCalendar : uiCalendars) {
			addCalendar(uiCalendar);
		}
	}

	@Override
	public UICalendar[] getCalendars() {
		return this.calendars.toArray(new UICalendar[this.calendars.size()]);
	}

	@Override
	public CalendarColorScheme[] getColorSchemes() {
		// An event with no calendars still gets one scheme, so callers can always read element 0.
		if (this.calendars.size() == 0) {
			return new CalendarColorScheme[] { defaultColorScheme };
		}

		CalendarColorScheme[] schemes = new CalendarColorScheme[this.calendars
				.size()];
		// Schemes come in the same order as getCalendars, one per calendar.
		for (int i = 0; i < schemes.length; i++) {
			schemes[i] = this.calendars.get(i).getColorScheme();
		}

		return schemes;
	}

	/**
	 * Returns the length of this event, in minutes. All-day events return value
	 * must be a multiple of {@value #DAY_MINUTES}.
	 * 
	 * @return length in minutes
	 */
	@Override
	public int lengthInMinutes() {
		// Whole days between the dates give the base, then end minutes are added and start minutes
		// subtracted; an all-day end counts a full 1440 minutes, not 23:59. Example: same day
		// 09:30 to 11:00 gives 0 + 660 - 570 = 90, and a single all-day day gives 0 + 1440 - 0 =
		// 1440.
		int days = CalendarUtil.dayDiff(startDate, endDate); // 0 = same day
		int min = days * DAY_MINUTES;
		if (isAllEndDay()) {
			min += DAY_MINUTES;
		} else {
			min += this.getEndMinutes() + (this.getEndHour() * 60);
		}

		min -= this.getStartMinutes() + (this.getStartHour() * 60);
		return min;
	}

	/**
	 * Returns the length of this event, in days. The same day is zero days
	 * apart.
	 * 
	 * @return number of days
	 */
	@Override
	public int lengthInDays() {
		return CalendarUtil.dayDiff(startDate, endDate);
	}

	@Override
	public boolean isAllStartDay() {
		return allStartDay;
	}

	@Override
	public boolean isAllEndDay() {
		return this.allEndDay;
	}

	void setAllStartDay(boolean allDay) {
		// Returns early when nothing changes, so listeners only hear of real transitions; the old
		// value sent is the negation of the new one.
		if (allDay == this.allStartDay) {
			return;
		}

		this.allStartDay = allDay;

		firePropertyChanged(EventType.ALL_DAY_CHANGED, !allDay, allDay);
	}

	void setAllEndDay(boolean allDay) {
		// Same no-change guard as setAllStartDay, and it fires the same ALL_DAY_CHANGED event
		// type.
		if (allDay == this.allEndDay) {
			return;
		}

		this.allEndDay = allDay;

		firePropertyChanged(EventType.ALL_DAY_CHANGED, !allDay, allDay);
	}

	/*
	 * CORBA Implementation of CalendarEvent
	 */
	@Override
	public int getEndDayOfYear() {
		return this.endDate.get(Calendar.DAY_OF_YEAR);
	}

	@Override
	public int getEndDay() {
		return this.endDate.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public int getEndHour() {
		// An all-day end reports 23 whatever time is stored; getEndMinutes likewise reports 59.
		if (this.isAllEndDay()) {
			return 23;
		} else {
			return this.endDate.get(Calendar.HOUR_OF_DAY);
		}
	}

	@Override
	public int getEndMinutes() {
		if (this.isAllEndDay()) {
			return 59;
		} else {
			return this.endDate.get(Calendar.MINUTE);
		}
	}

	@Override
	public int getEndMonth() {
		return this.endDate.get(Calendar.MONTH);
	}

	@Override
	public int getEndYear() {
		return this.endDate.get(Calendar.YEAR);
	}

	@Override
	public int getStartDayOfYear() {
		return this.startDate.get(Calendar.DAY_OF_YEAR);
	}

	@Override
	public int getStartDay() {
		return this.startDate.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public int getStartHour() {
		// An all-day start reports hour 0 whatever time is stored; getStartMinutes likewise
		// reports 0.
		if (this.isAllStartDay()) {
			return 0;
		} else {
			return this.startDate.get(Calendar.HOUR_OF_DAY);
		}
	}

	@Override
	public int getStartMinutes() {
		if (this.isAllStartDay()) {
			return 0;
		} else {
			return this.startDate.get(Calendar.MINUTE);
		}
	}

	@Override
	public int getStartMonth() {
		return this.startDate.get(Calendar.MONTH);
	}

	@Override
	public int getStartYear() {
		return this.startDate.get(Calendar.YEAR);
	}

	@Override
	public Calendar getStartDate() {
		// The clone keeps callers from mutating the stored Calendar; for all-day starts the copy's
		// hour and minute are forced to 00:00 and seconds stay as stored.
		Calendar copy = (Calendar) startDate.clone();
		if (this.isAllStartDay()) {
			copy.set(Calendar.HOUR_OF_DAY, 0);
			copy.set(Calendar.MINUTE, 0);
		}

		return copy;
	}

	@Override
	public void setStartDate(Date newStartDate) throws CsiException {
		// A start marked all-day cannot be set to a time, and null is rejected before any server
		// call.
		if (this.isAllStartDay()) {
			throw new IllegalArgumentException("setting startDate of all-day"
					+ " event");
		} else if (newStartDate == null) {
			throw new NullPointerException("startDate");
		}

		// Only the start is sent; if the server call throws, the local date stays unchanged and no
		// listener is notified.
		this.commitDates(newStartDate, null); // may throw CsiException

		// The old value is captured before setTime mutates the stored Calendar in place.
		Date oldStartDate = this.startDate.getTime();
		this.startDate.setTime(newStartDate);

		// Send event change notification to any
		// registered listeners.
		firePropertyChanged(EventType.START_DATE_CHANGED, oldStartDate,
				newStartDate.getTime());
	}

	@Override
	public Calendar getEndDate() {
		// For all-day ends the copy is forced to 23:59, matching getEndHour and getEndMinutes.
		Calendar copy = (Calendar) endDate.clone();
		if (this.isAllEndDay()) {
			copy.set(Calendar.HOUR_OF_DAY, 23);
			copy.set(Calendar.MINUTE, 59);
		}

		return copy;
	}

	@Override
	public void setEndDate(Date newEndDate) throws CsiException {
		if (this.isAllEndDay()) {
			throw new IllegalArgumentException("setting endDate of all-day"
					+ " event");
		}

		// Only the end is sent to the server, and the local Calendar changes only after this
		// returns.
		this.commitDates(null, newEndDate); // may throw CsiException

		if (newEndDate == null) {
			throw new NullPointerException("endDate");
		}

		Date oldEndDate = endDate.getTime();
		this.endDate.setTime(newEndDate);

		// Send event change notification to any
		// registered listeners.
		firePropertyChanged(EventType.END_DATE_CHANGED, oldEndDate,
				newEndDate.getTime());
	}

	@Override
	public void moveEvent(Date newStartDate) throws CsiException {
		if (isAllStartDay()) {
			throw new IllegalArgumentException(
					"moving start date of all-day event");
		} else if (newStartDate == null) {
			throw new NullPointerException("startDate");
		}

		Date oldStartDate = this.startDate.getTime();
		// Both ends shift by the same millisecond delta so the duration is kept; moving a 10:00 to
		// 11:30 event to 12:00 gives a delta of two hours and a new end of 13:30.
		long ms = newStartDate.getTime() - oldStartDate.getTime();
		Date newEndDate = new Date(this.endDate.getTimeInMillis() + ms);

		// Both new times go to the server in one form, and the local fields change only if this
		// succeeds.
		this.commitDates(newStartDate, newEndDate); // may throw
													// CsiException

		this.startDate.setTime(newStartDate);
		this.endDate.setTime(newEndDate);

		// Send event change notification to any
		// registered listeners.
		firePropertyChanged(EventType.EVENT_MOVED, oldStartDate, newStartDate);
	}

	@Override
	public void moveEvent(int days) throws CsiException {
		// Zero days means no server call and no notification.
		if (days == 0) {
			return;
		}

		Calendar start = (Calendar) this.startDate.clone();
		Calendar end = (Calendar) this.endDate.clone();

		// Calendar.add on DAY_OF_MONTH crosses month and year boundaries and keeps the wall-clock
		// time of day.
		start.add(Calendar.DAY_OF_MONTH, days);
		end.add(Calendar.DAY_OF_MONTH, days);

		this.commitDates(start.getTime(), end.getTime());

		Date oldStartDate = this.startDate.getTime();
		this.startDate.setTime(start.getTime());
		this.endDate.setTime(end.getTime());

		// Send event change notification to any
		// registered listeners.
		firePropertyChanged(EventType.EVENT_MOVED, oldStartDate, startDate.getTime());
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getSubject() {
		return subject;
	}

	@Override
	public String getRemarks() {
		return remarks;
	}

	@Override
	public void addEventListener(CalendarEventListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener");
		}

		// Synchronized because firePropertyChanged copies the list under the same lock.
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeEventListener(CalendarEventListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/*
	 * Implementation details
	 */

	private void firePropertyChanged(EventType eventType, Object oldValue,
			Object newValue) {
		// The unlocked size check is a cheap early exit; the copy below is taken under the lock.
		if (this.listeners.size() == 0) {
			return;
		}

		CalendarEventListener[] list;

		synchronized (listeners) {
			// The snapshot lets listeners add or remove listeners during the callback without a
			// ConcurrentModificationException, and the lock is not held while they run.
			list = listeners.toArray(new CalendarEventListener[listeners.size()]);
		}

		CalendarEventEvent event = new CalendarEventEvent(this, eventType,
				oldValue, newValue);
		for (CalendarEventListener l : list) {
			l.calendarEventChanged(event);
		}
	}

	/*
	 * Object overrides
	 */

	@Override
	public String toString() {
		// The month is printed plus one because Calendar.MONTH is zero-based, and times go through
		// the all-day-aware getters.
		return getClass().getName() + "[name=" + this.getName()
				+ ",start-date=" + this.getStartDay() + "-"
				+ (this.getStartMonth() + 1) + "-" + this.getStartYear() + " "
				+ this.getStartHour() + ":" + this.getStartMinutes()
				+ ",end-date=" + this.getEndDay() + "-"
				+ (this.getEndMonth() + 1) + "-" + this.getEndYear() + " "
				+ this.getEndHour() + ":" + this.getEndMinutes()
				+ ",is-all-day=" + this.isAllStartDay() + ",is-all-day="
				+ this.isAllEndDay() + "]";
	}

	/*
	 * Package implementation
	 */

	void setType(String eventType) {
		this.type = eventType;
	}

	@Override
	public String getType() {
		return this.type;
	}

	void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public boolean isEditable() {
		return this.editable;
	}

	public String getAppointmentId() {
		return this.appointmentId;
	}

	void setAppointmentId(String appointmentId) {
		this.appointmentId = appointmentId;
	}

	void setTentative(boolean tentative) {
		this.tentative = tentative;
	}

	@Override
	public boolean isTentative() {
		return this.tentative;
	}

	void setFormId(String formId) {
		this.formId = formId;
	}

	@Override
	public String getFormId() {
		// An explicit form id wins; otherwise one is built from this event's id with
		// XCCCalendarEvent as both form type and object type.
		if (formId != null) {
			return formId;
		}

		return eventFormId(this, "XCCCalendarEvent");
	}
	
	/**
	 * Marks this event as a change to one occurrence of another appointment; CorbaCalendarModel
	 * builds its lookup keys from the source id plus this date.
	 */
	public void setRecurrenceMutation(String sourceAppointmentId, Date recurrenceMutationDate, boolean recurrenceCanceled) {
		this.recurrenceMutationDate = recurrenceMutationDate;
		this.sourceAppointmentId = sourceAppointmentId;
		this.recurrenceCancled = recurrenceCanceled;
	}
	
	public Date getRecurrenceMutationDate() {
		return this.recurrenceMutationDate;
	}
	
	public String getSourceAppointmentId() {
		return sourceAppointmentId;
	}
	
	public boolean isRecurrenceCancled() {
		return this.recurrenceCancled;
	}

	public static String eventFormId(CalendarEvent event) {
		return eventFormId(event, null, null, null);
	}

	public static String eventFormId(CalendarEvent event, String objType) {
		return eventFormId(event, objType, null, null);
	}

	public static String eventFormId(CalendarEvent event, String objType,
			String formType, Date recurrenceDate) {
		// Defaults are object type XCCCalendarEvent and a form type equal to the object type, and
		// there is no starttime property unless a recurrence date is given.
		if (objType == null) {
			objType = "XCCCalendarEvent";
		}
		if (formType == null) {
			formType = objType;
		}

		FormId formId = new FormId(formType);
		formId.addObjectParameter(objType, event.getId());
		if (recurrenceDate != null) {
			formId.addProperty(EventParameter.starttime.name(),
					Convert.toString(recurrenceDate));
		}

		return formId.format();
	}

	/*
	 * Private implementation details
	 */

	private void commitDates(Date start, Date end) throws CsiException {
		// Requests a modification form carrying the event id and whichever times are non-null,
		// then closes it right away; a failure propagates before the caller changes any local
		// field.
		FormId formId = new FormId("XCCCalendarEventModification");
		formId.addObjectParameter("XCCCalendarEvent", this.getId());

		if (start != null) {
			formId.addProperty(EventParameter.starttime.name(),
					Convert.toDateTimeStringNoSec(start));
		}
		if (end != null) {
			formId.addProperty(EventParameter.endtime.name(),
					Convert.toDateTimeStringNoSec(end));
		}

		UIFormDescription desc = CorbaConnection.instance.getForm(
				formId.format(), "");
		desc.getForm().close();
	}
}
