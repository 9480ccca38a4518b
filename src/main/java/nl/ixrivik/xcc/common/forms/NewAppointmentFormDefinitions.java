/*
 * Names the parameters a new appointment form reads: quiet mode, subject, start time, end time and
 * calendar id.
 */
package nl.ixrivik.xcc.common.forms;

public interface NewAppointmentFormDefinitions
{
    public final static String quietModeParameter = "quiet";
    public final static String subjectParameter = "subject";
    public final static String startTimeParameter = "starttime";
    public final static String endTimeParameter = "endtime";
    public final static String calendarIdParameter = "calendarId";
}
