/*
 * Callback registered on a CalendarEvent to receive its CalendarEventEvent change notices.
 */
package nl.ixrivik.xcc.ui.csi;

public interface CalendarEventListener {

  public void calendarEventChanged(CalendarEventEvent e);
}
