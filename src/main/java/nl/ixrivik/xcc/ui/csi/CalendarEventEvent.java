/*
 * Carries one change to a CalendarEvent to its listeners: the kind of change, the event it
 * concerns, and the values before and after. The event is also the EventObject source.
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.EventObject;

public class CalendarEventEvent extends EventObject {

  public static enum EventType {
    START_DATE_CHANGED, END_DATE_CHANGED, ALL_DAY_CHANGED, EVENT_MOVED
  }

  private CalendarEvent event;
  private EventType eventType;
  /**
   * Old and new values are untyped; their meaning depends on eventType.
   */
  private Object oldValue;
  private Object newValue;

  public CalendarEventEvent(CalendarEvent event, EventType type, Object oldValue, Object newValue) {
    super(event);
    this.event = event;
    this.eventType = type;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  public CalendarEvent getEvent() {
    return event;
  }

  public EventType getEventType() {
    return eventType;
  }

  public Object getOldValue() {
    return oldValue;
  }

  public Object getNewValue() {
    return newValue;
  }
}
