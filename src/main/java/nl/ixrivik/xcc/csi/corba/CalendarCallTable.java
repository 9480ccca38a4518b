/*
 * Loads call-log rows from a CSI form table as read-only calendar events for a date range. The
 * constructor maps column ids to row indexes once, and later reads use those indexes. getEvents
 * first applies a date filter to the table through the form, then pages through the filtered rows
 * 100 at a time and turns each row into an event that has a fixed colour scheme and a form id that
 * points back to the call log entry.
 */
package nl.ixrivik.xcc.csi.corba;

import java.awt.Color;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.ui.calendar.components.DefaultCalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;

public class CalendarCallTable {

    /**
     * A single scheme shared by every call event, so calls look the same whatever their type.
     */
    private static final CalendarColorScheme callColorSchemes[] = new CalendarColorScheme[] {new DefaultCalendarColorScheme(Color.white, Color.blue)};

    /**
     * Column indexes into each row array, set by init; a column that the table lacks leaves its
     * index at 0.
     */
    private int oid;
    private int commonName;
    private int subject;
    private int startDate;
    private int endDate;

    /**
     * Qualified id of the creationDate column that the period filter is applied to; it stays null
     * if no such column exists.
     */
    private String startDateColumnId;

    private Form form;
    private GenericComponent table;
    private String tableId;

    /**
     * Builds a "CallLog" parameterized id whose "CallLog" property is "*CallLog:" plus the event
     * id, so an event with id 42 gets the value "*CallLog:42".
     */
    public static String callFormId(CalendarEvent event) {
        final ParameterizedId formId = new ParameterizedId("CallLog");
        formId.addProperty("CallLog", "*CallLog:" + event.getId());
        return formId.format();
    }

    public CalendarCallTable(Form form, GenericComponent table, String tableId) {
        this.form = form;
        this.table = table;
        this.tableId = tableId;
        // Must run after tableId is set, because init builds startDateColumnId from it.
        init();
    }

    /**
     * The filter is changed on the server-side form state before the rows are read, so the order
     * of these two calls matters.
     */
    public List<CalendarEvent> getEvents(Date startDate, Date endDate) throws CSIInternalException, ParseException {
        setPeriod(startDate, endDate);
        return getEvents();
    }

    private void setPeriod(Date startDate, Date endDate) throws CSIInternalException {
        String start = nl.ixrivik.xcc.ui.csi.Convert.toString(startDate);
        String end = nl.ixrivik.xcc.ui.csi.Convert.toString(endDate);
        // Selects calls by creation date only; callEndTime plays no part in which rows are
        // returned.
        form.filterChanged(tableId, startDateColumnId, ">='" + start + "&<'" + end);
    }

    private List<CalendarEvent> getEvents() throws ParseException, CSIInternalException {
        int offset = 0;
        String rows[][];
        ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
        do {
            // A page shorter than 100 ends the loop. For 250 rows the requests go to offsets 0,
            // 100 and 200, and the last returns 50. When the total is an exact multiple of 100,
            // one more request returns 0 rows.
            rows = form.getRows(tableId, offset, 100);
            offset += rows.length;
            for (int i = 0; i < rows.length; i++) {
                events.add(buildCall(rows[i]));
            }
        } while (rows.length >= 100);
        return events;
    }

    private void init() {
        for (int i = 0; i < table.children.length; i++) {
            String id = table.children[i].baseComponent.componentId;
            if ("oid".equals(id)) {
                oid = i;
            } else if ("commonName".equals(id)) {
                commonName = i;
            } else if ("subject".equals(id)) {
                subject = i;
            } else if ("creationDate".equals(id)) {
                startDateColumnId = tableId + "." + id;
                startDate = i;
            } else if ("callEndTime".equals(id)) {
                endDate = i;
            }
        }
    }

    private CalendarEvent buildCall(String row[]) throws ParseException {
        Date start = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[startDate]);
        Date end = nl.ixrivik.xcc.ui.csi.Convert.toDate(row[endDate]);
        // A call with no parsable end time becomes a zero-length event at its start.
        end = end == null ? start : end;
        CorbaCalendarEvent event = new CorbaCalendarEvent(row[oid], row[commonName], row[subject], start, end, "call") {
            @Override
            public CalendarColorScheme[] getColorSchemes() {
                return callColorSchemes;
            }
        };

        // Call events can't be edited from the calendar; they only link to their call-log form.
        event.setEditable(false);
        event.setFormId(callFormId(event));
        return event;
    }
}
