/*
 * Abstract base for views that show dayCount consecutive days, starting either at the value
 * model's date or at the first day of that date's week. It keeps startDate and endDate in step
 * with the value model and maps x positions to day columns. It forwards changes in the model and
 * the value model to protected hooks. While the view is inactive, model changes and start-date
 * changes only clear valid, and the next setActive(true) performs a single reload. Subclasses
 * implement reload and override the hooks they need.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueEvent;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueListener;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;

public abstract class DayViewComponent extends JComponent {

  public static enum StartDateOrientation {
    DATE,
    WEEK
  }

  /**
   * Milliseconds in one day; 86,400,000 fits in int arithmetic before the widening to long.
   */
  static final long DAY_MS = 24 * 60 * 60 * 1000;
  static final int MIN_DAY_WIDTH = 80;
  static final int DAY_BORDER_WIDTH = 2;

  protected StartDateOrientation startDateOrientation;

  protected Calendar startDate;
  protected Calendar endDate;

  protected int dayCount;
  protected CalendarModel model;

  /**
   * Horizontal margins that are excluded from the day columns; they start at zero.
   */
  protected Insets viewInsets;
  protected double dayColumnWidth;

  protected boolean valid;
  protected boolean active;
  protected CalendarValueModel valueModel;

  public DayViewComponent(CalendarModel model,
      CalendarValueModel valueModel, int dayCount,
      StartDateOrientation startDateOrientation) {

    if (model == null) {
      throw new NullPointerException("model");
    }
    if (valueModel == null) {
      throw new NullPointerException("valueModel");
    }
    if (dayCount <= 0) {
      throw new IllegalArgumentException("invalid dayCount: " + dayCount);
    }

    this.model = model;
    this.dayCount = dayCount;
    this.startDateOrientation = startDateOrientation;
    this.valueModel = valueModel;
    // The dates are computed before the listeners are registered, so startDate is set before any
    // valueChanged call reads it.
    setDates(valueModel.copyCalendar());
    viewInsets = new Insets(0, 0, 0, 0);
    valueModel.addValueListener(new CalendarValueModelListener());
    model.addCalendarModelListener(new CalendarModelHandler());
  }

  public void setActive(boolean active) {
    this.active = active;
    if (active && !valid) {
      // valid is set before reload, so a reload that triggers another setActive does not reload a
      // second time.
      this.valid = true;
      reload();
    }
  }

  /**
   * Reloads the data in the model
   */
  protected abstract void reload();

  /**
   * Sets the start and enddate depending on the given calendar. The calendar
   * date is used as a date or as a day of week.
   */
  protected void setDates(Calendar c) {
    startDate = CalendarUtil.zeroTime(c.getTime());
    if (startDateOrientation == StartDateOrientation.WEEK) {
      // d is the number of days since the week's first day, and adding 7 keeps the value
      // non-negative. With Monday (2) as the first day and a Thursday (5): (7+5-2)%7 = 3, so the
      // start moves back to Monday. With a Sunday (1): (7+1-2)%7 = 6.
      int d = (7 + c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek()) % 7;
      startDate.add(Calendar.DAY_OF_WEEK, -d);
    }
    // endDate counts dayCount days from the (possibly week-adjusted) start.
    endDate = (Calendar) startDate.clone();
    // With dayCount 7, endDate is the first day after the shown range.
    endDate.add(Calendar.DATE, dayCount);
  }

  public Date getStartDate() {
    return startDate.getTime();
  }

  public int getDayCount() {
    return dayCount;
  }

  protected double getDayColumnWidth() {
    double w = getWidth();
    // Width minus the insets, split evenly across the days and kept as a fraction.
    return (w - viewInsets.left - viewInsets.right) / dayCount;
  }

  public static boolean isAllDayEvent(CalendarEvent appointment) {
    if (appointment.isAllStartDay() || appointment.isAllEndDay()) {
      return true;
    }

    // A full day is 1440 minutes, so a timed event of 24 hours or longer also counts as all-day.
    int hh = 60 * 24;
    return appointment.lengthInMinutes() >= hh;
  }

  /**
   * Returns -1 left of the insets or beyond the width. The column width keeps its fraction, as in
   * the painted raster, so with width 800 and 7 days each column is 114.29 wide and x=798 gives
   * column 6. A position in the right inset maps to the last column.
   */
  protected int columnFromPosition(int x) {
    if (x < viewInsets.left) {
      return -1;
    }

    double colWidth = getDayColumnWidth();
    int col = (int) ((x - viewInsets.left) / colWidth);
    if (col >= dayCount) {
      if (x < getWidth()) {
        return dayCount - 1;
      }
      return -1;
    }

    return col;
  }

  protected Calendar dateFromPosition(int x) {
    Calendar calc = (Calendar) startDate.clone();

    int index = columnFromPosition(x);
    // A column of 0 and a position outside the columns (-1) both return the start day.
    if (index > 0) {
      calc.add(Calendar.DATE, index);
    }
    return calc;
  }

  protected EventComponent getEventComponent(CalendarEvent event) {
    // Linear scan of the child components, matched by equals on the event; returns null if no
    // child shows the event.
    for (Component comp : getComponents()) {
      if (comp instanceof EventComponent) {
        EventComponent app = (EventComponent) comp;
        if (app.getEvent().equals(event)) {
          return app;
        }
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return getClass().getName()
      + "[startdate=" + startDate.getTime()
      + ",enddate=" + endDate.getTime()
      + ",daycount=" + dayCount
      + ",orientation=" + startDateOrientation
      + ",active=" + active
      + ",valid=" + valid + "]";
  }

  protected void viewDateChanged(Calendar newDate) {
  }

  protected void selectedDateChanged(Calendar newDate) {
  }

  protected void appointmentChanged(CalendarModelEvent e) {
  }

  protected void appointmentRemoved(CalendarModelEvent e) {
  }

  protected void appointmentsAdded(CalendarModelEvent e) {
  }

  /**
   * The default reacts to a whole-model change with a full reload; the other hooks do nothing
   * until a subclass overrides them.
   */
  protected void modelChanged(CalendarModelEvent e) {
    reload();
  }

  protected void periodChanged(CalendarModelEvent e) {
  }

  private class CalendarModelHandler implements CalendarModelListener {

    /**
     * Each handler only marks an inactive view as stale; periodChanged is forwarded even when the
     * view is inactive.
     */
    public void appointmentChanged(final CalendarModelEvent e) {
      if (!active) {
        valid = false;
      } else {
        DayViewComponent.this.appointmentChanged(e);
      }
    }

    public void appointmentRemoved(CalendarModelEvent e) {
      if (!active) {
        valid = false;
      } else {
        DayViewComponent.this.appointmentRemoved(e);
      }
    }

    public void appointmentsAdded(CalendarModelEvent e) {
      if (!active) {
        valid = false;
      } else {
        DayViewComponent.this.appointmentsAdded(e);
      }
    }

    public void modelChanged(CalendarModelEvent e) {
      if (!active) {
        valid = false;
      } else {
        DayViewComponent.this.modelChanged(e);
      }
    }

    public void periodChanged(CalendarModelEvent e) {
      DayViewComponent.this.periodChanged(e);
    }

  }

  private class CalendarValueModelListener implements ValueListener {

    public void valueChanged(ValueEvent e) {

      // The previous start is kept so that, after setDates replaces it, the code can tell whether
      // the visible range moved.
      Calendar oldStartDate = (Calendar) startDate.clone();
      Calendar c = e.getNewValue();
      setDates(c);

      // A different start day means the range moved, so an active view gets viewDateChanged and an
      // inactive one is invalidated. Otherwise only the selection changed, and selectedDateChanged
      // runs even when the view is inactive. In WEEK mode, moving from Tuesday to Thursday of the
      // same week keeps the start.
      if (CalendarUtil.dayDiff(oldStartDate, startDate) != 0) {
        if (DayViewComponent.this.active) {
          viewDateChanged(c);
        } else {
          DayViewComponent.this.valid = false;
        }
      } else {
        selectedDateChanged(c);
      }
    }

  } // CalendarValueModelListener

}
