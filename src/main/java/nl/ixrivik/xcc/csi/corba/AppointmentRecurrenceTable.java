/*
 * Reads recurring-appointment rows from a form table and expands them into calendar events for a
 * period. The constructor records, through init, which column index holds each parameter, so that
 * every row can be read by position. getEvents first sets the form's filters for the period, then
 * pages through the rows 100 at a time. Consecutive rows that share an oid are merged into one
 * AppointmentRecurrenceDefinition with several calendars, and each definition is finally asked for
 * its events. setPeriod runs before the rows are fetched, so the filters are in place when the
 * rows are requested.
 */
package nl.ixrivik.xcc.csi.corba;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.common.calendar.CalendarModelDefinitions;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.ui.csi.UICalendar;

/**
 * Class to handle a AppointmentRecurrence table
 */
public class AppointmentRecurrenceTable {

	/**
	 * Column indexes into each row array, set by init; a column that init never matches keeps
	 * index 0 and so reads the first column.
	 */
	private int oid;
	private int eventType;
	private int publicName;
	private int commonName;
	private int subject;
	private int startDate;
	private int endDate;
	private int allStartDay;
	private int allEndDay;
	private int tentative;
	private int calendar;
	private int appointmentId;
	private int lastRecurrenceDate;
	private int recurrenceType;
	private int monthRecurrenceType;
	private int recurrenceInterval;
	private int monday;
	private int tuesday;
	private int wednesday;
	private int thursday;
	private int friday;
	private int saturday;
	private int sunday;
	/**
	 * Full column ids, tableId plus '.' plus the component id, used only for filtering and not for
	 * reading rows.
	 */
	private String startDateColumnId;
	private String endDateColumnId;
	private Form form;
	private GenericComponent table;
	private String tableId;
	/**
	 * Keyed by calendar id; a row whose calendar value has no entry adds null to its definition's
	 * calendar list.
	 */
	private Map<String, UICalendar> calendars;

	/**
	 * Constructor
	 * 
	 * @param form
	 * @param component
	 * @param id
	 * @param calendars
	 */
	public AppointmentRecurrenceTable(final Form form, GenericComponent component, String id, UICalendar[] calendars) {
		this.form = form;
		this.table = component;
		this.tableId = id;
		this.calendars = new HashMap<String, UICalendar>();
		for (UICalendar pc : calendars) {
			// With duplicate calendar ids the later calendar replaces the earlier one.
			this.calendars.put(pc.getCalendarId(), pc);
		}
		// init runs last because it needs tableId to build the filter column ids.
		init();
	}

	public List<CorbaCalendarEvent> getEvents(Date start, Date end) throws CSIInternalException, ParseException {
		setPeriod(start, end);
		ArrayList<AppointmentRecurrenceDefinition> definitions = getRecurrenceDefinitions();
		return getEvents(definitions, start, end);
	}

	private void setPeriod(Date startDate, Date endDate) throws CSIInternalException {
		String start = nl.ixrivik.xcc.ui.csi.Convert.toString(startDate);
		String end = nl.ixrivik.xcc.ui.csi.Convert.toString(endDate);
		// The first-recurrence column is filtered against the period end and the last-recurrence
		// column against the period start, using the date strings from Convert.
		this.form.filterChanged(tableId, startDateColumnId, "<'" + end);
		this.form.filterChanged(tableId, endDateColumnId, ">'" + start + "|=");
	}

	private ArrayList<AppointmentRecurrenceDefinition> getRecurrenceDefinitions() throws ParseException, CSIInternalException {
		int row = 0;
		ArrayList<AppointmentRecurrenceDefinition> definitions = new ArrayList<AppointmentRecurrenceDefinition>();
		AppointmentRecurrenceDefinition def = null;
		String[][] data;
		do {
			// Example: 250 matching rows are fetched as blocks at rows 0, 100 and 200; the last
			// block returns 50 rows, which ends the loop. When the final block is exactly 100
			// rows, one further fetch returns fewer rows and stops the loop.
			data = form.getRows(tableId, row, 100);
			row += data.length;
			for (String[] eventRow : data) {
				// def outlives each page, so a group split across a page boundary still merges.
				// Rows of one series must be adjacent, though, because a repeated oid seen after
				// another series starts a second definition.
				if (def != null && def.getEventId().equals(eventRow[oid])) {
					def.addCalendar(calendars.get(eventRow[calendar]));
				} else {
					def = buildRecurrence(eventRow);
					definitions.add(def);
				}
			}
		} while (data.length >= 100);

		return definitions;
	}

