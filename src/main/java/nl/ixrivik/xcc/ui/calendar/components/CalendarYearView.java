/*
 * Shows every day of the value model's year in a YearCalendar and marks each day that a calendar
 * event from the model covers. Listeners on the calendar model and on the value model keep these
 * marks current. While the view is active, a change recomputes the marks at once. While it is
 * inactive, a change only clears valid, and the next setActive(true) reloads. A day preview
 * request from the year calendar opens a CalendarDayPreview for that day through PreviewManager.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.components.field.calendar.SpecialDates;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueEvent;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueListener;
import nl.ixrivik.xcc.ui.components.field.calendar.YearCalendar;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent;

public class CalendarYearView implements ActivatableComponent {

  /**
   * Year whose days are marked; EventDates reads it to clip events that begin before this year or
   * end after it.
   */
  private int year;
  private YearCalendar yearCalendar;
  private CalendarModel model;
  private CalendarValueModel valueModel;
  private boolean active;
  /**
   * False when the marks are stale because a change arrived while the view was inactive.
   */
  private boolean valid;

  public CalendarYearView(CalendarModel model, CalendarValueModel valueModel) {
    this.year = valueModel.getValue().get(Calendar.YEAR);
    this.model = model;
    this.valueModel = valueModel;

    // The anonymous subclass routes the year calendar's preview hook to showDayPreview, so a
    // preview always uses this view's model.
    yearCalendar = new YearCalendar(valueModel) {

      @Override
      protected void dayPreviewRequested(Calendar c, MouseEvent e,
          Rectangle sourceBounds) {
        showDayPreview(c, e, sourceBounds);
      }

    };

    model.addCalendarModelListener(new ModelHandler());
    valueModel.addValueListener(new ValueHandler());
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;

    // Reloads only when stale, so activating an up-to-date view does no work.
    if (active && !valid) {
      reload();
    }
  }

  public JComponent getMenuComponent() {
    return null;
  }

  private void showDayPreview(Calendar c, MouseEvent e, Rectangle sourceBounds) {
    CalendarDayPreview preview = new CalendarDayPreview(model, c.getTime());
    // The preview is anchored to the component that raised the mouse event, at the mouse point and
    // the day's bounds; the event source must be a Component for the cast.
    PreviewManager.get().showPreview(null, (Component) e.getSource(), preview,
            e.getPoint(), sourceBounds, true);
  }

  public JComponent getComponent() {
    return yearCalendar.getComponent();
  }

  /**
   * Recomputes the marks and then repaints; valid is set last so that it reflects the finished
   * reload.
   */
  private void reload() {
    setSpecialDates();
    yearCalendar.getComponent().repaint();

    this.valid = true;
  }

  public void setSpecialDates() {

    Calendar c = valueModel.copyCalendar();
    // The range runs from day 1 to getActualMaximum, which is day 366 in a leap year and day 365
    // otherwise, so the events are fetched for the whole year of the current value.
    c.set(Calendar.DAY_OF_YEAR, 1);

    Date startDate = c.getTime();
    c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));

    Date endDate = c.getTime();

    CalendarEvent[] events = model.getEvents(startDate, endDate);
    yearCalendar.setSpecialDates(new EventDates(events));
  }

  /**
   * Only a change of year triggers work; moving to another day in the same year keeps the existing
   * marks.
   */
  private void setYear(int newYear) {
    if (newYear != year) {
      this.year = newYear;
      if (active) {
        setSpecialDates();
      } else {
        valid = false;
      }
    }
  }

  /**
   * One flag per day of the year, indexed by DAY_OF_YEAR from 1 to 366; index 0 is never set.
   */
  private class EventDates implements SpecialDates {

    // Hold day of years, taking leap day into account.
    private boolean[] isSpecial = new boolean[367];

    public EventDates(CalendarEvent[] events) {
      for (CalendarEvent event : events) {
        int start = event.getStartDayOfYear();
        // Events that start in an earlier year are clipped to day 1, and events that end in a
        // later year are clipped to day 366. For example, an event from December 20 of last year
        // to January 5 marks days 1 to 5.
        if (event.getStartYear() < year) {
          start = 1;
        }

        int end = event.getEndDayOfYear();
        if (event.getEndYear() > year) {
          end = 366;
        }

        for (int i = start; i <= end; i++) {
          isSpecial[i] = true;
        }
      }
    }

    public boolean isSpecialDate(Calendar date) {
      // The lookup uses only the day of year, so the date must fall in the same year as the marks.
      return isSpecial[date.get(Calendar.DAY_OF_YEAR)];
    }

  }

  private class ValueHandler implements ValueListener {

    public void valueChanged(ValueEvent e) {
      setYear(e.getNewValue().get(Calendar.YEAR));
    }

  } // ValueHandler

  private class ModelHandler implements CalendarModelListener {

    public void appointmentChanged(CalendarModelEvent e) {
      CalendarEventEvent.EventType type = e.getEventType();
      if (type == CalendarEventEvent.EventType.EVENT_MOVED
          || type == CalendarEventEvent.EventType.START_DATE_CHANGED) {

      } else if (type == CalendarEventEvent.EventType.END_DATE_CHANGED) {

      }
    }

    /**
     * Removals, additions and whole-model changes all either reload or invalidate in the same way,
     * while period changes are ignored.
     */
    public void appointmentRemoved(CalendarModelEvent e) {
      if (active) {
        reload();
      } else {
        valid = false;
      }
    }

    public void appointmentsAdded(CalendarModelEvent e) {
      if (active) {
        reload();
      } else {
        valid = false;
      }
    }

    public void modelChanged(CalendarModelEvent e) {
      if (active) {
        reload();
      } else {
        valid = false;
      }
    }

    public void periodChanged(CalendarModelEvent e) {
    }

  }

}
