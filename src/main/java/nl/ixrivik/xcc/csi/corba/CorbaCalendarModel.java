/*
 * Builds a calendar view from a CSI form's component tree. The constructor finds the calendars,
 * events, recurrence and optional calls tables by component id and wraps each in its table class.
 * getEvents merges regular events with recurrence events, drops each recurrence that a regular
 * event replaces and each regular event flagged as a canceled recurrence, and puts call events
 * first when there are any. CORBA CSIInternalException failures are rethrown as CsiException.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.ComponentType;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.csi.corba.CorbaCsiUtil.ComponentDescriptor;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarModel;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UICalendar;

public class CorbaCalendarModel implements CalendarModel {
	private Form form;
	private GenericComponent root;
	/**
	 * Null when the form has no user_calendar_oid component or that component is not a field.
	 */
	private String userCalendarOid;
	private CalendarEventTable eventTable;
	/**
	 * Null when the form has no calls_table, and getEvents then skips calls.
	 */
	private CalendarCallTable callTable;
	private AppointmentRecurrenceTable recurrenceTable;
	private SelectedCalendarsTable selectedCalendarsTable;

	public CorbaCalendarModel(Form form, GenericComponent root)
			throws CsiException {

		this.form = form;
		this.root = root;

		try {
			// The calendars table is read first because its calendars are handed to both the event
			// and recurrence tables.
			this.userCalendarOid = this.lookupValue("user_calendar_oid");

			ComponentDescriptor calendars = this.lookupTable("calendars_table");
			// The calendars, event and recurrence tables are required, and a missing one aborts
			// construction; only calls_table is optional.
			if (calendars == null) { throw new CsiException("Calendars table"
					+ " not found"); }

			
			this.selectedCalendarsTable = new SelectedCalendarsTable(form,
					calendars.component, calendars.id, this.userCalendarOid, new CorbaCalendarColorSchemeMap());
			
			UICalendar[] uicalendars = selectedCalendarsTable.getCalendars();

			ComponentDescriptor events = this.lookupTable("event_table");
			if (events == null) { throw new CsiException("Calendar events table"
					+ " not found"); }

			this.eventTable = new CalendarEventTable(form, events.component,
					events.id, uicalendars);
			
			ComponentDescriptor recurrences = this.lookupTable("recurrence_table");
			if (recurrences == null) { throw new CsiException("Appointment recurrence table"
					+ " not found"); }

			this.recurrenceTable = new AppointmentRecurrenceTable(form, recurrences.component,
					recurrences.id, uicalendars);

			ComponentDescriptor calls = this
					.lookupTable("calls_table");
			if (calls != null) {
				this.callTable = new CalendarCallTable(form, calls.component, calls.id);
			}
		} catch (CSIInternalException e) {
			throw new CsiException(e.message, e);
		}
	}

	private String lookupValue(String fieldId) throws CsiException {
		String value = null;

		ComponentDescriptor desc = CorbaCsiUtil.lookupComponent(this.root,
				fieldId);
		// Returns null rather than throwing when the component is absent or is not a field.
		if (desc != null
				&& desc.component.subComponent.discriminator() == ComponentType.FieldComponentType) {
			value = desc.component.subComponent.field().value;
		}

		return value;
	}

	private ComponentDescriptor lookupTable(String id) throws CsiException {
		ComponentDescriptor desc = CorbaCsiUtil.lookupComponent(this.root, id);
		// The named component is a wrapper whose first child is the real table, so the id is
		// extended by the child's id; with a root named root and a child named grid,
		// root.event_table becomes root.event_table.grid.
		if (desc != null && desc.component.children.length > 0) {
			GenericComponent table = desc.component.children[0];

			desc = new ComponentDescriptor(table, desc.id + "."
					+ table.baseComponent.componentId);
		}

		// A null result passes through so callers can treat the table as missing, but a component
		// that is not a table throws.
		if (desc != null
				&& desc.component.subComponent.discriminator() != ComponentType.TableComponentType) {
			throw new CsiException("Calendar component is not a table: "
					+ desc.id);
		}

		return desc;
	}

	@Override
	public UICalendar[] getSelectedCalendars() throws CsiException {
		if (this.selectedCalendarsTable == null) {
			throw new CsiException("No planner calendar tables found");
		}

		try {
			return this.selectedCalendarsTable.getCalendars();
		} catch (CSIInternalException e) {
			throw new CsiException(e.getMessage(), e);
		}
	}

	@Override
	public void close() throws CsiException {
		try {
			form.close();
		} catch (CSIInternalException e) {
			throw new CsiException(e.message, e);
		}
	}

	@Override
	public CalendarEvent[] getEvents(Date fromDate, Date toDate)
			throws CsiException {
		try {
			List<CorbaCalendarEvent> events;
			events = this.eventTable.getEvents(fromDate, toDate);
			List<CorbaCalendarEvent> recurrences = this.recurrenceTable.getEvents(fromDate, toDate);
			
			// A regular event that mutates a recurrence replaces that recurrence
			recurrences = removeMutatedRecurrences(recurrences, events);
			// Remove any canceled recurrence events from the list of regular events
			events = removeCanceled(events);
			// Combine the list of regular events and the recurrence events list
			events.addAll(recurrences);

			// Call events come first in the result; when there are none, the merged list is
			// returned as is.
			if (this.callTable != null) {
				List<CalendarEvent> callEvents = this.callTable
						.getEvents(fromDate, toDate);
				if (callEvents.size() > 0) {
					callEvents.addAll(events);
					return callEvents.toArray(new CalendarEvent[callEvents.size()]);
				}
			}
			return events.toArray(new CalendarEvent[events.size()]);
		} catch (CSIInternalException e) {
			throw new CsiException(e.message, e);
		} catch (Throwable e) {
			// Any other failure, including runtime ones from the tables, is wrapped too, so
			// callers only see CsiException.
			throw new CsiException(e.getMessage(), e);
		}
	}
	
	private static List<CorbaCalendarEvent> removeCanceled(List<CorbaCalendarEvent> allEvents) {
		// Builds a new list instead of removing in place, leaving the input list untouched.
		ArrayList<CorbaCalendarEvent> events = new ArrayList<CorbaCalendarEvent>();
		for (CorbaCalendarEvent e : allEvents) {
			if (!e.isRecurrenceCancled()) {
				events.add(e);
			}
		}
		
		return events;
	}

	private static List<CorbaCalendarEvent> removeMutatedRecurrences(List<CorbaCalendarEvent> recurrences, List<CorbaCalendarEvent> events) {
		Map<String, String> mutations = mapMutations(events);
		
		Iterator<CorbaCalendarEvent> it = recurrences.iterator(); 
		while (it.hasNext()) {
			CorbaCalendarEvent event = it.next();
			// The key must match mapMutations: appointment id plus occurrence start, which
			// getStartDate gives as midnight for all-day starts. A recurrence with id A12 at a
			// given start matches a regular event whose source id is A12 and whose mutation date
			// is that same instant.
			String key = event.getAppointmentId() + Convert.toString(event.getStartDate().getTime()); 
			
			if (mutations.containsKey(key)) {
				// Removing through the iterator filters the recurrence list in place while it is
				// being walked.
				it.remove();
			}
		}
		
		return recurrences;
	}
	
	private static Map<String, String> mapMutations(List<CorbaCalendarEvent> mutations) {
		HashMap<String, String> map = new HashMap<String, String>();
		
		for (CorbaCalendarEvent e : mutations) {
			// Only events with a non-empty source id and a mutation date count; the map values are
			// unused, and only key presence matters.
			if (e.getSourceAppointmentId() != null && 
					e.getSourceAppointmentId().length() > 0 && 
					e.getRecurrenceMutationDate() != null) {
				
				map.put(e.getSourceAppointmentId() + Convert.toString(e.getRecurrenceMutationDate()), "");
			}
		}
		
		return map;
	}
}