	/**
	 * Each definition filters to the period itself, and the results are concatenated in definition
	 * order.
	 */
	private static List<CorbaCalendarEvent> getEvents(ArrayList<AppointmentRecurrenceDefinition> definitions,
			Date start, Date end) throws ParseException, CSIInternalException {
		ArrayList<CorbaCalendarEvent> events = new ArrayList<CorbaCalendarEvent>();
		for (AppointmentRecurrenceDefinition recurrence : definitions) {
			events.addAll(recurrence.getEvents(start, end));
		}
		return events;
	}

	private AppointmentRecurrenceDefinition buildRecurrence(String[] row) throws ParseException {
		Date sDate = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[startDate]);
		Date eDate = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[endDate]);
		Date lastDate = null;
		// An empty last-recurrence cell leaves lastDate null, so the definition recurs forever.
		if (row[lastRecurrenceDate].length() > 0) {
			lastDate = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[lastRecurrenceDate]);
		}
		// The name uses the appointment common-name column, or the column matched by
		// RecurrenceParameter.commonName when that one is empty; the subject falls back to that
		// same column.
		AppointmentRecurrenceDefinition recurrence = new AppointmentRecurrenceDefinition(row[oid], row[commonName]
				.isEmpty() ? row[publicName] : row[commonName], row[subject].isEmpty() ? row[publicName]
				: row[subject], sDate, eDate, row[eventType], lastDate, row[recurrenceType],
				row[recurrenceInterval]);
		recurrence.setAllStartDay(nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[allStartDay]));
		recurrence.setAllEndDay(nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[allEndDay]));
		// The first row's calendar is added here; further rows with the same oid add theirs in
		// getRecurrenceDefinitions.
		recurrence.addCalendar(calendars.get(row[calendar]));
		recurrence.setAppointmentId(row[appointmentId]);
		// Tentative is only ever set to true here, so a false cell keeps the default false.
		if (nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[tentative])) {
			recurrence.setTentative(true);
		}
		// An empty month-type cell is skipped, leaving the recurrence's own month type in place.
		if (row[monthRecurrenceType].length() > 0) {
			recurrence.setMonthRecurrenceType(row[monthRecurrenceType]);
		}
		// The cells are passed Monday through Sunday, giving the seven entries that setWeekDays
		// requires.
		recurrence.setWeekDays(new String[] { row[monday], row[tuesday], row[wednesday], row[thursday], row[friday],
				row[saturday], row[sunday] });
		return recurrence;
	}

	/**
	 * Initialize the table columns
	 */
	private void init() {
		// Each child's component id is tested against the parameters in order, and continue stops
		// at the first match, so one column fills at most one field; columns that match nothing
		// are ignored.
		for (int i = 0; i < table.children.length; i++) {
			String name = table.children[i].baseComponent.componentId;
			if (CalendarModelDefinitions.RecurrenceParameter.oid.matches(name)) {
				this.oid = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.eventType.matches(name)) {
				this.eventType = i;
				continue;
			}
			// The RecurrenceParameter.commonName column fills publicName, which buildRecurrence
			// uses as the fallback for the name and subject.
			if (CalendarModelDefinitions.RecurrenceParameter.commonName.matches(name)) {
				this.publicName = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_commonName.matches(name)) {
				this.commonName = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_subject.matches(name)) {
				this.subject = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.starttime.matches(name)) {
				this.startDate = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.endtime.matches(name)) {
				this.endDate = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_firstRecurrenceDate.matches(name)) {
				// The first-recurrence column is recorded only as a filter id, because no row
				// value is read from it.
				this.startDateColumnId = this.tableId + '.' + name;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_lastRecurrenceDate.matches(name)) {
				// The last-recurrence column serves both as the filter id and as the index read in
				// buildRecurrence.
				this.endDateColumnId = this.tableId + '.' + name;
				this.lastRecurrenceDate = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.allStartDay.matches(name)) {
				this.allStartDay = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.allEndDay.matches(name)) {
				this.allEndDay = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_oid.matches(name)) {
				this.appointmentId = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_tentative.matches(name)) {
				this.tentative = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.calendar.matches(name)) {
				this.calendar = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_recurrenceType.matches(name)) {
				this.recurrenceType = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_recurrenceInterval.matches(name)) {
				this.recurrenceInterval = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_monthRecurrenceType.matches(name)) {
				this.monthRecurrenceType = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_monday.matches(name)) {
				this.monday = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_tuesday.matches(name)) {
				this.tuesday = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_wednesday.matches(name)) {
				this.wednesday = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_thursday.matches(name)) {
				this.thursday = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_friday.matches(name)) {
				this.friday = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_saturday.matches(name)) {
				this.saturday = i;
				continue;
			}
			if (CalendarModelDefinitions.RecurrenceParameter.appointment_sunday.matches(name)) {
				this.sunday = i;
				continue;
			}
		}
	}

}
