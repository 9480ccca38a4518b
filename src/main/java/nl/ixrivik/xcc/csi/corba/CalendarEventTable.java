/*
 * Reads calendar events that overlap a date range from a CSI form table and turns them into
 * CorbaCalendarEvent objects. init maps each known EventParameter column to its index in the row
 * array. getEvents sets two filters on the form, then pages through rows 100 at a time. When one
 * event belongs to several calendars it comes as several adjacent rows with the same oid; these
 * are merged into a single event that collects each calendar. The calendars passed in are looked
 * up by id to attach them.
 */
package nl.ixrivik.xcc.csi.corba;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.common.calendar.CalendarModelDefinitions.EventParameter;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.ui.csi.UICalendar;

public class CalendarEventTable {

    /**
     * Row-array indexes filled by init; a column that is not matched leaves its index at 0.
     */
    private int oid;
    private int calendarOid;
    private int eventType;
    private int objectType;
    /**
     * Index of the column that matches EventParameter.commonName, used as the fallback for name
     * and label.
     */
    private int publicName;
    /**
     * Index of the column that matches appointment_commonName, not EventParameter.commonName.
     */
    private int commonName;
    private int subject;

    private int startDate;
    private int endDate;
    private int allStartDay;
    private int allEndDay;

    private int appointmentOid;
    private int tentative;
    private int sourceAppointment;
    private int recurrenceMutationDate;
    private int recurrenceCanceled;

    private String startDateColumnId;
    private String endDateColumnId;

    private Form form;
    private GenericComponent table;
    private String tableId;

    /**
     * Calendars keyed by getCalendarId; if two calendars share an id, the later one in the array
     * replaces the earlier.
     */
    private Map<String, UICalendar> calendars;

    public CalendarEventTable(Form form, GenericComponent table, String tableId, UICalendar calendars[]) {
        this.form = form;
        this.table = table;
        this.tableId = tableId;
        this.calendars = new HashMap<String, UICalendar>();
        for (UICalendar calendar : calendars) {
            this.calendars.put(calendar.getCalendarId(), calendar);
        }
        init();
    }

    public List<CorbaCalendarEvent> getEvents(Date startDate, Date endDate) throws CSIInternalException, ParseException {
        setPeriod(startDate, endDate);
        return getEvents();
    }

    private void setPeriod(Date startDate, Date endDate) throws CSIInternalException {
        String start = nl.ixrivik.xcc.ui.csi.Convert.toString(startDate);
        String end = nl.ixrivik.xcc.ui.csi.Convert.toString(endDate);
        // Together these two filters keep each event that starts before the period ends and ends
        // after it starts, that is, every event overlapping the period, including ones that begin
        // earlier or run past its end.
        form.filterChanged(tableId, startDateColumnId, "<'" + end);
        form.filterChanged(tableId, endDateColumnId, ">'" + start);
    }

    private List<CorbaCalendarEvent> getEvents() throws ParseException, CSIInternalException {
        int offset = 0;
        String rows[][];
        // Kept across pages, so rows for the same oid still merge when a page boundary falls
        // between them.
        CorbaCalendarEvent event = null;
        ArrayList<CorbaCalendarEvent> events = new ArrayList<CorbaCalendarEvent>();
        do {
            rows = form.getRows(tableId, offset, 100);
            offset += rows.length;
            for (int i = 0; i < rows.length; i++) {
                // Only the row directly before is compared, so merging relies on the rows for one
                // oid arriving next to each other; a later repeat of the same oid starts a new
                // event.
                if (event != null && event.getId().equals(rows[i][oid])) {
                    event.addCalendar(calendars.get(rows[i][calendarOid]));
                } else {
                    // A row with no usable dates yields null, and the next row with the same oid
                    // then goes through buildEvent again.
                    event = buildEvent(rows[i]);
                    if (event != null) {
                        events.add(event);
                    }
                }
            }
        } while (rows.length >= 100);
        return events;
    }

    private void init() {
        for (int i = 0; i < table.children.length; i++) {
            String id = table.children[i].baseComponent.componentId;
            if (EventParameter.oid.matches(id)) {
                oid = i;
            } else if (EventParameter.calendar.matches(id)) {
                calendarOid = i;
            } else if (EventParameter.eventType.matches(id)) {
                eventType = i;
            } else if (EventParameter.commonName.matches(id)) {
                publicName = i;
            } else if (EventParameter.appointment_commonName.matches(id)) {
                commonName = i;
            } else if (EventParameter.appointment_subject.matches(id)) {
                subject = i;
            } else if (EventParameter.starttime.matches(id)) {
                // The qualified ids of the start and end columns are what setPeriod filters on.
                startDateColumnId = tableId + "." + id;
                startDate = i;
            } else if (EventParameter.endtime.matches(id)) {
                endDateColumnId = tableId + "." + id;
                endDate = i;
            } else if (EventParameter.allStartDay.matches(id)) {
                allStartDay = i;
            } else if (EventParameter.allEndDay.matches(id)) {
                allEndDay = i;
            } else if (EventParameter.objectType.matches(id)) {
                objectType = i;
            } else if (EventParameter.appointment_oid.matches(id)) {
                appointmentOid = i;
            } else if (EventParameter.appointment_tentative.matches(id)) {
                tentative = i;
            } else if (EventParameter.appointment_sourceAppointment.matches(id)) {
                sourceAppointment = i;
            } else if (EventParameter.appointment_recurrenceMutationDate.matches(id)) {
                recurrenceMutationDate = i;
            } else if (EventParameter.appointment_recurrenceCanceled.matches(id)) {
                recurrenceCanceled = i;
            }
        }
    }

    private CorbaCalendarEvent buildEvent(String row[]) throws ParseException {
        Date start = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[startDate]);
        Date end = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[endDate]);
        // Whichever date is missing takes the value of the other, so a row with only an end
        // becomes a zero-length event at that end.
        if (start == null) {
            start = end;
        } else if (end == null) {
            end = start;
        }

        // Both dates were missing, and the row is dropped.
        if (start == null) {
            return null;
        }

        // Empty appointment fields fall back to the publicName column; for example an empty
        // subject makes the label equal to that column's value.
        String name = row[commonName].isEmpty() ? row[publicName] : row[commonName];
        String label = row[subject].isEmpty() ? row[publicName] : row[subject];
        CorbaCalendarEvent event = new CorbaCalendarEvent(row[oid], name, label, start, end, row[eventType]);
        event.setAllStartDay(nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[allStartDay]));
        event.setAllEndDay(nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[allEndDay]));
        event.setType(row[eventType]);
        event.setEditable(true);
        event.setFormId(CorbaCalendarEvent.eventFormId(event, row[objectType]));
        event.addCalendar(calendars.get(row[calendarOid]));
        event.setAppointmentId(row[appointmentOid]);
        // The flag is only ever set to true here, never reset to false.
        if (nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[tentative])) {
            event.setTentative(true);
        }
        // A non-empty source appointment marks this row as a changed or cancelled occurrence of a
        // recurring appointment; only then are the mutation date and cancel flag parsed.
        if (row[sourceAppointment].length() > 0) {
            Date mutationDate = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[recurrenceMutationDate]);
            Boolean canceled = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[recurrenceCanceled]);
            event.setRecurrenceMutation(row[sourceAppointment], mutationDate, canceled);
        }

        return event;
    }
}
