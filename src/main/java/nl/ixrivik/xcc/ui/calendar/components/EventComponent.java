/*
 * A Swing component for one calendar event as shown across a range of days. It keeps how many days
 * the event starts before the first shown day, plus an end index, both set by setDayIndexes. From
 * these it derives the start minute and length used for vertical placement, the day column used
 * for horizontal placement, the sort order and the overlap test used to group concurrent events.
 * Components can be chained through next and previous links.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Calendar;
import java.util.Comparator;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.UICalendar;

public class EventComponent extends JComponent implements Comparable<EventComponent> {
  private CalendarEvent event;
  private EventComponent nextEventComponent;
  private EventComponent previousEventComponent;
  private int startDayIndex;
  private int endDayIndex;
  private UICalendar calendar;

  public EventComponent(CalendarEvent event) {
    this.event = event;
  }

  /** Default does nothing. No disconnects from events. */
  public void close() {
  }

  public CalendarEvent getEvent() {
    return event;
  }

  public EventComponent getNextEventComponent() {
    return nextEventComponent;
  }

  public void setNextEventComponent(EventComponent nextComponent) {
    // Setting one side also sets the back link on the other component; passing null clears only
    // this side.
    nextEventComponent = nextComponent;
    if (nextComponent != null)
      nextComponent.previousEventComponent = this;
  }

  public EventComponent getPreviousEventComponent() {
    return previousEventComponent;
  }

  public void setPreviousEventComponent(EventComponent previousComponent) {
    previousEventComponent = previousComponent;
    if (previousComponent != null)
      previousComponent.nextEventComponent = this;
  }

  public void setCalendar(UICalendar calendar) {
    this.calendar = calendar;
  }

  public UICalendar getCalendar() {
    return calendar;
  }

  public void setStartDayIndex(int index) {
    startDayIndex = index;
  }

  /** Aantal dagen dat de afspraak voor de eerste getoonde dag begint */
  public int getStartDayIndex() {
    return startDayIndex;
  }

  public void setEndDayIndex(int index) {
    endDayIndex = index;
  }

  public int getEndDayIndex() {
    return endDayIndex;
  }

  public void setDayIndexes(Calendar startDate, Calendar endDate) {
    int startIndex = CalendarUtil.dayDiff(startDate, event);
    // A negative day difference is stored as a positive count of days before the range; otherwise
    // the index is 0.
    if (startIndex < 0)
      setStartDayIndex(-startIndex);
    else
      setStartDayIndex(0);

    int endIndex = CalendarUtil.endDateDayDiff(endDate, event);
    // A negative end difference gives index 0; otherwise the index is the event's day count minus
    // that difference.
    if (endIndex >= 0)
      setEndDayIndex(event.lengthInDays() - endIndex);
    else
      setEndDayIndex(0);
  }

  public int getLengthInMinutes() {
    CalendarEvent calendarEvent = getEvent();
    int index = getStartDayIndex();
    int min = 0;
    // For an event that starts inside the range this is its whole length; otherwise only the days
    // from the first shown day onward count.
    if (index == 0) {
      min = calendarEvent.lengthInMinutes();
    } else {
      int days = calendarEvent.lengthInDays() - index;
      if (calendarEvent.isAllEndDay()) {
        min = (days + 1) * 24 * 60;
      } else {
        // Example: lengthInDays 3 and start index 1 leave 2 days; ending at 10:30 gives 2 * 1440 +
        // 630 = 3510 minutes, and an all-day end gives 3 * 1440 = 4320.
        min = days * 24 * 60 + calendarEvent.getEndMinutes() + calendarEvent.getEndHour() * 60;
      }
    }
    return min;
  }

  public int getStartMinutes() {
    CalendarEvent calendarEvent = getEvent();
    // An all-day start, or a start before the first shown day, puts the event at the top of the
    // day.
    if (calendarEvent.isAllStartDay() || getStartDayIndex() > 0)
      return 0;
    return calendarEvent.getStartHour() * 60 + calendarEvent.getStartMinutes();
  }

  public int dayDiffStartDate(Calendar c) {
    // Example: an event starting 2 days before c has a difference of -2 and a start index of 2,
    // giving column 0.
    return CalendarUtil.dayDiff(c, getEvent()) + getStartDayIndex();
  }

  public int dayDiffEndDate(Calendar c) {
    return CalendarUtil.endDateDayDiff(c, getEvent());
  }

  /**
   * Returns true when this appointment ends before the other one, with respect to the
   * start- and enddate indexes.
   */
  public boolean endsBefore(EventComponent other) {

    boolean endsBefore = CalendarUtil.endsBefore(getEvent(), other.getEvent());
    if (endsBefore)
      return true;

    int endIndex = getEndDayIndex();
    int otherStartIndex = other.getStartDayIndex();

    // When both indexes are 0 and the times did not separate the events, they count as
    // overlapping.
    if (otherStartIndex > 0 || endIndex > 0) {
      Calendar endDate = null;
      if (endIndex > 0)
        endDate = getEvent().getStartDate();
      else
        endDate = getEvent().getEndDate();

      int diff = CalendarUtil.dayDiff(endDate, other.getEvent());
      diff += otherStartIndex;

      // Day difference from this event to the other's start, shifted by the other's start index
      // and by this event's end index less one; only a positive result counts as ending before.
      if (endIndex > 0)
        diff -= endIndex - 1;

      return diff > 0;
    } else {
      return false;
    }
  }

  public boolean endsBefore(EventComponent other, int minLengthInMinutes) {

    int length = getEvent().lengthInMinutes();
    // A short event is treated as lasting the minimum: a 10-minute event at 9:00 with a minimum of
    // 30 does not end before an event at 9:20.
    if (length < minLengthInMinutes) {
      Calendar c = getEvent().getStartDate();
      c.add(Calendar.MINUTE, minLengthInMinutes);
      if (c.compareTo(other.getEvent().getStartDate()) <= 0)
        return true;
    } else if (CalendarUtil.endsBefore(getEvent(), other.getEvent()))
      return true;

    int endIndex = getEndDayIndex();
    int otherStartIndex = other.getStartDayIndex();

    if (otherStartIndex > 0 || endIndex > 0) {
      Calendar endDate = null;
      if (endIndex > 0)
        endDate = getEvent().getStartDate();
      else
        endDate = getEvent().getEndDate();

      int diff = CalendarUtil.dayDiff(endDate, other.getEvent());
      diff += otherStartIndex;

      if (endIndex > 0)
        diff -= (endIndex - 1);

      return diff > 0;
    } else {
      return false;
    }
  }

  @Override
  public int compareTo(EventComponent other) {
    int index = getStartDayIndex();
    int otherIndex = other.getStartDayIndex();
    CalendarEvent thisApp = getEvent();
    CalendarEvent otherApp = other.getEvent();

    // Both start before the range: the start-index difference, corrected by the day difference
    // between the events, decides.
    if (index > 0 && otherIndex > 0) {
      // both start on earlier days and thus on the same order.
      int diff = CalendarUtil.dayDiff(thisApp, otherApp);
      return index - otherIndex - diff;

    } else if (index == 0 && otherIndex == 0) {
      // Both start inside the range: the events' own comparison decides.
      return CalendarUtil.compare(getEvent(), other.getEvent());

    } else {
      // one starts on an earlier day, but the other may have
      // an earlier begin-date
      int diff = CalendarUtil.dayDiff(otherApp, thisApp) + index - otherIndex;
      if (diff != 0)
        return diff;
      return getStartMinutes() - other.getStartMinutes();
    }
  }

  @Override
  public String toString() {
    return getClass().getName() + "[appointment=" + getEvent() + ",day-index=" + getStartDayIndex()
        + "]";
  }

  protected void paintTentativity(Graphics2D g2) {
    int width = getWidth();
    int height = getHeight();
    int gap = 1;

    // Repaint block around component, but inside app color block
    paintDashedRectangle(g2, gap, gap, width - (gap * 2), height - (gap * 2), Color.white);
  }

  protected static void paintDashedRectangle(Graphics2D g2, int x, int y, int width, int height,
      Color color) {
    Stroke stroke = g2.getStroke();

    float[] dash = new float[1];
    dash[0] = 5.0f;
    // A single dash length gives 5-pixel dashes with 5-pixel gaps, starting 2 pixels into the
    // pattern; the colour set here is not restored afterwards, unlike the stroke.
    g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 2f));
    g2.setColor(color);
    g2.drawRect(x, y, width, height);

    g2.setStroke(stroke);
  }

  /**
   * Orders by the events alone, ignoring the start indexes that compareTo uses.
   */
  public static class EventComponentComparator implements Comparator<EventComponent> {
    @Override
    public int compare(EventComponent o1, EventComponent o2) {
      return CalendarUtil.compare(o1.getEvent(), o2.getEvent());
    }
  }
}
