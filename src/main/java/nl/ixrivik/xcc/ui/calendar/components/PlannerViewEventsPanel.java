/*
 * Draws a multi-day planner grid for a CalendarModel: a header of day labels, a summary row of
 * translucent time bars and one row per selected calendar, with one child EventComponent per event
 * and participating calendar. Events are fetched for the window from startDate to endDate. The
 * value-model and calendar-model listeners either reload them at once while the panel is active,
 * or clear valid so that setActive reloads them later. Each paint first recomputes columnWidth,
 * and the mouse code converts between pixels, cells and dates using that value and the metrics
 * heights. A mouse handler resizes columns from header borders, drags out a rectangle that becomes
 * a new appointment on release, and opens a day preview after the pointer rests on a header label.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;

import nl.ixrivik.xcc.ui.calendar.CalendarDateFormat;
import nl.ixrivik.xcc.ui.calendar.CalendarEventComponentMouseListener;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueEvent;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueListener;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Appointments panel of a PlannerView. The panel is aligned with the
 * calendar and day columns of PlannerView. Appointments are drawn on this
 * component.
 */
public class PlannerViewEventsPanel extends JComponent {

   /** Start date of the panel. */
   private Calendar startDate;

   /** End date of the panel (start date plus the displayed days). */
   private Calendar endDate;

   /**
    * Number of day columns shown; the constructor and setDayCount keep it positive, and it is the
    * divisor for the default column width.
    */
   private int dayCount;

   /**
    * Header label per column as last painted by paintHeader, possibly shortened;
    * isEventOverHyperlink measures these strings, so they reflect the most recent paint and are
    * null before the first one.
    */
   private String[] columnHeaders;

   private CalendarModel model;

   /**
    * Cleared when model or date changes arrive while inactive; it also starts false, so the first
    * setActive call loads events.
    */
   private boolean valid;

   /**
    * While true, model and date changes rebuild event components immediately; otherwise only valid
    * is cleared.
    */
   private boolean active;

   /** Current column width. */
   private double columnWidth;

   /** Width set by user explicitly with setColumnWidth. -1 means default. */
   private double explicitColumnWidth;

   /**
    * Six widths of "w" in the current font, set by calculateMetrics; lower bound for dragged
    * column widths and base of the default preferred width.
    */
   private int minColumnWidth;

   /**
    * Column index of today relative to startDate; it can be negative or at least dayCount, and
    * then no header cell gets the current-day outline.
    */
   private int indexCurrentDate;

   /**
    * One shared listener instance installed on every event component and detached again in
    * removeEventComponent.
    */
   private MouseAdapter eventMouseHandler;

   private PlannerView.PlannerMetrics metrics;

   /** Component to indicate creating of a new appointment. */
   private NewAppointmentComponent newAppointmentComponent;
   /**
    * Panel coordinates where a new-appointment drag began; set only for presses below the summary
    * row, and cleared on release together with the drag point.
    */
   private Point newAppointmentPressedPoint;
   private Point newAppointmentDragPoint;

   /** Tracked mouse position. */
   private Point mousePosition;

   /**
    * When true, paintHeader draws a sunken frame around the first header cell.
    */
   private boolean paintSelectedDate;

   /**
    * Rejects null collaborators and non-positive day counts before storing anything. Dates come
    * from a copy of the value model's calendar, but no events are loaded here; valid and active
    * both start false, so the first setActive(true) loads them.
    */
   public PlannerViewEventsPanel(PlannerView.PlannerMetrics metrics,
         CalendarModel model, CalendarValueModel valueModel, int dayCount)
         throws CsiException {
      if (metrics == null) {
         throw new NullPointerException("metrics");
      }

      if (model == null) {
         throw new NullPointerException("model");
      }

      if (valueModel == null) {
         throw new NullPointerException("valueModel");
      }

      if (dayCount <= 0) {
         throw new IllegalArgumentException("invalid dayCount: " + dayCount);
      }

      this.metrics = metrics;
      this.model = model;
      this.dayCount = dayCount;

      paintSelectedDate = false;

      // The drag indicator is a hidden child from the start; removeAllEventComponents leaves it in
      // place because it is not an EventComponent.
      newAppointmentComponent = new NewAppointmentComponent();
      add(newAppointmentComponent);
      newAppointmentComponent.setVisible(false);

      model.addCalendarModelListener(new CalendarHandler());

      setDates(valueModel.copyCalendar());
      valueModel.addValueListener(new CalendarValueModelListener());

      // The UIManager flag PLAIN_PLANNER picks the simpler layout and, in paintRaster, also
      // suppresses the dashed quarter lines.
      if (UIManager.getBoolean("PLAIN_PLANNER")) {
         setLayout(new PlannerViewEventsPanelSimpleLayout(metrics, this));
      }
      else {
         setLayout(new PlannerViewEventsPanelLayout(metrics, this));
      }
      eventMouseHandler = new EventsMouseHandler();

      MouseHandler handler = new MouseHandler();
      addMouseListener(handler);
      addMouseMotionListener(handler);
   }

