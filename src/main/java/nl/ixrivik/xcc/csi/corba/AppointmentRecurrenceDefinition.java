/*
 * Turns one recurring appointment into concrete calendar events for a requested period. The
 * constructor builds an AppointmentRecurrenceInfo from the parsed type and interval, ending at the
 * last recurrence date when one is given and otherwise running forever. The package-private
 * setters then add weekdays, month type, flags and calendars; AppointmentRecurrenceTable calls
 * them while reading rows, before any getEvents call. getEvents walks the recurrence dates from
 * the period start, and createEventForDate shifts the series' own start and end onto each date
 * inside the period to build a read-only event.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.common.calendar.AppointmentRecurrenceInfo;
import nl.ixrivik.xcc.common.calendar.AppointmentRecurrenceInfo.MonthRecurrenceType;
import nl.ixrivik.xcc.common.calendar.AppointmentRecurrenceInfo.RecurrenceTerminationType;
import nl.ixrivik.xcc.common.calendar.AppointmentRecurrenceInfo.RecurrenceType;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.UICalendar;

/**
 * Contains a recurrence XCC recurrence definition, use one of the getEvents
 * methods to convert this recurrence into calendar events that can be
 * shown on the client.
 */
public class AppointmentRecurrenceDefinition {

	private String eventId;
	private boolean allStartDay;
	private boolean allEndDay;
	private String name;
	private String subject;
	private String type;
	private String appointmentId;
	private boolean tentative;
	private Calendar startDate;
	private Calendar endDate;
	/**
	 * One list shared by every generated event, since createEventForDate hands this same list
	 * object to each of them.
	 */
	private List<UICalendar> calendars;
	private AppointmentRecurrenceInfo recurrenceInfo;

	public AppointmentRecurrenceDefinition(String id, String name, String subject, Date startDate, Date endDate,
			String type, Date lastRecurrenceDate, String recurrenceType, String recurrenceInterval) {
		this.eventId = id;
		this.name = name;
		this.subject = subject;
		this.type = type;
		this.startDate = CalendarUtil.getCalendar(startDate);
		this.endDate = CalendarUtil.getCalendar(endDate);
		this.calendars = new ArrayList<UICalendar>();

		RecurrenceType rType = AppointmentRecurrenceInfo.recurrenceTypeFromString(recurrenceType);
		int rInterval = AppointmentRecurrenceInfo.recurrenceIntervalFromString(recurrenceInterval);
		if (lastRecurrenceDate != null) {
			// The recurrence is anchored at the appointment's own start date in both branches.
			recurrenceInfo = new AppointmentRecurrenceInfo(rType, rInterval, startDate, lastRecurrenceDate);
		} else {
			recurrenceInfo = new AppointmentRecurrenceInfo(rType, rInterval, RecurrenceTerminationType.forever,
					startDate);
		}
	}

	/**
	 * Get all events from this recurrence for the given period.
	 * 
	 * @param start
	 * @param end
	 * @return A list of calendar events
	 */
	public List<CorbaCalendarEvent> getEvents(Date start, Date end) {
		List<CorbaCalendarEvent> events = new ArrayList<CorbaCalendarEvent>();
		Calendar startCal = CalendarUtil.getCalendar(start);
		Calendar endCal = CalendarUtil.getCalendar(end);
		Calendar startRec = recurrenceInfo.getFirstRecurrenceDate();
		Calendar endRec = recurrenceInfo.getLastRecurrenceDate();

		if (!recurrenceInfo.isValid()) {
			return events;
		}

		// Check if the last recurrence is after the given start period
		if (endRec != null && CalendarUtil.compareDates(startCal, endRec) > 0) {
			return events;
		}
		// Check if the first recurrence date is before the end period
		if (CalendarUtil.compareDates(startRec, endCal) > 0) {
			return events;
		}

		// A single Calendar is reused for every date, which is fine because createEventForDate
		// only reads it to compute the day offset.
		Calendar currentDate = Calendar.getInstance();
		// The break relies on dates arriving in ascending order; dates before the period start are
		// skipped, not added.
		for (Date date : recurrenceInfo.iterableFromDate(start)) {
			currentDate.setTime(date);				
			if (CalendarUtil.compareDates(currentDate, endCal) > 0) {
				break;
			}
			if (CalendarUtil.compareDates(currentDate, startCal) >= 0) {
				CorbaCalendarEvent event = createEventForDate(currentDate);
				events.add(event);
			}
		}

		return events;
	}

	private CorbaCalendarEvent createEventForDate(Calendar date) {
		// Example: a 10:00 to 11:00 series starting 3 March, with an occurrence on 10 March, gives
		// a difference of 7 days, so the event runs 10 March 10:00 to 11:00, keeping both the time
		// of day and the duration.
		int dayDiff = CalendarUtil.dayDiff(startDate, date);
		// Clones are shifted because startDate and endDate serve every occurrence; adding days to
		// them directly would make later events drift.
		Calendar start = (Calendar) startDate.clone();
		start.add(Calendar.DATE, dayDiff);
		Calendar end = (Calendar) endDate.clone();
		end.add(Calendar.DATE, dayDiff);
		CorbaCalendarEvent event = new CorbaCalendarEvent(eventId, name, subject, start.getTime(), end.getTime(),
				type);
		event.setAllStartDay(allStartDay);
		event.setAllEndDay(allEndDay);
		event.setEditable(false);
		event.setAppointmentId(appointmentId);
		event.setTentative(tentative);
		// The shifted start is passed rather than the series start, so each occurrence's form id
		// is built from its own date.
		event.setFormId(CorbaCalendarEvent.eventFormId(event, null, "XCCAppointmentRecurrence", start.getTime()));
		event.setCalendars(calendars);
		return event;
	}

	/**
	 * Set the active weekdays
	 * 
	 * @param values
	 */
	void setWeekDays(String[] values) {
		// Any array that does not hold exactly seven entries is ignored, leaving the weekday
		// settings as they were; AppointmentRecurrenceTable passes Monday first and Sunday last.
		if (values.length != 7) {
			return;
		}
		boolean[] weekDays = new boolean[7];
		for (int i = 0; i < values.length; i++) {
			weekDays[i] = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(values[i]);
		}
		recurrenceInfo.setWeekDays(weekDays);
	}

	void setMonthRecurrenceType(String value) {
		MonthRecurrenceType monthType = AppointmentRecurrenceInfo.monthRecurrenceTypeFromString(value);
		// An unrecognised string yields null and leaves the current month type unchanged.
		if (monthType != null) {
			recurrenceInfo.setMonthRecurrenceType(monthType);
		}
	}

	void setAllStartDay(boolean allDay) {
		this.allStartDay = allDay;
	}

	void setAllEndDay(boolean allDay) {
		this.allEndDay = allDay;
	}

	public String getAppointmentId() {
		return appointmentId;
	}

	void setAppointmentId(String appointmentId) {
		this.appointmentId = appointmentId;
	}

	void setTentative(boolean tentative) {
		this.tentative = tentative;
	}

	/**
	 * Get the recurrence info
	 */
	AppointmentRecurrenceInfo getRecurrenceInfo() {
		return recurrenceInfo;
	}

	void addCalendar(UICalendar calendar) {
		calendars.add(calendar);
	}

	public String getEventId() {
		return eventId;
	}

}
