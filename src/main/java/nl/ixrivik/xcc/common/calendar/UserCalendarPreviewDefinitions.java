/*
 * Names the preview table id and its subject, start date and end date fields.
 */
package nl.ixrivik.xcc.common.calendar;

public interface UserCalendarPreviewDefinitions
{
    String calendarTableId = "userCalendarPreview";
    String subject = "subject";
    String startDate = "startDate";
    String endDate = "endDate";
}