   public JComponent getComponent() {
      return this;
   }

   @Override
   public Dimension getMinimumSize() {
      // Minimum equals preferred so a layout cannot squeeze the day columns below their preferred
      // width.
      return getPreferredSize();
   }

   @Override
   public Dimension getPreferredSize() {
      // Example: 7 days with an explicit width of 100 gives 700 px; without one it is 7 times
      // minColumnWidth, which stays zero until calculateMetrics has run.
      int width;
      if (explicitColumnWidth > 0) {
         width = (int) (dayCount * explicitColumnWidth);
      }
      else {
         width = dayCount * minColumnWidth;
      }

      // Height is the header, the summary row and one row per selected calendar, matching the rows
      // that cellFromPoint recognises.
      int height = (int) (metrics.getHeaderHeight()
            + metrics.getSummaryRowHeight() + (model.getSelectedCalendars().length * metrics
            .getRowHeight()));

      return new Dimension(width, height);
   }

   @Override
   public Dimension getMaximumSize() {
      Dimension d = getPreferredSize();
      // Only the width is unbounded, so a layout can stretch the columns horizontally while the
      // rows keep their height.
      d.width = Short.MAX_VALUE;
      return d;
   }

   private void loadEvents() throws CsiException {

      // Asks the model for events in the current window; createEventComponents leaves null slots
      // for missing calendars, which are skipped here.
      for (CalendarEvent event : model.getEvents(startDate.getTime(),
            endDate.getTime())) {
         for (EventComponent cmp : createEventComponents(event)) {
            if (cmp != null) {
               addEventComponent(cmp);
            }
         }
      }
   }

   /**
    * Stores the pointer in panel coordinates, converting from a child's coordinates when a source
    * is given; a null cursor hides the time label. The repaint strip starts at the header bottom
    * and includes the summary row, where paintPointedDate draws.
    */
   private void trackMousePosition(Point cursor, Component source) {
      if (source == null) {
         mousePosition = cursor;
      }
      else {
         mousePosition = SwingUtilities.convertPoint(source, cursor, this);
      }
      repaint(0, metrics.getHeaderHeight(), getWidth(), metrics.getHeaderHeight()
            + metrics.getSummaryRowHeight());
   }

   /**
    * Creates calendar components depending on participants of the specified event.
    */
   private EventComponent[] createEventComponents(CalendarEvent event) {
      // One component per participating calendar, so an event shared by three calendars yields
      // three components in three rows; a null calendar entry leaves a null slot.
      UICalendar[] uic = event.getCalendars();
      EventComponent[] cmp = new EventComponent[uic.length];

      for (int i = 0; i < cmp.length; i++) {
         if (uic[i] != null) {
            cmp[i] = new PlannerEventComponent(event);
            cmp[i].setCalendar(uic[i]);
            // Each component derives its day span from the current window, which is why components
            // are rebuilt after the dates change.
            cmp[i].setDayIndexes(startDate, endDate);
         }
      }
      return cmp;
   }

   private void addEventComponent(EventComponent cmp) {
      add(cmp);

      // All event components share one handler and show a hand cursor; removeEventComponent must
      // detach the same handler.
      cmp.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      cmp.addMouseMotionListener(eventMouseHandler);
      cmp.addMouseListener(eventMouseHandler);
   }

   private void removeEventComponent(EventComponent cmp) {
      cmp.removeMouseMotionListener(eventMouseHandler);
      cmp.removeMouseListener(eventMouseHandler);

      remove(cmp);
   }

   private void removeAllEventComponents() {
      // The loop walks the array returned by getComponents, so removing children during it does
      // not disturb the iteration.
      for (Component c : getComponents()) {
         if (c instanceof EventComponent) {
            removeEventComponent((EventComponent) c);
         }
      }
   }

   private void setNewAppointmentComponentBounds() {

      // Nothing happens until a first drag point exists. Both points are clamped horizontally into
      // the panel and vertically between the summary row bottom and the panel bottom, then
      // ordered, so dragging up or left still yields a positive size. Example: header 20 and
      // summary 16, press at (300, 90), drag to (120, 10), gives x 120..300 and y 36..90.
      if (newAppointmentDragPoint != null) {

         int x1 = newAppointmentPressedPoint.x;
         x1 = Math.max(0, x1);
         x1 = Math.min(getWidth(), x1);

         int x2 = newAppointmentDragPoint.x;
         x2 = Math.max(0, x2);
         x2 = Math.min(getWidth(), x2);
         if (x1 > x2) {
            int t = x1;
            x1 = x2;
            x2 = t;
         }

         int minHeight = metrics.getHeaderHeight() + metrics.getSummaryRowHeight();

         int y1 = newAppointmentPressedPoint.y;
         y1 = Math.max(minHeight, y1);
         y1 = Math.min(getHeight(), y1);

         int y2 = newAppointmentDragPoint.y;
         y2 = Math.max(minHeight, y2);
         y2 = Math.min(getHeight(), y2);
         if (y1 > y2) {
            int t = y1;
            y1 = y2;
            y2 = t;
         }

         newAppointmentComponent.setBounds(x1, y1, x2 - x1, y2 - y1);
      }
   }

