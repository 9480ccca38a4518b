/*
 * Holds the component, command, notification, field, table and class names that the calendar form
 * uses. CalendarsTableColumn links each column of the selected calendars table to the full column
 * id it matches: two dotted paths and a "#remove" marker. Matching is exact, so a column name must
 * carry the full id and not the enum constant name.
 */
package nl.ixrivik.xcc.common.forms;

public interface CalendarFormDefinitions
{
    public static final String CALENDAR_SELECTOR_COMPONENT = "calendar_selector";
    public static final String SETTINGS_COMPONENT = "settings";
    public static final String APPOINTMENTS_COMPONENT = "appointments";
    public static final String SHOW_ALL_CALENDARS_COMPONENT = "show_all_calendars";

    public static final String RELOAD_MODEL_COMMAND = "reload";
    public static final String REFRESH_MODEL_COMMAND = "refresh";
    public static final String ALL_CALENDARS_SELECTED_COMMAND = "all_calendars_selected";
    public static final String ALL_CALENDARS_DESELECTED_COMMAND = "all_calendars_deselected";

    public static final String CALENDAR_CHANGED_NOTIFICATION = "calendarChanged";
    public static final String EVENTS_CHANGED_NOTIFICATION = "eventsChanged";

    public static final String ADD_CALENDAR_FIELD = "addCalendar";
    public static final String CALENDARS_TABLE = "XCCSelectedCalendar";

    public static final String CALENDAR_EVENT_CLASS = "XCCCalendarEvent";
    public static final String APPOINTMENT_CLASS = "XCCAppointment";
    public static final String CALENDAR_CLASS = "XCCCalendar";

    public enum CalendarsTableColumn
    {
        oid("calendar.oid"),
        name("calendar.commonName"),
        remove("#remove");

        private String id;

        CalendarsTableColumn(String id)
        {
            this.id = id;
        }

        /**
         * Calls equals on the stored id, so a null argument returns false; name matches
         * "calendar.commonName" but not "name".
         */
        public boolean matches(String s)
        {
            return id.equals(s);
        }
    }
}
