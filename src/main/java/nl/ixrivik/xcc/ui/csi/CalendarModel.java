/*
 * Source of calendar events within a date range and of the selected calendars, released through
 * close().
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.Date;

public interface CalendarModel {

  public CalendarEvent[] getEvents(Date start, Date end) throws CsiException;

  public UICalendar[] getSelectedCalendars() throws CsiException;

  public void close() throws CsiException;
}
