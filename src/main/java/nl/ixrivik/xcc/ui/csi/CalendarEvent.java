/*
 * Describes one calendar entry, with its start and end split into year, month, day, hour and
 * minute fields, plus settable dates, descriptive text, owning calendars and change listeners.
 * CalendarUtil orders, compares and measures events through these field getters rather than
 * through the Calendar objects. Listeners receive CalendarEventEvent notices whose type covers
 * start, end, all-day and move changes.
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.Calendar;
import java.util.Date;

public interface CalendarEvent {

  public String getId();

  public String getFormId();

  public String getType();

  public boolean isEditable();

  public boolean isTentative();

  public boolean isAllStartDay();
  public boolean isAllEndDay();

  public int lengthInMinutes();
  
  public int lengthInDays();

  public int getStartYear();

  /**
   * CalendarUtil compares this value directly with Calendar.MONTH, so it has to use the same
   * zero-based month numbering.
   */
  public int getStartMonth();

  public int getStartDayOfYear();

  public int getStartDay();

  public int getStartHour();

  public int getStartMinutes();

  public int getEndYear();

  public int getEndMonth();

  public int getEndDayOfYear();

  public int getEndDay();

  public int getEndHour();

  public int getEndMinutes();

  public Calendar getStartDate();

  public void setStartDate(Date date) throws CsiException;

  public Calendar getEndDate();

  public void setEndDate(Date date) throws CsiException;

  public void moveEvent(Date date) throws CsiException;
  public void moveEvent(int days) throws CsiException;

  public String getName();

  public String getSubject();

  public String getRemarks();

  public UICalendar[] getCalendars();

  public CalendarColorScheme[] getColorSchemes();
  
  public void addEventListener(CalendarEventListener l);
  public void removeEventListener(CalendarEventListener l);

}
