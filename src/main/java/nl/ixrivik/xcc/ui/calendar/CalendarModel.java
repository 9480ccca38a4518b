/*
 * Contract for calendar data sources used by the calendar UI: events by date range, adding and
 * removing events, change listeners and the selected calendars, as implemented by
 * BasicCalendarModel.
 */
package nl.ixrivik.xcc.ui.calendar;

import java.util.Date;

import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.UICalendar;

public interface CalendarModel {

    void addEvent(String name, Date eventStartDate, Date eventEndDate, String[] calendarIds, String[] initialProperties);
    void removeEvent(CalendarEvent appointment);
    int getEventCount();
    CalendarEvent[] getEvents(Date fromDate, Date toDate);
    
    void addCalendarModelListener(CalendarModelListener listener);
    void removeCalendarModelListener(CalendarModelListener listener);
    UICalendar[] getSelectedCalendars();

}