   /**
    * The user created new appointment.
    *
    * @param p1 XXX possibly not left corner.
    * @param p2 XXX possibly not right corner.
    */
   private void createNewAppointmentFrom(Point p1, Point p2) {
      // Times depend only on x and are rounded to 5 minutes; they are swapped so that start
      // precedes end whatever the drag direction.
      Calendar start = dateFromPosition(p1.x, 5);
      Calendar end = dateFromPosition(p2.x, 5);
      if (start.compareTo(end) > 0) {
         Calendar c = start;
         start = end;
         end = c;
      }

      // Rows come from clamped cells and are ordered top to bottom independently of the time
      // order.
      Cell cell1 = clampedCellFromPoint(p1);
      Cell cell2 = clampedCellFromPoint(p2);
      if (cell1.getRow() > cell2.getRow()) {
         Cell c = cell1;
         cell1 = cell2;
         cell2 = c;
      }

      ArrayList<String> calendars = new ArrayList<String>();
      UICalendar[] selectedCalendars = model.getSelectedCalendars();

      // Cell row r belongs to selected calendar r - 1, so the loop collects calendars cell1.row-1
      // through cell2.row-1. Dragging from row 2 to row 3 picks the second and third calendars,
      // and a start in the summary row (row 0) begins at the first calendar.
      for (int row = Math.max(0, cell1.getRow() - 1); row < cell2.getRow()
            && row < selectedCalendars.length; row++) {
         calendars.add(selectedCalendars[row].getCalendarId());
      }
      // The event is added with an empty title and null as the last argument.
      model.addEvent("", start.getTime(), end.getTime(), calendars
            .toArray(new String[calendars.size()]), null);
   }

   /** Cell of the point clamped into the panel; below the last row gives the last row. */
   private Cell clampedCellFromPoint(Point p) {
      // y is raised to the summary row's bottom edge, which cellFromPoint still counts as row 0;
      // points below the last row fall back to a cell whose row equals the calendar count, the
      // last calendar.
      int x = Math.max(0, Math.min(getWidth(), p.x));
      int y = Math.max(metrics.getHeaderHeight() + metrics.getSummaryRowHeight(), p.y);
      Cell cell = cellFromPoint(new Point(x, y));
      return cell != null ? cell : new Cell(model.getSelectedCalendars().length, 0);
   }

   public void setActive(boolean active) {
      // Activation reloads only if a change was missed while the panel was inactive.
      this.active = active;
      if (!valid) {
         reloadEvents();
      }
   }

   /** @param width -1 means default width. */
   void setColumnWidth(double width) {

      // Only the explicit width is stored; columnWidth is recomputed by calculateMetrics on the
      // next paint, and invalidate lets the parent relayout with the new preferred width.
      explicitColumnWidth = width;

      invalidate();
      repaint();
   }

   public void setDates(Calendar c) {
      // Both bounds start at midnight of the given day, and the end lies dayCount days later, so a
      // 7-day window runs from Monday 00:00 up to the next Monday 00:00. Events are not reloaded
      // here.
      startDate = CalendarUtil.zeroTime(c.getTime());
      endDate = CalendarUtil.zeroTime(c.getTime());
      endDate.add(Calendar.DAY_OF_MONTH, dayCount);

      indexCurrentDate = CalendarUtil.dayDiff(startDate, Calendar.getInstance());
   }

   /**
    * @param newDate the start date
    */
   protected void viewDateChanged(Calendar newDate) {
      // Marks the events stale and rebuilds them right away only when the panel is active.
      valid = false;
      if (active) {
         reloadEvents();
      }
   }

   /**
    * A model error goes to ErrorHandler and the panel still repaints with whatever components were
    * added before the failure.
    */
   private void reloadEvents() {
      removeAllEventComponents();

      try {
         loadEvents();
      }
      catch (CsiException e) {
         ErrorHandler.handleError(e);
      }
      repaint();
   }

   public Cell cellFromEvent(EventComponent eventComponent) {
      // Row is the 1-based position of the component's calendar among the selected calendars,
      // matched by calendar id, because row 0 is the summary row; an unselected calendar gives
      // null.
      UICalendar uic = eventComponent.getCalendar();
      if (uic == null) {
         return null;
      }

      int row = -1;

      UICalendar[] calendars = model.getSelectedCalendars();
      for (int i = 0; i < calendars.length; i++) {
         if (calendars[i].getCalendarId().equals(uic.getCalendarId())) {
            // zero row is for summarized events
            row = i + 1;
            break;
         }
      }

      if (row < 0) {
         return null;
      }

      CalendarEvent event = eventComponent.getEvent();

      // Column is the day offset of the event start from startDate. Events starting after the
      // window give null; events starting earlier are pinned to column 0 unless they also end
      // before startDate.
      int col = CalendarUtil.dayDiff(startDate, event);
      if (col >= dayCount) {
         return null;
      }
      if (col < 0) {
         if (CalendarUtil.endDateDayDiff(startDate, event) < 0) {
            return null;
         }
         col = 0;
      }

      return new Cell(row, col);
   }

