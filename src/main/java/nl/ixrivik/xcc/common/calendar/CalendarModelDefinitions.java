/*
 * Holds the string keys of the calendar model: the calendar request parameter, a field id, five
 * table ids and four enums of column names. EventParameter and RecurrenceParameter each build a
 * dotted id from the constant name when the enum is created, and they match a column name only
 * when it equals that id exactly. SelectedCalendarParameter and CalendarSettingsParameter keep no
 * id and match any column name that ends with the constant's name.
 */
package nl.ixrivik.xcc.common.calendar;

public interface CalendarModelDefinitions
{
    String CALENDAR_PARAMETER_NAME = "cid";
    String USER_CALENDAR_FIELD_ID = "user_calendar_oid";
    String CALLS_TABLE_ID = "calls_table";
    String EVENT_TABLE_ID = "event_table";
    String SETTINGS_TABLE_ID = "settings_table";
    String RECURRENCE_TABLE_ID = "recurrence_table";
    String CALENDAR_TABLE_ID = "calendars_table";

    enum EventParameter
    {
        oid,
        commonName,
        objectType,
        eventType,
        calendar,
        starttime,
        endtime,
        allStartDay,
        allEndDay,
        appointment_commonName,
        appointment_oid,
        appointment_subject,
        appointment_tentative,
        appointment_sourceAppointment,
        appointment_recurrenceMutationDate,
        appointment_recurrenceCanceled;

        private String id;

        /**
         * Turns each underscore of the constant name into a dot, so appointment_commonName gets
         * the id "appointment.commonName" and oid stays "oid".
         */
        EventParameter()
        {
            this.id = this.name().replace('_', '.');
        }

        /**
         * The comparison is exact and case-sensitive; a null argument throws NullPointerException,
         * since equals is called on it.
         */
        public boolean matches(String s)
        {
            return s.equals(id);
        }
    }

    enum RecurrenceParameter
    {
        oid,
        commonName,
        eventType,
        calendar,
        starttime,
        endtime,
        allStartDay,
        allEndDay,
        appointment_commonName,
        appointment_subject,
        appointment_oid,
        appointment_tentative,
        appointment_firstRecurrenceDate,
        appointment_lastRecurrenceDate,
        appointment_recurrenceType,
        appointment_recurrenceInterval,
        appointment_monthRecurrenceType,
        appointment_monday,
        appointment_tuesday,
        appointment_wednesday,
        appointment_thursday,
        appointment_friday,
        appointment_saturday,
        appointment_sunday;

        private String id;

        RecurrenceParameter()
        {
            this.id = this.name().replace('_', '.');
        }

        public boolean matches(String s)
        {
            return s.equals(id);
        }
    }

    enum SelectedCalendarParameter
    {
        oid,
        commonName;

        /**
         * A suffix test, so "calendar.oid" matches oid, but so does any other name ending in oid,
         * and "appointment.commonName" matches commonName.
         */
        public boolean matches(String s)
        {
            return s.endsWith(this.name());
        }
    }

    enum CalendarSettingsParameter
    {
        type,
        foreground,
        background;

        public boolean matches(String s)
        {
            return s.endsWith(this.name());
        }
    }

}
