/*
 * Builds UICalendar objects from the rows of a selected-calendars table on a remote form. init
 * finds which columns hold the oid and the common name by matching the table's child component
 * ids. loadTable fetches the rows and builds one calendar per row, with its form id and color
 * scheme. getCalendars caches the result after the first successful load.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.common.calendar.CalendarModelDefinitions;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.ui.csi.FormId;
import nl.ixrivik.xcc.ui.csi.UICalendar;

public class SelectedCalendarsTable {

    /**
     * Column indices default to 0 when no child matches.
     */
    private int oid;
    private int commonName;
    private UICalendar[] calendars;
    private Form form;
    private GenericComponent table;
    private String tableId;
    private String userCalendarId;
    private CorbaCalendarColorSchemeMap colorSchemeMap;

    public SelectedCalendarsTable(Form form, GenericComponent component, String table_id, String user_calendar, CorbaCalendarColorSchemeMap color_scheme) {
        this.form = form;
        this.table = component;
        this.tableId = table_id;
        // An empty user calendar id is treated the same as null, which skips the check in
        // loadTable.
        this.userCalendarId = user_calendar != null && user_calendar.isEmpty() ? null : user_calendar;
        this.colorSchemeMap = color_scheme;
        init();
    }

    public UICalendar[] getCalendars() throws CSIInternalException {
        if (calendars == null) {
            // init runs again here and finds the same indices from the same children.
            init();
            calendars = loadTable();
        }
        return calendars;
    }

    private UICalendar[] loadTable() throws CSIInternalException {
        // Row bounds are fixed at 0 and 10000 for this request.
        String[][] data = form.getRows(tableId, 0, 10000);
        UICalendar[] result = new UICalendar[data.length];


        // Make sure that color scheme for user calendar exists
        if (userCalendarId != null) {
            for (String[] row : data) {
                // The first row whose oid column equals the user calendar id triggers a single
                // scheme lookup, and later matches are ignored.
                if (userCalendarId.equals(row[oid])) {
                    // The return value is dropped, and this lookup runs before any calendar is
                    // built.
                    colorSchemeMap.getColorScheme(userCalendarId);
                    break;
                }
            }
        }

        // Build calendars        
        for (int i = 0; i < data.length; i++) {
            result[i] = buildCalendar(data[i]);
        }

        return result;
    }

    private void init() {
        for (int i = 0; i < table.children.length; i++) {
            String name = table.children[i].baseComponent.componentId;

            if (CalendarModelDefinitions.SelectedCalendarParameter.oid.matches(name)) {
                // If several children match, the last match wins.
                oid = i;
            } else if (CalendarModelDefinitions.SelectedCalendarParameter.commonName.matches(name)) {
                commonName = i;
            }
        }
    }

    private UICalendar buildCalendar(String[] values) {
        // The form id is derived from the row's oid, so the same oid always gives the same form
        // id.
        CorbaUICalendar calendar = new CorbaUICalendar(values[oid], values[commonName], calendarFormId(values[oid]));
        calendar.setColorScheme(colorSchemeMap.getColorScheme(calendar.getCalendarId()));
        return calendar;
    }

    public static String calendarFormId(String oid) {
        // The id is built from the XCCCalendar prefix and the oid, for example
        // calendarFormId("42") formats "XCCCalendar" with "42".
        return FormId.format("XCCCalendar", oid);
    }

}