   /**
    * @return null if the point is outside the panel or below the last calendar row.
    */
   public Cell cellFromPoint(Point point) {
      int x = point.x;
      int y = point.y;

      if (x < 0) {
         return null;
      }
      if (x > getWidth()) {
         return null;
      }
      if (y < 0) {
         return null;
      }

      // column
      int col = (int) (x / columnWidth);

      int row;

      // get row
      int hh = metrics.getHeaderHeight();
      // Row -1 is the header, 0 the summary row and 1 upward the calendar rows. Example with
      // header 20, summary 16 and row height 24: y = 70 lies 34 px below the summary row, 34 / 24
      // + 1 = 2.4, so row 2, the second calendar.
      if (y <= hh) {
         row = -1;
      }
      else if (y <= hh + metrics.getSummaryRowHeight()) {
         row = 0;
      }
      else {
         y -= hh + metrics.getSummaryRowHeight();
         row = (int) ((double) y / metrics.getRowHeight() + 1);

         if (row > model.getSelectedCalendars().length) {
            return null;
         }
      }

      return new Cell(row, col);
   }

   /** Returns the rectangle of the specified cell. */
   public Rectangle cellRectangle(Cell cell) {

      // Inverse of cellFromPoint. With the same heights, row 2 starts at y = 20 + 16 + 24 = 60 and
      // is 24 px tall; the header cell spans y 0..20.
      if (cell == null) {
         return null;
      }

      int col = cell.getColumn();
      int row = cell.getRow();

      // y
      int y;
      int h;

      int hh = metrics.getHeaderHeight();
      if (row < 0) {
         y = 0;
         h = hh;
      }
      else if (row == 0) {
         y = hh;
         h = metrics.getSummaryRowHeight();
      }
      else {
         double rh = metrics.getRowHeight();
         y = (int) (hh + metrics.getSummaryRowHeight() + rh * (row - 1));
         h = (int) rh;
      }

      // x
      int x = (int) (col * columnWidth);
      int w = (int) columnWidth;

      return new Rectangle(x, y, w, h);
   }

   int positionFromDate(Date date) {
      // Milliseconds after startDate scaled so that one day equals one column. Example: 6 hours
      // (21,600,000 ms) with a column width of 120 gives 30 px; earlier dates give negative
      // positions, which callers clamp.
      long ms = date.getTime() - startDate.getTimeInMillis();

      // 864.0E5 is total milliseconds per day
      return (int) (ms * columnWidth / 864.0E5);
   }

   private Calendar dateFromPosition(int x) {
      return dateFromPosition(x, -1);
   }

   private Calendar dateFromPosition(int x, int roundSize) {
      // Pixels become minutes with one column equal to 1440 minutes. With roundSize > 0 the minute
      // count moves to the nearest multiple, and a remainder of exactly half rounds down. Example:
      // width 120 and x = 37 give 444 minutes; the remainder 4 exceeds 2, becomes -1, and the
      // result is 445. Negative x gives a negative remainder, so no rounding is applied.
      int min = (int) ((x * 1440) / columnWidth);

      if (roundSize > 0) {
         int reminder = min % roundSize;

         if (reminder > 0) {
            int mid = roundSize / 2;
            if (reminder > mid) {
               reminder -= roundSize;
            }

            min -= reminder;
         }
      }

      Calendar c = (Calendar) startDate.clone();
      c.add(Calendar.MINUTE, min);

      return c;
   }

   @Override
   protected void paintComponent(Graphics g) {
      // Metrics come first so that this paint and the mouse math that follows use the column width
      // of the current size; Swing paints the child event components after this method, on top of
      // the grid.
      calculateMetrics(g);

      paintBackground(g);
      paintRaster(g);
      paintHeader((Graphics2D) g);
      paintEvents(g);

      paintPointedDate(g);
   }

   private void paintPointedDate(Graphics g) {

      if (mousePosition != null) {
         Graphics2D g2 = (Graphics2D) g;
         g2.setFont(g2.getFont().deriveFont(Font.BOLD));
         FontMetrics fm = g2.getFontMetrics(g2.getFont());

         // mouse x coordinate in the planner
         int pos = mousePosition.x;

         // get date
         Calendar c = dateFromPosition(pos);

         // draw background
         String text = CalendarDateFormat.timeString(c.getTime());
         int s_height = fm.getHeight();
         int r_height = metrics.getSummaryRowHeight();

         int s_width = fm.stringWidth(text);
         int r_width = s_width + 4;

         int y = metrics.getHeaderHeight();

         // center over pos, but don't paint outside of the panel
         int x = pos - r_width / 2;
         // The label is clamped to stay inside the panel, and pos becomes relative to the clamped
         // label, so the ticks mark the mouse position.
         if (x < 0) {
            x = 0;
         }
         else if ((x + r_width) > getWidth()) {
            x = getWidth() - r_width;
         }
         // Example: a 60 px label with pos 10 gives x 0 and ticks at 10; in an 800 px panel, pos
         // 790 gives x 740 and ticks at 50.
         pos -= x;

         // translate graphics
         g2.translate(x, y);

         g2.setColor(new Color(183, 214, 223, 200));
         g2.fillRect(0, 0, r_width, r_height);

         g2.setColor(Color.white);
         g2.drawRect(0, 0, r_width, r_height);

         // draw pointer line
         g2.setColor(Color.white);
         g2.setStroke(new BasicStroke(1));

         g2.drawLine(pos, 0, pos, 2);
         g2.drawLine(pos, r_height - 2, pos, r_height);

         // draw string
         ComponentUtil.setDesktopRenderingHints(g2);

         g2.drawString(text, 2, (s_height + fm.getAscent()) / 2);

         // restore graphics
         g2.translate(-x, -y);
      }
   }

