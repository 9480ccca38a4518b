/*
 * Reads a form table's rows into Event objects sorted by start date, for the calendar preview to
 * draw. Rows are read only once, in the constructor, and getEvents hands back that same list
 * afterwards. Later changes to the table show only if a new model is built.
 */
package nl.ixrivik.xcc.ui.xlc.component.calendarpreview;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

public class CalendarPreviewModel {

    private List<Event> events;

    public CalendarPreviewModel(UIForm uiForm, UITable uiTable) throws CsiException {
        events = loadEvents(uiForm, uiTable);
    }

    public List<Event> getEvents() {
        return events;
    }

    private List<Event> loadEvents(UIForm uiForm, UITable uiTable) throws CsiException {
        // Column indexes default to 0, so a missing subject, startDate or endDate header makes
        // that field read the first column. Headers [subject, startDate, endDate] give 0, 1 and 2.
        int subject = 0;
        int start = 0;
        int end = 0;

        UITableColumnHeader[] headers = uiTable.getHeaders();
        for (int i = 0; i < headers.length; i++) {
            String name = headers[i].getComponentName();
            if ("subject".equals(name)) {
                subject = i;
            }
            else if ("startDate".equals(name)) {
                start = i;
            }
            else if ("endDate".equals(name)) {
                end = i;
            }
        }

        // These are created on the first row and reused for every row. date() overwrites cs and ce
        // in place, which works because Event copies their times with getTime before the next row
        // is read.
        Calendar cs = null;
        Calendar ce = null;
        Calendar today = null;

        List<Event> events = new ArrayList<Event>();
        String[][] rows = uiForm.getRows(uiTable.getComponentId(), 0, Integer.MAX_VALUE);
        for (String[] r : rows) {
            if (cs == null) {
                cs = Calendar.getInstance();
                ce = Calendar.getInstance();
                today = Calendar.getInstance();
            }
            try {
                Event e = new Event(r[subject], date(r[start], cs), date(r[end], ce), today);
                // A null date from Convert drops the row, and a ParseException skips it through
                // the empty catch.
                if (e.getStartDate() != null && e.getEndDate() != null) {
                    events.add(e);
                }
            }
            catch (ParseException e) {
                // ignored
            }
        }

        // events need to be in sorted order to display simply
        Collections.sort(events);
        return events;
    }

    /**
     * Returns null when Convert gives no date. Otherwise it sets and returns the calendar it was
     * given, not a new one.
     */
    private Calendar date(String string, Calendar c) throws ParseException {
        Date d = Convert.toDate(string);
        if (d == null) {
            return null;
        }
        c.setTime(d);
        return c;
    }

}
