/*
 * Describes a change in a CalendarModel for its listeners: the source model, a
 * CalendarModelEventType, optionally the affected events, and, for appointment changes only, a
 * CalendarEventEvent type. Every constructor chains to the varargs constructor.
 */
package nl.ixrivik.xcc.ui.calendar;

import java.util.EventObject;

import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent;

public class CalendarModelEvent extends EventObject {
    
    public static enum CalendarModelEventType {
        MODEL_CHANGED,
        PERIOD_CHANGED,
        APPOINTMENT_CHANGED,
        APPOINTMENTS_ADDED,
        APPOINTMENT_REMOVED,
        XCC_CALENDAR_ADDED,
        XCC_CALENDAR_REMOVED,
    }

    private CalendarModel calendarModel;
    private CalendarEvent[] events;
    private CalendarModelEventType type;
    private CalendarEventEvent.EventType eventType;
    
    public CalendarModelEvent(CalendarModel calendarModel) {
        // The cast passes a null array to the varargs constructor, rather than an array holding
        // one null, so getEvents returns null.
        this(calendarModel, CalendarModelEventType.MODEL_CHANGED, (CalendarEvent[])null);
    }

    public CalendarModelEvent(CalendarModel calendarModel, CalendarModelEventType type) {
        this(calendarModel, type, (CalendarEvent[])null);
    }

    public CalendarModelEvent(CalendarModel calendarModel, CalendarModelEventType type, CalendarEvent... appointments) {
        super(calendarModel);
        this.calendarModel = calendarModel;
        // The array is stored as given, without a copy.
        this.events = appointments;
        this.type = type;
    }

    /**
     * eventType is only set here, so it stays null for events made through the other constructors.
     */
    public CalendarModelEvent(CalendarModel calendarModel, CalendarEvent event, CalendarEventEvent.EventType type) {
        this(calendarModel, CalendarModelEventType.APPOINTMENT_CHANGED, event);
        this.eventType = type;
    }
    
    public CalendarModel getCalendarModel() {
        return calendarModel;
    }

    public CalendarEvent[] getEvents() {
        return events;
    }

    /**
     * Returns the first event, or null when there are no events.
     */
    public CalendarEvent getAppointment() {
        return (events==null || events.length==0) ? null : events[0];
    }

    public CalendarModelEventType getType() {
        return type;
    }
    
    public CalendarEventEvent.EventType getEventType() {
        return eventType;
    }

}