   private void paintEvents(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setColor(Color.black);

      // Each event component draws a 20% black bar in the summary row spanning its times, clamped
      // to the panel. An event gets one component per calendar, so shared events draw several
      // overlapping bars and appear darker.
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));

      int y = metrics.getHeaderHeight() + 1;
      int height = metrics.getSummaryRowHeight() - 2;

      for (Component c : getComponents()) {
         if (c instanceof EventComponent) {
            EventComponent ac = (EventComponent) c;
            CalendarEvent event = ac.getEvent();

            int x1 = positionFromDate(event.getStartDate().getTime());
            x1 = Math.max(0, x1);

            int x2 = positionFromDate(event.getEndDate().getTime());
            x2 = Math.min(getWidth(), x2);

            int width = x2 - x1;

            g2.fillRect(x1, y, width, height);
         }
      }
      // Restores full opacity because paintPointedDate draws with this graphics afterwards.
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
   }

   private void paintHeader(Graphics2D g) {
      FontMetrics fm = g.getFontMetrics();
      ComponentUtil.setDesktopRenderingHints(g);

      g.setColor(ColorMapping.getColor("xcc.color.plannerHeaderForeground"));

      Calendar c = (Calendar) startDate.clone();

      int height = metrics.getHeaderHeight();
      int y = (height + fm.getAscent()) / 2;

      // Rebuilt on every paint, so the labels used for header hit testing match the current column
      // width.
      columnHeaders = new String[dayCount];
      for (int i = 0; i < dayCount; i++) {

         String s = CalendarDateFormat.dateString(c.getTime());
         int swidth = fm.stringWidth(s);

         // Fallback chain for narrow columns: full date, then the extra-short form, then "..".
         // Example: in a 40 px column, a 70 px full date and a 42 px short date both fail, so ".."
         // is used.
         if (swidth >= columnWidth) {
            s = CalendarDateFormat.extraShortDateString(c.getTime());
            swidth = fm.stringWidth(s);
         }
         if (swidth >= columnWidth) {
            s = "..";
            swidth = fm.stringWidth(s);
         }

         columnHeaders[i] = s;

         int x = (int) (i * columnWidth);
         // The label is centred within its column; a column of 100 and a 40 px label give s_x = x
         // + 30.
         int s_x = (int) (x + (columnWidth - swidth) / 2);

         g.drawString(s, s_x, y);

         // outline current day
         if (i == indexCurrentDate) {
            // The current day gets a double outline, and the header foreground is restored for the
            // remaining labels.
            int rw = (int) columnWidth;

            g.setColor(ColorMapping.getColor("xcc.color.calendarCurrentTimeBorder"));
            g.drawRect(x, 0, rw, height);
            g.drawRect(x + 1, 1, rw - 2, height - 2);

            g.setColor(ColorMapping.getColor("xcc.color.plannerHeaderForeground"));
         }
         c.add(Calendar.DAY_OF_MONTH, 1);
      }

      if (paintSelectedDate) {
         g.setColor(Color.lightGray);
         g.draw3DRect(0, 0, (int) columnWidth, height, false);
         g.draw3DRect(1, 1, (int) columnWidth - 2, height - 2, false);
      }
   }

   private void paintRaster(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;

      // raster using columnWidth
      g2.setColor(ColorMapping.getColor("xcc.color.plannerRaster"));

      int w = getWidth();
      double rowHeight = metrics.getRowHeight();
      int headerHeight = metrics.getHeaderHeight();
      int summaryRowHeight = metrics.getSummaryRowHeight();
      int calendarCount = model.getSelectedCalendars().length;

      // The grid bottom is computed from the rows rather than the panel height, so vertical lines
      // stop below the last calendar row.
      int h = headerHeight + summaryRowHeight
            + (int) (rowHeight * calendarCount);

      // horizontal
      g2.drawLine(0, headerHeight, w, headerHeight);
      for (int i = 0; i <= calendarCount; i++) {
         int y = (int) (headerHeight + summaryRowHeight + (rowHeight * i));
         g2.drawLine(0, y, w, y);
      }

      // vertical
      for (int i = 0; i <= dayCount; i++) {
         int x = (int) (columnWidth * i);
         g2.drawLine(x, 0, x, h);
      }

      if (!UIManager.getBoolean("PLAIN_PLANNER")) {
         Stroke stroke = g2.getStroke();
         float[] dash = { 5.0f };
         g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
               1.0f, dash, 2.0f));

         // dashed lines dividing each day into quarters
         int interval = (int) (columnWidth / 4);

         // Example: a column width of 130 gives interval 32, so lines sit 32, 64 and 96 px into
         // each column; truncation leaves the last quarter wider.
         for (int i = 0; i < dayCount; i++) {
            for (int j = 1; j <= 3; j++) {
               int x = (int) (columnWidth * i + interval * j);
               g2.drawLine(x, headerHeight, x, h);
            }
         }

         // Restores the solid stroke that was in effect before the dashed lines.
         g2.setStroke(stroke);
      }
   }

   void calculateMetrics(Graphics g) {
      FontMetrics fm;
      // Without graphics the component font is used; with no font at all the method returns and
      // keeps the previous widths.
      if (g == null) {
         Font font = getFont();
         if (font == null) {
            return;
         }
         fm = getFontMetrics(font);
      }
      else {
         fm = g.getFontMetrics();
      }

      int charWidth = fm.stringWidth("w");
      // Example: "w" 8 px wide gives minColumnWidth 48; a 700 px panel with 7 days and no explicit
      // width gives columnWidth 100.
      minColumnWidth = charWidth * 6;

      if (explicitColumnWidth > 0) {
         columnWidth = explicitColumnWidth;
      }
      else {
         columnWidth = (double) getWidth() / dayCount;
      }
   }

   public void setDayCount(int dayCount) {
      if (dayCount <= 0) {
         throw new IllegalArgumentException("dayCount: " + dayCount);
      }

      this.dayCount = dayCount;
      // Keeps the start day and recomputes the end and today's index for the new length.
      setDates(startDate);

      // model events can be outside of the new range
      if (active) {
         reloadEvents();
      }
      else {
         valid = false;
      }
   }

   private void paintBackground(Graphics g) {
      int h = getHeight();
      int w = getWidth();
      int headerHeight = metrics.getHeaderHeight();

      Color c = ColorMapping.getColor("xcc.color.plannerHeaderBackground");
      // The header is filled only when the color mapping supplies a color; the raster fill below
      // starts under the summary row, so neither fill covers the summary row.
      if (c != null) {
         g.setColor(c);

         // header background
         g.fillRect(0, 0, w, headerHeight);
      }

      // raster background
      g.setColor(ColorMapping.getColor("xcc.color.plannerRasterBackground"));

      int offset = headerHeight + metrics.getSummaryRowHeight();
      g.fillRect(0, offset, w, h - offset);
   }

   // // models' listeners

   /**
    * Listens to view date changes and reloads the events.
    */
   public class CalendarValueModelListener implements ValueListener {

      public void valueChanged(ValueEvent e) {
         // Moves the window first, because viewDateChanged may reload events for the new range
         // immediately.
         Calendar c = e.getNewValue();
         setDates(c);
         viewDateChanged(c);
      }
   }

   /**
    * Handles column resizing, dragging of new appointments and date previews in the
    * header.
    */
   private class MouseHandler extends MouseInputAdapter {

      /**
       * Pixels to the right of a column border that count as the resize handle.
       */
      private int resizeGap = 3;

      private Cursor resizeCursor = Cursor
            .getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

      private Cursor mouseOverCursor = Cursor
            .getPredefinedCursor(Cursor.HAND_CURSOR);

      private Cursor defaultCursor;

      /**
       * Last cell seen by isEventOverHyperlink; showPreview reads it when the timer fires or on
       * click.
       */
      private Cell pointedCell;

      /** Pressed column index. -1 if no one. */
      private int resizedColumn;

      /** Mouse event waiting for tooltip event handling. */
      private MouseEvent tooltipMouseEvent;

      /**
       * Single-shot timer that runs TooltipAction after the hover delay.
       */
      private Timer timer;

      /**
       * While true, hovering a header label can still open one preview; pressing disarms it until
       * the pointer reaches another cell, moves off the label or exits and re-enters the panel.
       */
      private boolean tooltipArmed;

      /** True while the mouse is being dragged. */
      private boolean dragging;

      /**
       * Set on press; a click opens the preview only if both the press and the release were over a
       * header label.
       */
      private boolean firstClickWasOverHyperlink;

      public MouseHandler() {
         defaultCursor = PlannerViewEventsPanel.this.getCursor();

         tooltipArmed = true;
         int delay = UIManager.getInt("xcc.hyperlinkPreview.timerDelay");
         // A missing or non-positive UIManager value gives a 500 ms delay.
         if (delay <= 0) {
            delay = 500;
         }
         timer = new Timer(delay, new TooltipAction());
         timer.setRepeats(false);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
         timer.stop();

         if (!dragging) {
            // it was just a click. No column resizing nor
            // dragging new component.
            maybeFireHyperlinkEvent(e);
         }
         else {
            // new appointment from dragging
            if (newAppointmentDragPoint != null && newAppointmentPressedPoint != null) {
               // Drag state is cleared and the indicator hidden before the model call.
               Point p1 = newAppointmentPressedPoint;
               Point p2 = newAppointmentDragPoint;

               newAppointmentPressedPoint = null;
               newAppointmentDragPoint = null;

               newAppointmentComponent.setVisible(false);
               repaint();

               // create new
               createNewAppointmentFrom(p1, p2);
            }
         }
         // Resetting here makes the next release without movement count as a click again.
         dragging = false;
         firstClickWasOverHyperlink = false;
      }

      @Override
      public void mouseEntered(MouseEvent e) {
         tooltipArmed = true;
      }

      @Override
      public void mouseExited(MouseEvent e) {
         trackMousePosition(null, null);

         timer.stop();
         tooltipArmed = true;
         dragging = false;
         firstClickWasOverHyperlink = false;
      }

      @Override
      public void mouseMoved(MouseEvent e) {
         trackMousePosition(e.getPoint(), null);

         // Called on every move because it also updates pointedCell and re-arms the tooltip when
         // the cell changes.
         boolean isOverHyperlink = isEventOverHyperlink(e);
         boolean canResize = !isOverHyperlink && canResize(e.getPoint());

         Cursor newCursor = defaultCursor;
         if (isOverHyperlink) {
            newCursor = mouseOverCursor;
         }
         else if (canResize) {
            newCursor = resizeCursor;
         }
         if (getCursor() != newCursor) {
            setCursor(newCursor);
         }

         // Each move over a label restarts the timer while armed, so the preview opens only once
         // the pointer rests for the delay; leaving the label stops it and re-arms.
         if (isOverHyperlink) {
            if (tooltipArmed) {
               // restart the timer
               timer.restart();
               tooltipMouseEvent = e;
            }
         }
         else {
            timer.stop();
            tooltipArmed = true;
         }
      }

      @Override
      public void mousePressed(MouseEvent e) {
         /** Mouse is over hyperlink if this is first click on it */
         firstClickWasOverHyperlink = this.isEventOverHyperlink(e);

         tooltipArmed = false;
         timer.stop();

         if (e.isPopupTrigger()) {
            return;
         }

         // set new resized column
         if (canResize(e.getPoint())) {
            // reset resize
            if (e.getClickCount() == 2) {
               resizedColumn = -1;
               setColumnWidth(-1);
               setCursor(null); // restore mouse cursor
            }
            else {
               // Number of columns left of the grabbed border. Example: width 100, press at x =
               // 201 gives (201 + 4) / 100 = 2.05, so 2.
               resizedColumn = (int) ((e.getX() + resizeGap + 1) / columnWidth);
            }
         }
         else {
            // init create new appointment
            resizedColumn = -1;
            // Presses in the header or summary row away from a border start nothing.
            if (e.getY() >= metrics.getHeaderHeight() + metrics.getSummaryRowHeight()) {
               newAppointmentPressedPoint = e.getPoint();
            }
         }
      }

      private boolean canResize(Point point) {
         // Only points in the header, past the first border, and at most resizeGap px right of a
         // column border qualify. Example: width 100, x = 201 leaves 1 and qualifies; x = 198
         // leaves 98 and does not.
         if (point.getY() < metrics.getHeaderHeight()
               && point.getX() > (columnWidth - resizeGap)) {

            double gap = Math.abs(point.x % columnWidth);
            return gap <= resizeGap;
         }
         return false;
      }

      @Override
      public void mouseDragged(MouseEvent e) {
         trackMousePosition(e.getPoint(), null);

         if (resizedColumn > 0) {
            // Every column left of the border gets the same width, so the border follows the
            // pointer. Example: resizedColumn 2 dragged to x = 300 gives width 150, but never less
            // than minColumnWidth.
            double width = (double) e.getX() / resizedColumn;
            width = Math.max(width, minColumnWidth);
            setColumnWidth(width);
         }
         else {
            if (newAppointmentPressedPoint != null) {
               newAppointmentDragPoint = e.getPoint();
               setNewAppointmentComponentBounds();
               newAppointmentComponent.setVisible(true);
               repaint();
            }
         }
         // Set even when neither branch acted, so the release is not treated as a click.
         dragging = true;
      }

      private void hyperlinkSelected(MouseEvent e) {
         showPreview(e);
      }

      private boolean isEventOverHyperlink(MouseEvent e) {
         Cell cell = cellFromPoint(e.getPoint());

         // threat change from one planner (month) to other as new event.
         if (pointedCell == null || !pointedCell.equals(cell)) {
            // Moving into a different cell, including null, counts as a new hover and re-arms the
            // preview.
            tooltipArmed = true;
         }
         pointedCell = cell;

         if (cell == null) {
            // no hyperlink here
            return false;
         }

         if (cell.getRow() >= 0) {
            // not in the header
            return false;
         }

         if (cell.getColumn() < 0 || cell.getColumn() >= columnHeaders.length) {
            return false;
         }

         Font font = getFont();
         if (font == null) {
            return false;
         }

         FontMetrics fm = getFontMetrics(font);
         // Only a band of font height plus 2 px above the header bottom, where the label text
         // sits, counts vertically.
         if (e.getY() < metrics.getHeaderHeight() - fm.getHeight() - 2) {
            // more away from the text
            return false;
         }
         else {
            // the event is over the text
            int w = fm.stringWidth(columnHeaders[cell.getColumn()]);
            int x = (int) (e.getX() % columnWidth);

            // The pointer must lie within half the label width of the column centre. Example:
            // width 100 and a 40 px label accept x offsets 30..70 within the column.
            return Math.abs((columnWidth / 2) - x) <= (w / 2);
         }
      }

      protected void tooltipRequested(MouseEvent e) {
         showPreview(e);
      }

      private class TooltipAction implements ActionListener {

         public void actionPerformed(ActionEvent e) {
            // Disarming before showing lets the timer open the preview only once per hover.
            if (tooltipArmed) {
               tooltipArmed = false;
               tooltipRequested(tooltipMouseEvent);
            }
         }
      }

      private void showPreview(MouseEvent e) {
         // Previews exist only for header cells; the column index is added as days to startDate,
         // and the preview is anchored to that header cell's rectangle.
         if (pointedCell.getRow() == -1) {
            int day = pointedCell.getColumn();

            Calendar c;
            if (day == 0) {
               c = startDate;
            }
            else {
               c = (Calendar) startDate.clone();
               c.add(Calendar.DATE, day);
            }

            Date date = c.getTime();
            CalendarDayPreview preview = new CalendarDayPreview(model, date);

            PreviewManager.get().showPreview(null, PlannerViewEventsPanel.this,
                  preview, e.getPoint(), cellRectangle(pointedCell), true);
         }
      }

      /** cause hyperlink event for the pressed cells */
      private void maybeFireHyperlinkEvent(MouseEvent e) {
         // Requires a left-button non-popup release over a label that was also under the pointer
         // at press time.
         if (!e.isPopupTrigger() && SwingUtilities.isLeftMouseButton(e)
               && firstClickWasOverHyperlink && isEventOverHyperlink(e)) {
            hyperlinkSelected(e);
         }
      }

   }

   /**
    * Listens to calendar model changes and reloads it.
    */
   public class CalendarHandler implements CalendarModelListener {

      /**
       * Every model change handled here reloads while active, otherwise it just marks the events
       * stale.
       */
      public void appointmentChanged(CalendarModelEvent e) {
         if (active) {
            reloadEvents();
         }
         else {
            valid = false;
         }
      }

      public void appointmentRemoved(CalendarModelEvent e) {
         if (active) {
            reloadEvents();
         }
         else {
            valid = false;
         }
      }

      public void appointmentsAdded(CalendarModelEvent e) {
         if (active) {
            reloadEvents();
         }
         else {
            valid = false;
         }
      }

      public void modelChanged(CalendarModelEvent e) {
         if (active) {
            reloadEvents();
         }
         else {
            valid = false;
         }
      }

      /**
       * A period change alone causes no reload here.
       */
      public void periodChanged(CalendarModelEvent e) {
         // nothing to do here
      }
   }

   /**
    * Component that is just a pointer which shows where the new appointment is to be
    * created.
    */
   private class NewAppointmentComponent extends JComponent {

      @Override
      protected void paintComponent(Graphics g) {
         Graphics2D g2 = (Graphics2D) g;
         // Translucent fill inside a two-pixel gray border.
         g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .8f));

         int w = getWidth();
         int h = getHeight();

         g2.setColor(Color.lightGray);
         g2.fillRect(2, 2, w - 4, h - 4);

         g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));
         g2.setColor(Color.gray);
         g2.drawRect(0, 0, w - 1, h - 1);
         g2.drawRect(1, 1, w - 3, h - 3);

         // draw time string
         g2.setFont(g.getFont().deriveFont(Font.BOLD | Font.ITALIC));
         ComponentUtil.setDesktopRenderingHints(g2);

         FontMetrics fm = g.getFontMetrics(g.getFont());
         // Text is drawn only when the indicator is taller than the font ascent. Times come from
         // the indicator's own bounds in panel coordinates, without the 5-minute rounding that
         // createNewAppointmentFrom applies.
         if (h - 4 > fm.getAscent()) {
            Rectangle r = getBounds();
            Calendar start = dateFromPosition(r.x);
            Calendar end = dateFromPosition(r.x + r.width);
            String text = "+ " + CalendarDateFormat.shortDateTimeString(start.getTime())
                  + " - " + CalendarDateFormat.shortDateTimeString(end.getTime());

            g2.setColor(Color.white);
            g2.drawString(text, 5, fm.getAscent() + 2);
         }
      }
   }

   private class EventsMouseHandler extends CalendarEventComponentMouseListener {

      @Override
      public void mouseMoved(MouseEvent e) {
         super.mouseMoved(e);
         // The pointer is in the event component's coordinates, so trackMousePosition converts it
         // with that component as the source and the time label follows the pointer over events
         // too.
         trackMousePosition(e.getPoint(), e.getComponent());
      }
   }
}
