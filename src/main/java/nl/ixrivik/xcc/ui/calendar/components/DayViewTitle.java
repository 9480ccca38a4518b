/*
 * Draws the header row of a day view: one bold, centred date label per day column and a double
 * outline around today's column. When that option is on, it also draws a sunken outline around the
 * selected date's column. Painting reads the column indexes of today and of the selected date,
 * which are recomputed from startDate when dates are set or the selection changes. When built as
 * editable, a click on a column writes that day into the value model.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import nl.ixrivik.xcc.ui.calendar.CalendarDateFormat;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class DayViewTitle extends DayViewComponent {
  private int indexCurrentDate;
  private int indexSelectedDate;
  private boolean paintSelectedDate;

  public DayViewTitle(CalendarModel model, CalendarValueModel valueModel, int dayCount,
      StartDateOrientation startDateOrientation) {

    // Without the flag the title is read-only: no mouse handler and no hand cursor.
    this(model, valueModel, dayCount, startDateOrientation, false);
  }

  public DayViewTitle(CalendarModel model, CalendarValueModel valueModel, int dayCount,
      StartDateOrientation startDateOrientation, boolean editable) {

    super(model, valueModel, dayCount, startDateOrientation);

    if (editable) {
      addMouseListener(new MouseHandler());
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    paintSelectedDate = false;
  }

  @Override
  protected void reload() {
    repaint();
  }

  @Override
  protected void viewDateChanged(Calendar newDate) {
    repaint();
  }

  @Override
  protected void selectedDateChanged(Calendar newDate) {
    // Only the selected index is refreshed; today's index stays as computed in setDates.
    indexSelectedDate = CalendarUtil.dayDiff(startDate, valueModel.getValue());
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    paintTitle((Graphics2D) g);
    // An index outside 0 to dayCount - 1 means today is not among the shown days, so no outline is
    // drawn.
    if (indexCurrentDate >= 0 && indexCurrentDate < dayCount) {
      paintCurrentDate(g);
    }
    // The selection frame is drawn only for views of more than one day.
    if ((paintSelectedDate) && (dayCount > 1) && (indexSelectedDate >= 0)
        && (indexSelectedDate < dayCount)) {

      paintSelectedDate(g);
    }
  }

  private void paintCurrentDate(Graphics g) {
    // Two nested rectangles form a 2-pixel border; the width minus 1 keeps the outer one inside
    // its column.
    int w = (int) getDayColumnWidth() - 1;
    int h = getHeight() - 3;
    int x = (int) (getDayColumnWidth() * indexCurrentDate);
    int y = 1;
    g.setColor(ColorMapping.getColor("xcc.color.calendarCurrentTimeBorder"));
    g.drawRect(x, y, w, h);
    g.drawRect(x + 1, y + 1, w - 2, h - 2);
  }

  private void paintSelectedDate(Graphics g) {
    int w = (int) getDayColumnWidth() + 2;
    int h = getHeight() - 1;
    // The sunken frame reaches 2 pixels past each side of the column, clamped at 0 for the first
    // column.
    int x = Math.max(0, (int) (getDayColumnWidth() * indexSelectedDate) - 2);
    int y = 0;
    g.setColor(ColorMapping.getColor("xcc.color.calendarRaster").darker());
    g.draw3DRect(x, y, w, h, false);
    g.draw3DRect(x + 1, y + 1, w - 2, h - 2, false);
  }

  private void paintTitle(Graphics2D g) {
    g.setColor(ColorMapping.getColor("xcc.color.calendarCellTitleForeground"));
    g.setFont(getFont().deriveFont(Font.BOLD));
    double dayWidth = getDayColumnWidth();

    // Works on a clone, so stepping a day at a time leaves the shared startDate as is.
    Calendar c = (Calendar) startDate.clone();
    FontMetrics fm = g.getFontMetrics(g.getFont());
    int fontHeight = fm.getHeight();

    ComponentUtil.setDesktopRenderingHints(g);

    for (int d = 0; d < dayCount; d++) {

      String txt = CalendarDateFormat.dateString(c.getTime());
      int s_width = fm.stringWidth(txt);
      int x = (int) (dayWidth * d);
      // Example: a 100-pixel column and a label 60 wide put the text 20 pixels from the column's
      // left edge; the baseline sits at one font height.
      int s_x = x + ((int) dayWidth - s_width) / 2;

      g.drawString(txt, s_x, fontHeight);
      c.add(Calendar.DATE, 1);
    }
  }

  @Override
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  @Override
  public Dimension getPreferredSize() {

    FontMetrics fm = getFontMetrics(getFont());
    // One line of text plus 8 pixels of padding; the minimum size is the same.
    int height = fm.getHeight() + 8;
    int width = MIN_DAY_WIDTH * dayCount;
    return new Dimension(width, height);
  }

  @Override
  protected void setDates(Calendar c) {
    super.setDates(c);
    // Today's index is the day difference from startDate to now, so it falls below 0 or at
    // dayCount or above when today is outside the view.
    indexCurrentDate = CalendarUtil.dayDiff(startDate, Calendar.getInstance());
    indexSelectedDate = CalendarUtil.dayDiff(startDate, valueModel.getValue());
  }

  private class MouseHandler extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {
      int indexClickedDate = columnFromPosition(e.getX());

      // A click on the column already selected, or a negative column, changes nothing.
      if (indexClickedDate >= 0 && indexClickedDate != indexSelectedDate) {
        Calendar c = (Calendar) startDate.clone();
        c.add(Calendar.DATE, indexClickedDate);
        valueModel.setValue(c);
      }
    }
  }
}
