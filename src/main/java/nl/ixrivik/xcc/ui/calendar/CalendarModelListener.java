/*
 * Callback contract for calendar model observers: one method per kind of change, each receiving a
 * CalendarModelEvent that describes it.
 */
package nl.ixrivik.xcc.ui.calendar;

public interface CalendarModelListener {
    public void modelChanged(CalendarModelEvent calendarModelEvent);

    public void periodChanged(CalendarModelEvent calendarModelEvent);

    public void appointmentsAdded(CalendarModelEvent calendarModelEvent);

    public void appointmentRemoved(CalendarModelEvent calendarModelEvent);

    public void appointmentChanged(CalendarModelEvent calendarModelEvent);
}
