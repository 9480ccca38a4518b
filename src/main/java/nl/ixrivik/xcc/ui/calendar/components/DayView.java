/*
 * Renders a multi-day calendar grid as a Swing component, with one column per day, 24 hours split
 * into 48 half-hour cells, and timed appointments placed as child components by DayViewLayout.
 * Model events are turned into DayViewEventComponent children, and an event that crosses a day
 * boundary may be split into two components linked as previous and next. Mouse input on empty
 * space drags out a translucent preview and opens NewAppointmentDialog on release. Mouse input on
 * an appointment moves or resizes its bounds while dragging, then writes the new dates to the
 * event on release. All-day events are drawn as translucent background strips, and a timer
 * repaints the current-time marker.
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
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import nl.ixrivik.xcc.ui.calendar.CalendarDateFormat;
import nl.ixrivik.xcc.ui.calendar.CalendarEventComponentMouseListener;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.laf.dialogs.ExceptionDialog;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Converts between pixels and times through its own height (1440 minutes spread over getHeight())
 * and a fixed 60-pixel time header on the left, so every y coordinate maps straight to a minute of
 * the day.
 */
public class DayView extends DayViewComponent {
  /**
   * Used only for the preferred width; the width actually shown per column comes from
   * getDayColumnWidth().
   */
  public static final int MIN_DAY_COLUMN_WIDTH = 80;
  /**
   * Width of the hour-label strip; all day-column x positions are offset by this amount.
   */
  public static final int COLUMN_HEADER_WIDTH = 60;

  private AppointmentMouseHandler appointmentMouseHandler;
  /**
   * Height of one half-hour cell, recomputed as height / 48 on every paint; the drag code uses it
   * as the smallest height an appointment can be resized to, and it stays 0 until the first paint.
   */
  private double cellHeight;
  private DayViewLayout viewLayout;
  /**
   * View coordinates of a left-button press on empty space; non-null means a new-appointment drag
   * is in progress until the next release.
   */
  private Point newAppointmentPressedPoint;
  private Point newAppointmentDragPoint;
  private JComponent newAppointmentComponent;
  /**
   * Minutes to which positions are rounded when converted to times, and also the minimum length of
   * a newly created appointment.
   */
  private int snapInterval;
  /**
   * Mouse position in view coordinates for the time indicator in the header; null hides the
   * indicator.
   */
  private Point mousePosition;
  /**
   * Fires every 300000 ms (5 * 60 * 1000) so the current-time marker advances without user input.
   */
  private Timer timePainter;
  /**
   * Caches the all-day background strips per column; it must be invalidated whenever the visible
   * events or dates change.
   */
  private BackgroundPainter backgroundPainter;

  public DayView(CalendarModel model, CalendarValueModel valueModel, int dayCount, StartDateOrientation startDateOrientation) {
    super(model, valueModel, dayCount, startDateOrientation);

    // Reserves the header strip on the left so inherited code treats only the day columns as
    // content.
    viewInsets = new Insets(0, COLUMN_HEADER_WIDTH, 0, 0);
    // The preview is not added here; reload() adds it each time after removeAll(), so it stays a
    // child across reloads.
    newAppointmentComponent = new NewAppointmentComponent();
    newAppointmentComponent.setVisible(false);

    appointmentMouseHandler = new AppointmentMouseHandler();

    snapInterval = 10;

    // The layout gets the same left inset as the painting code, so components line up with the
    // painted columns.
    viewLayout = new DayViewLayout(this, new Insets(0, COLUMN_HEADER_WIDTH, 0, 0), dayCount);
    setLayout(viewLayout);

    MouseAdapter mouseHandler = new MouseHandler();
    addMouseListener(mouseHandler);
    addMouseMotionListener(mouseHandler);

    // update timeline for every 5 minutes
    timePainter = new Timer(5 * 60 * 1000, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        repaint();
      }
    });

    backgroundPainter = new BackgroundPainter();
  }

  /**
   * The timer runs only while the view is displayable, so a view removed from its window stops
   * scheduling repaints.
   */
  public void addNotify() {
    super.addNotify();
    timePainter.start();
  }

  public void removeNotify() {
    timePainter.stop();
    super.removeNotify();
  }

  /**
   * Rebuilds all children from the model for the current date range. Linked event components go
   * through removeDayAppointmentComponent first so their listeners are detached and close() is
   * called. removeAll() then clears whatever remains.
   */
  protected void reload() {
    for (Component c : getComponents()) {
      if (c instanceof EventComponent)
        removeDayAppointmentComponent((EventComponent) c);
    }
    removeAll();
    // Must come back after removeAll(), because the mouse handler shows and resizes this component
    // during a drag.
    add(newAppointmentComponent);
    loadAppointments();

    // All-day strips depend on the same date range, so they are recomputed on the next paint.
    backgroundPainter.invalidate();

    invalidate();
    revalidate();
    repaint();
  }

  public boolean draggindAppointment() {
    return appointmentMouseHandler.isDragging();
  }

  /**
   * Linear scale from minutes to pixels; for example, with a height of 960, 90 minutes gives 960 *
   * 90 / 1440 = 60.
   */
  public int minutesToPosition(int minutes) {
    float h = getHeight();
    float y = (h * minutes) / (24f * 60f);
    return (int) y;
  }

  private void loadAppointments() {
    for (CalendarEvent app : model.getEvents(startDate.getTime(), endDate.getTime())) {
      addAppointment(app);
    }
  }

  protected void viewDateChanged(Calendar newDate) {
    reload();
  }

  /**
   * Returns the first component created for the event, or null when it is not shown here; callers
   * use null to skip revalidating.
   */
  private EventComponent addAppointment(CalendarEvent appointment) {
    // all-day appointments are not shown as components in this view
    if (isAllDayEvent(appointment))
      return null;

    // only add appointments that are completely or partly between startdate and enddate
    if (!CalendarUtil.isInPeriod(appointment, startDate, endDate))
      return null;

    // The event may also need a second linked component when it spans a day boundary, which
    // insureLinkedComponent handles.
    EventComponent cmp = new DayViewEventComponent(appointment);

    addAppointmentComponent(cmp);
    insureLinkedComponent(cmp);

    return cmp;
  }

  /**
   * Insures the EventComponent is shown in the right day view column
   * 
   * @param cmp
   *          the EventComponent
   */
  private void insureLinkedComponent(EventComponent cmp) {
    // Only events whose start day differs from their end day are affected; single-day events keep
    // the default day indexes.
    CalendarEvent appointment = cmp.getEvent();

    if (appointment.getStartDay() != appointment.getEndDay()) {
      // An event that began before the first visible day is drawn only as its continuation, so it
      // is marked with start index 1 and no partner is created.
      if (CalendarUtil.dayDiff(startDate, appointment) < 0) {
        cmp.setStartDayIndex(1);
      } else if (CalendarUtil.endDateDayDiff(endDate, appointment) < 0) {
        // A first part (start index 0) gets a new continuation component with start index 1 and is
        // itself marked with end index 1. A component that is already a continuation gets a new
        // preceding component with end index 1 instead. Each case runs only once, because a
        // partner that already exists is left alone.
        if (cmp.getStartDayIndex() == 0) {
          if (cmp.getNextEventComponent() == null) {
            EventComponent next = new DayViewEventComponent(appointment);
            addAppointmentComponent(next);
            next.setStartDayIndex(1);
            cmp.setEndDayIndex(1);
            cmp.setNextEventComponent(next);
          }
        } else if (cmp.getPreviousEventComponent() == null) {
          EventComponent prev = new DayViewEventComponent(appointment);
          addAppointmentComponent(prev);
          prev.setEndDayIndex(1);
          cmp.setPreviousEventComponent(prev);
          prev.setNextEventComponent(cmp);
        }
      }
    }
  }

  /**
   * Adds component to be used to represent an appointment
   * 
   * @param cmp
   *          the appointment component
   */
  private void addAppointmentComponent(EventComponent cmp) {
    add(cmp);

    cmp.addMouseMotionListener(appointmentMouseHandler);
    cmp.addMouseListener(appointmentMouseHandler);
  }

  /**
   * Returns the removed component, or null if the event had none, so callers can skip layout work.
   */
  private EventComponent removeAppointment(CalendarEvent appointment) {
    EventComponent appComp = getEventComponent(appointment);

    if (appComp != null)
      removeAppointmentComponents(appComp);

    return appComp;
  }

  /**
   * At most one partner is handled, the previous one first and otherwise the next one, because a
   * split event has two components at most.
   */
  private void removeAppointmentComponents(EventComponent cmp) {
    EventComponent prv = cmp.getPreviousEventComponent();

    if (prv != null)
      removeDayAppointmentComponent(prv);
    else {
      EventComponent next = cmp.getNextEventComponent();
      if (next != null)
        removeDayAppointmentComponent(next);
    }

    removeDayAppointmentComponent(cmp);
  }

  /**
   * Unlinks one component from its partner before removing it. A surviving next part loses its
   * back link and is reset to start index 0, and a surviving previous part loses its forward link.
   * The listeners are detached and close() is called so the removed component holds no handlers of
   * this view.
   */
  private void removeDayAppointmentComponent(EventComponent cmp) {
    EventComponent next = cmp.getNextEventComponent();
    EventComponent prev = cmp.getPreviousEventComponent();

    if (next != null) {
      next.setPreviousEventComponent(null);
      next.setStartDayIndex(0);
    } else if (prev != null)
      prev.setNextEventComponent(null);

    cmp.removeMouseMotionListener(appointmentMouseHandler);
    cmp.removeMouseListener(appointmentMouseHandler);
    cmp.close();
    remove(cmp);
  }

  /**
   * Places the preview over one day column, the column under the press point, spanning the
   * vertical range between press and drag.
   */
  private void setNewAppointmentComponentBounds() {
    if (newAppointmentDragPoint == null)
      return;

    // A press inside the header gives a negative column, which is clamped to the first day column.
    int col = columnFromPosition(newAppointmentPressedPoint.x);
    if (col < 0)
      col = 0;

    double cellWidth = getDayColumnWidth();
    // For example, with a column width of 100 and col 2, x = 60 + 200 = 260.
    int x = COLUMN_HEADER_WIDTH + (int) (cellWidth * col);

    int y1 = newAppointmentPressedPoint.y;
    int y2 = newAppointmentDragPoint.y;

    // Swapping the ends lets the user drag upward as well as downward.
    if (y1 > y2) {
      int t = y1;
      y1 = y2;
      y2 = t;
    }

    newAppointmentComponent.setBounds(x, y1, (int) cellWidth, y2 - y1);
  }

  private void paintNewAppointment(Graphics g) {
    if (newAppointmentDragPoint == null)
      return;

    Graphics2D g2 = (Graphics2D) g;

    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.80f));
    g2.setColor(Color.lightGray);

    int x = newAppointmentPressedPoint.x;
    int y1 = newAppointmentPressedPoint.y;
    int y2 = newAppointmentDragPoint.y;

    if (y1 > y2) {
      int t = y1;
      y1 = y2;
      y2 = t;
    }

    g2.fillRect(COLUMN_HEADER_WIDTH, y1, getWidth() - COLUMN_HEADER_WIDTH, y2 - y1);

    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    g2.setColor(Color.gray);
    g2.drawRect(COLUMN_HEADER_WIDTH, y1, getWidth() - COLUMN_HEADER_WIDTH - 1, y2 - y1);
    g2.drawRect(COLUMN_HEADER_WIDTH + 1, y1 + 1, getWidth() - COLUMN_HEADER_WIDTH - 3, y2 - y1 - 2);

    g.setFont(g.getFont().deriveFont(Font.BOLD | Font.ITALIC));

    ComponentUtil.setDesktopRenderingHints(g2);

    FontMetrics fm = g.getFontMetrics(g.getFont());
    if (y2 - y1 - 4 > fm.getAscent()) {
      Calendar start = dateFromPosition(x, y1);
      Calendar end = dateFromPosition(x, y2);

      String text = XccLocale.getString("newAppointment") + CalendarDateFormat.timeString(start.getTime()) + " - " + CalendarDateFormat.timeString(end.getTime());
      g.setColor(Color.white);
      g.drawString(text, COLUMN_HEADER_WIDTH + 5, y1 + fm.getAscent() + 2);
    }
  }

  /**
   * The order of these calls sets the stacking: background and strips first, the grid over them,
   * then the hour labels, the mouse time indicator and finally the current-time marker on top.
   */
  protected void paintComponent(Graphics g) {
    cellHeight = getHeight() / 48.0f;

    paintBackground(g);
    paintRaster(g);
    paintRowHeader(g);
    paintPointedDate(g);
    paintCurrentTime(g);
  }

  /**
   * Draws a label in the header at the mouse y showing the snapped time, with short tick lines on
   * both sides of the text.
   */
  private void paintPointedDate(Graphics g) {
    if (mousePosition == null)
      return;

    Graphics2D g2 = (Graphics2D) g;
    g2.setFont(g2.getFont().deriveFont(Font.BOLD));

    FontMetrics fm = g2.getFontMetrics(g2.getFont());

    // The x value only selects a column for the date; the time comes from y, rounded to
    // snapInterval.
    Calendar c = dateFromPosition(COLUMN_HEADER_WIDTH, mousePosition.y);
    String text = CalendarDateFormat.timeString(c.getTime());

    int s_height = fm.getHeight();
    int r_height = s_height + 4;
    int mid_height = r_height / 2;
    int s_ascent = fm.getAscent();
    // Keeps the label inside the component; for example, with a label height of 20 and the mouse
    // at y 3, the label top becomes max(3 - 10, 0) = 0.
    int y = Math.max(mousePosition.y - mid_height, 0);
    y = Math.min(getHeight() - mid_height, y);

    int s_width = fm.stringWidth(text);
    int s_x = (COLUMN_HEADER_WIDTH / 2) - (s_width / 2);

    Rectangle r = new Rectangle(0, y, COLUMN_HEADER_WIDTH, r_height);
    g2.setColor(ColorMapping.getColor("xcc.color.calendarHeaderBackground"));
    g2.fill3DRect(r.x, r.y, r.width, r.height, true);

    g2.setColor(Color.black);

    // Each tick fills half of the header width left over beside the text and an 8-pixel gap, so a
    // text 30 pixels wide gives (60 - 30 - 8) / 2 = 11.
    int line_length = (COLUMN_HEADER_WIDTH - s_width - 8) / 2;
    g2.setStroke(new BasicStroke(1));
    g2.drawLine(0, mousePosition.y, line_length, mousePosition.y);
    g2.drawLine(COLUMN_HEADER_WIDTH - line_length, mousePosition.y, COLUMN_HEADER_WIDTH, mousePosition.y);

    g2.setColor(ColorMapping.getColor("xcc.color.calendarCellTitleForeground"));
    ComponentUtil.setDesktopRenderingHints(g2);

    g2.drawString(text, s_x, r.y + s_ascent + 2);
  }

  /**
   * The triangle at the left edge appears on every day shown, but the line is drawn only when
   * today lies within the visible columns.
   */
  private void paintCurrentTime(Graphics g) {
    Calendar now = Calendar.getInstance();

    Graphics2D g2 = (Graphics2D) g;

    g2.setColor(ColorMapping.getColor("xcc.color.calendarCurrentTime"));

    // For example, at 14:30 min is 870, and with a height of 960 the marker sits at y = 960 * 870
    // / 1440 = 580.
    int min = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    int y = (getHeight() * min) / (24 * 60);

    int x = 0;
    int xPoints[] = { x, x + 8, x };
    int yPoints[] = { y - 6, y, y + 8 };

    g2.fillPolygon(xPoints, yPoints, 3);

    // highlight the current day
    int indexCurrentDate = CalendarUtil.dayDiff(startDate, now);
    if (indexCurrentDate >= 0 && indexCurrentDate < dayCount) {
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));

      double cellWidth = getDayColumnWidth();
      int x1 = COLUMN_HEADER_WIDTH + (int) (cellWidth * indexCurrentDate);
      int x2 = x1 + (int) cellWidth - 2;

      g2.setStroke(new BasicStroke(2));
      g2.drawLine(x1, y, x2, y);

      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    }
  }

  /**
   * The header and the day area get separate base colors before the translucent all-day strips are
   * painted over the day area.
   */
  private void paintBackground(Graphics g) {
    int h = getHeight();
    int w = getWidth();

    g.setColor(ColorMapping.getColor("xcc.color.calendarSpecialDateBackground"));
    g.fillRect(0, 0, COLUMN_HEADER_WIDTH, h);

    g.setColor(ColorMapping.getColor("xcc.color.calendarRasterBackground"));
    g.fillRect(COLUMN_HEADER_WIDTH, 0, w - COLUMN_HEADER_WIDTH, h);

    backgroundPainter.paint(g);
  }

  /**
   * Hour labels are centered using the width of "22:00" as a fixed sample, and hours below 10 get
   * a leading space so the labels line up roughly.
   */
  private void paintRowHeader(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics;

    FontMetrics fm = g.getFontMetrics(g.getFont());
    String s = "22:00";
    int swidth = fm.stringWidth(s);
    int hourX = (COLUMN_HEADER_WIDTH / 2) - (swidth / 2);
    int hourY = fm.getHeight();

    g.setColor(ColorMapping.getColor("xcc.color.calendarCellTitleForeground"));

    ComponentUtil.setDesktopRenderingHints(g);

    for (int i = 0; i < 24; i++) {
      int y = (int) (cellHeight * i * 2);
      // Labels go at every second half-hour cell, and adding the font height puts the text just
      // below the hour line.
      String prefix = i < 10 ? " " : "";
      g.drawString(prefix + i + ":00", hourX, y + hourY);
    }

    g.setColor(ColorMapping.getColor("xcc.color.calendarRaster"));
    g.drawLine(COLUMN_HEADER_WIDTH - 1, 0, COLUMN_HEADER_WIDTH - 1, getHeight());
  }

  /**
   * Day separators are 2-pixel bars just left of each column boundary from the second column on.
   * Hour lines run across the whole width, header included, while half-hour lines are lighter and
   * cover only the day columns.
   */
  private void paintRaster(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics;

    int x1 = 0;
    int x2 = getWidth();

    g.setColor(ColorMapping.getColor("xcc.color.calendarRaster"));

    int h = getHeight();

    double cellWidth = getDayColumnWidth();
    for (int i = 1; i < dayCount; i++) {
      int x = (int) (cellWidth * i) + COLUMN_HEADER_WIDTH;
      g.fillRect(x - 2, 0, 2, h);
    }

    for (int i = 1; i < 24; i++) {
      int y = (int) (cellHeight * i * 2);
      g.drawLine(x1, y, x2, y);
    }

    // From here on lines start at the day area, so half-hour lines do not cross the header.
    x1 = COLUMN_HEADER_WIDTH;

    g.setColor(ColorMapping.getColor("xcc.color.calendarLightRaster"));

    for (int i = 0; i < 24; i++) {
      // Odd cell indexes (1, 3, 5 and so on) are the half-hour marks between the hour lines drawn
      // above.
      int y = (int) (cellHeight * ((i * 2) + 1));
      g.drawLine(x1, y, x2, y);
    }
  }

  /**
   * Column index of the event start relative to the first visible day; negative when the event
   * starts before the view.
   */
  private int columnFromAppointment(CalendarEvent app) {
    return CalendarUtil.dayDiff(startDate, app);
  }

  /**
   * Returns the calendar position with a precision of 'snapInterval' minutes
   */
  private Calendar dateFromPosition(int x, int y) {
    return dateFromPosition(x, y, snapInterval);
  }

  /**
   * Turns a view point into a date and time. The single-argument overload supplies the date for x,
   * and y supplies the hour and minute.
   */
  private Calendar dateFromPosition(int x, int y, int roundSize) {
    int height = getHeight();

    // Clamping keeps drag positions outside the component inside 00:00 to 24:00.
    y = Math.max(y, 0);
    y = Math.min(y, height);

    // For example, with a height of 960 and y 510, min = 1440 * 510 / 960 = 765, which is 12:45.
    int min = (1440 * y) / height;

    if (roundSize > 0) {
      int reminder = min % roundSize;
      if (reminder > 0) {
        // y is past snap position, but its closer to the next snap position
        // set y to next snap position when closer then midle between next and current
        // position.
        // other wise set y to current position.

        int mid = roundSize / 2;
        // With roundSize 10, a minute value of 127 has remainder 7, which becomes -3, so 130
        // results; 124 becomes 120; a remainder exactly at mid (125) rounds down to 120.
        if (reminder > mid)
          reminder = reminder - roundSize;

        min -= reminder;
      }
    }

    int hour = (min / 60);
    // A minute value of 1440 comes from the very bottom edge or from rounding up near it, and is
    // shown as 23:59 so the date stays on the same day.
    if (hour == 24) {
      hour = 23;
      min = 59;
    } else
      min = min % 60;

    Calendar calc = dateFromPosition(x);
    calc.set(Calendar.HOUR_OF_DAY, hour);
    calc.set(Calendar.MINUTE, min);

    return calc;
  }

  /**
   * Tracks the mouse cursor position and repaints to show the time at this position.
   * 
   * @param p
   *          the MouseEvent point.
   * @param source
   *          the component the point is relative to, or null for this view
   */
  private void trackMousePosition(Point p, Component source) {
    // Points from an appointment component are relative to that component and are converted to
    // view coordinates; a null point clears the indicator.
    if (source == null)
      mousePosition = p;
    else
      mousePosition = SwingUtilities.convertPoint(source, p, this);
    // Only the header strip holds the indicator, so repainting just that strip is enough.
    repaint(0, 0, COLUMN_HEADER_WIDTH, getHeight());
  }

  private void createNewAppointment(Date startDate, Date endDate, Point location) {
    new NewAppointmentDialog(this, startDate, endDate, model, location);
  }

  /**
   * The view never asks for less than its preferred size, so a container has to provide the full
   * grid or scroll it.
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * For example, with 7 days and a font height of 15, the size is 60 + 80 * 7 = 620 wide and (15 +
   * 5) * 48 = 960 high.
   */
  public Dimension getPreferredSize() {
    int width = COLUMN_HEADER_WIDTH + (MIN_DAY_COLUMN_WIDTH * dayCount);
    int height = preferredCellHeight() * 48;

    return new Dimension(width, height);
  }

  /**
   * minimal height of day view calendar cell.
   * 
   * @return the cell height
   */
  int preferredCellHeight() {
    FontMetrics fm = getFontMetrics(getFont());
    return fm.getHeight() + 5;
  }

  public Dimension getMaximumSize() {
    return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
  }

  /**
   * NONE is never returned by dragActionAtPunt; null is used instead when no action is known yet
   * or the event cannot be edited.
   */
  private enum DragAction {
    NONE, RESIZE_START, RESIZE_END, DND
  }

  /**
   * Handles mouse input on empty grid space, in view coordinates: press, drag and release define
   * the time range of a new appointment.
   */
  private class MouseHandler extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      if (SwingUtilities.isLeftMouseButton(e))
        newAppointmentPressedPoint = e.getPoint();
    }

    public void mouseMoved(MouseEvent e) {
      trackMousePosition(e.getPoint(), null);
    }

    public void mouseExited(MouseEvent e) {
      trackMousePosition(null, null);
    }

    /**
     * Fires after any release that follows a left press; a plain click with no drag still creates
     * a range.
     */
    public void mouseReleased(MouseEvent e) {
      if (newAppointmentPressedPoint != null) {
        int x = newAppointmentPressedPoint.x;
        int y1 = newAppointmentPressedPoint.y;
        int y2 = e.getY();

        if (y1 > y2) {
          int t = y1;
          y1 = y2;
          y2 = t;
        }

        Calendar start = dateFromPosition(x, y1);
        Calendar end = dateFromPosition(x, y2);

        // Enforces a minimum length: a click at 09:00 gives the same start and end, so the end
        // moves to 09:10.
        if ((end.getTimeInMillis() - start.getTimeInMillis()) < (snapInterval * 60 * 1000))
          end.add(Calendar.MINUTE, snapInterval);

        // Drag state is cleared and the preview hidden before the dialog opens, so the grid
        // repaints without the preview.
        newAppointmentPressedPoint = null;
        newAppointmentDragPoint = null;
        newAppointmentComponent.setVisible(false);

        repaint();

        createNewAppointment(start.getTime(), end.getTime(), e.getPoint());
      }
    }

    /**
     * The preview is repositioned from the press point on each drag event, and the time indicator
     * follows the pointer.
     */
    public void mouseDragged(MouseEvent e) {
      if (newAppointmentPressedPoint != null) {
        newAppointmentDragPoint = e.getPoint();
        setNewAppointmentComponentBounds();
        newAppointmentComponent.setVisible(true);
        repaint();
      }
      trackMousePosition(e.getPoint(), null);
    }
  }

  /**
   * Handles mouse input on appointment components, in their own coordinates. The first drag after
   * a press fixes the action from the press point. Drag events change only the component bounds.
   * On release the event dates are updated from the final bounds.
   */
  private class AppointmentMouseHandler extends CalendarEventComponentMouseListener {
    private DragAction dragAction;
    private Point pressedPoint;

    /**
     * True only between the first drag event after a press and the following release.
     */
    public boolean isDragging() {
      return pressedPoint != null && dragAction != null;
    }

    public void mousePressed(MouseEvent e) {
      super.mousePressed(e);

      if (SwingUtilities.isLeftMouseButton(e))
        pressedPoint = e.getPoint();
    }

    /**
     * A null action, which is a press with no drag or on a non-editable event, also enters this
     * branch; none of the three actions match, so only the cursor is refreshed and the state
     * cleared.
     */
    public void mouseReleased(MouseEvent e) {
      super.mouseReleased(e);

      if (dragAction != DragAction.NONE) {
        EventComponent app = (EventComponent) e.getSource();
        setCursorAtPoint(e);

        try {
          if (dragAction == DragAction.RESIZE_START)
            moveStartDateToPoint(app, e.getPoint());
          else if (dragAction == DragAction.RESIZE_END)
            moveEndDateToPoint(app, e.getPoint());
          else if (dragAction == DragAction.DND) {
            moveAppointmentToPoint(app, e.getPoint());
            trackMousePosition(e.getPoint(), app);
          }
        } catch (CsiException ex) {
          // A failed update is followed by an EVENT_MOVED notification, which re-syncs the
          // components and strips with the event's current dates before the error is shown.
          appointmentChanged(new CalendarModelEvent(model, app.getEvent(), CalendarEventEvent.EventType.EVENT_MOVED));

          new ExceptionDialog(ex, XccLocale.getString("operationFailed")).getDialog().setVisible(true);
        }

        pressedPoint = null;
        dragAction = null;
      } else
        pressedPoint = null;
    }

    /**
     * The new start time is read from the top edge of the dragged component at its horizontal
     * center.
     */
    private void moveAppointmentToPoint(EventComponent cmp, Point p) throws CsiException {
      CalendarEvent appointment = cmp.getEvent();

      // For a split event, the previous part is used as the reference while it is still inside the
      // grid area (x above 0).
      if (cmp.getPreviousEventComponent() != null) {
        EventComponent prev = cmp.getPreviousEventComponent();
        if (prev.getBounds().x > 0)
          cmp = prev;
      }

      Date date = dateFromAppointmentPosition(cmp, cmp.getWidth() / 2, 0);

      // The top of a continuation part marks midnight of the next day, so the minutes the event
      // had on its first day are subtracted; for a start of 22:30 that is (24 - 22) * 60 - 30 = 90
      // minutes.
      if (cmp.getStartDayIndex() > 0) {
        // move date to previous day at the correct time
        long minFirstDay = ((24 - appointment.getStartHour()) * 60) - appointment.getStartMinutes();
        date = new Date(date.getTime() - (minFirstDay * 60 * 1000));
      }

      appointment.moveEvent(date);
      updateAppointmentPosition(cmp);
    }

    /**
     * p.y is relative to the component, so adding its bounds.y gives the view y: a component at y
     * 400 released at p.y 120 maps to view y 520.
     */
    private void moveEndDateToPoint(EventComponent app, Point p) throws CsiException {
      Date date = dateFromAppointmentPosition(app, app.getWidth() / 2, p.y);

      app.getEvent().setEndDate(date);
      updateAppointmentPosition(app);
    }

    private void moveStartDateToPoint(EventComponent app, Point p) throws CsiException {
      Date date = dateFromAppointmentPosition(app, app.getWidth() / 2, p.y);

      app.getEvent().setStartDate(date);
      updateAppointmentPosition(app);
    }

    /**
     * Invalidating the child and validating the view lets DayViewLayout recompute the bounds from
     * the updated event dates.
     */
    private void updateAppointmentPosition(EventComponent app) {
      app.invalidate();
      validate();
      repaint();
    }

    private Date dateFromAppointmentPosition(EventComponent app, int app_x, int app_y) {
      int x = app_x + app.getBounds().x;
      int y = app_y + app.getBounds().y;

      Calendar c = dateFromPosition(x, y);

      return c.getTime();
    }

    public void mouseMoved(MouseEvent e) {
      super.mouseMoved(e);

      trackMousePosition(e.getPoint(), e.getComponent());
      setCursorAtPoint(e);
    }

    /**
     * Shows an N or S resize cursor over the top or bottom edge and the default cursor elsewhere.
     */
    private void setCursorAtPoint(MouseEvent e) {
      EventComponent app = (EventComponent) e.getSource();

      Cursor cr = null;
      DragAction da = dragActionAtPunt(app, e.getPoint());
      if (da == DragAction.RESIZE_START)
        cr = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
      else if (da == DragAction.RESIZE_END)
        cr = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
      else
        cr = Cursor.getDefaultCursor();

      // Only a changed cursor is set, because this runs on every mouse move.
      if (!cr.equals(app.getCursor()))
        app.setCursor(cr);
    }

    /**
     * The action is chosen from the press point rather than the current pointer, so the mode stays
     * fixed even if the pointer leaves the edge band during the drag.
     */
    public void mouseDragged(MouseEvent e) {
      super.mouseDragged(e);
      Point cursor = e.getPoint();

      if (pressedPoint != null) {
        EventComponent app = (EventComponent) e.getComponent();

        if (dragAction == null) {
          dragAction = dragActionAtPunt(app, pressedPoint);
          if (dragAction == DragAction.DND)
            prepareDrag(app);

          if (dragAction != null && dragAction != DragAction.NONE) {
            // Z-order index 1 keeps the dragged component directly under the child at index 0 and
            // above the other appointments.
            setComponentZOrder(app, 1);
          }
        }

        if (dragAction == DragAction.RESIZE_START)
          dragStartDate(e, app);
        else if (dragAction == DragAction.RESIZE_END)
          dragEndDate(e, app);
        else if (dragAction == DragAction.DND) {
          // For a move, y becomes 0 in component coordinates, so after conversion the indicator
          // shows the time at the component's top edge.
          cursor.y = cursor.y - e.getY();
          dragAppointment(e, app);
        }
      }
      trackMousePosition(cursor, e.getComponent());
    }

    private void prepareDrag(EventComponent app) {
      app.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Moves the top edge by the pointer offset from the component top. The top cannot go above 0,
     * and the height cannot drop below one cell. For example, with y 200, height 100 and a cell of
     * 20, p.y -50 gives y 150 and height 150, while p.y 90 is limited to 80, giving y 280 and
     * height 20.
     */
    private void dragStartDate(MouseEvent e, EventComponent app) {
      Rectangle r = app.getBounds();
      Point p = e.getPoint();

      int dy = Math.max(p.y, -r.y);
      dy = Math.min(dy, r.height - (int) cellHeight);

      if (dy != 0) {
        r.y += dy;
        r.height -= dy;
        app.setBounds(r);
      }
    }

    /**
     * The new height is the pointer's y within the component, limited so the bottom stays inside
     * the view and the height is at least one cell.
     */
    private void dragEndDate(MouseEvent e, EventComponent app) {
      Rectangle r = app.getBounds();
      Point p = e.getPoint();

      int height = Math.min(p.y, getHeight() - r.y);
      height = Math.max(height, (int) cellHeight);

      if (height != r.height) {
        r.height = height;
        app.setBounds(r);
      }
    }

    /**
     * The offset is measured against the press point in component coordinates; because the
     * component follows the pointer, that point stays under the cursor. The clamps keep the
     * component right of the header and inside the view.
     */
    private void dragAppointment(MouseEvent e, EventComponent app) {
      if (pressedPoint == null)
        return;

      Rectangle r = app.getBounds();
      Point p = e.getPoint();

      int dx = Math.max(p.x - pressedPoint.x, -r.x + COLUMN_HEADER_WIDTH);
      dx = Math.min(dx, getWidth() - r.width - r.x);

      int dy = Math.max(p.y - pressedPoint.y, -r.y);
      dy = Math.min(dy, getHeight() - r.height - r.y);

      if (dx != 0 || dy != 0) {
        // For the first part of a split event, the next part moves sideways with it. Moving up
        // shifts height from the next part into this one, and a next part shrunk to 0 is removed.
        if (app.getNextEventComponent() != null) {
          EventComponent nextApp = app.getNextEventComponent();
          Rectangle nextR = nextApp.getBounds();

          if (dx != 0)
            nextR.x += dx;

          if (dy < 0) {
            int dHeight = Math.min(nextR.height, -dy);
            r.height += dHeight;
            nextR.height -= dHeight;
          }

          if (nextR.height == 0)
            removeDayAppointmentComponent(nextApp);
          else
            nextApp.setBounds(nextR);
        } else if (app.getPreviousEventComponent() != null) {
          EventComponent prevApp = app.getPreviousEventComponent();
          Rectangle prevR = prevApp.getBounds();

          if (dx != 0)
            prevR.x += dx;

          // For a continuation part, moving down takes height from the top of the previous part
          // and grows this part upward by the same amount. pressedPoint shifts too, so the pointer
          // offset stays right on the next drag event.
          if (dy > 0) {
            int dHeight = Math.min(prevR.height, dy);

            r.y -= dHeight;
            pressedPoint.y += dHeight;
            r.height += dHeight;

            prevR.y += dHeight;
            prevR.height -= dHeight;
          }

          if (prevR.height == 0)
            removeDayAppointmentComponent(prevApp);
          else
            prevApp.setBounds(prevR);
        }

        // Only the bounds change while dragging; the event itself is updated in mouseReleased.
        r.x += dx;
        r.y += dy;

        app.setBounds(r);

        setComponentZOrder(app, 1);
      }
    }

    /**
     * Returns null for non-editable events, which disables dragging. Otherwise a 3-pixel band at
     * the top selects start resize, one at the bottom selects end resize, and the rest selects a
     * move. With height 40, p.y 38 gives 40 - 38 = 2, so the end is resized; the top check runs
     * first, so on components 6 pixels high or less the top wins.
     */
    private DragAction dragActionAtPunt(EventComponent app, Point p) {
      if (!app.getEvent().isEditable())
        return null;

      if (p.y <= 3)
        return DragAction.RESIZE_START;
      else if (app.getHeight() - p.y <= 3)
        return DragAction.RESIZE_END;
      else
        return DragAction.DND;
    }
  }

  /**
   * Layout work happens only when the event actually had a component in this view.
   */
  protected void appointmentRemoved(CalendarModelEvent e) {
    CalendarEvent app = e.getAppointment();

    EventComponent appComp = removeAppointment(app);

    if (appComp != null) {
      revalidate();
      repaint();
    }
  }

  protected void appointmentsAdded(CalendarModelEvent e) {
    if (addAppointment(e.getAppointment()) != null) {
      revalidate();
      repaint();
    }
  }

  /**
   * Only all-day, move and date changes can alter placement; other change types are ignored.
   */
  protected void appointmentChanged(CalendarModelEvent e) {
    CalendarEventEvent.EventType type = e.getEventType();

    if (type == CalendarEventEvent.EventType.ALL_DAY_CHANGED || type == CalendarEventEvent.EventType.EVENT_MOVED || type == CalendarEventEvent.EventType.START_DATE_CHANGED ||
        type == CalendarEventEvent.EventType.END_DATE_CHANGED) {

      backgroundPainter.invalidate();

      CalendarEvent app = e.getAppointment();

      // An event must leave this view if it has become all-day or no longer overlaps the visible
      // range.
      boolean remove = isAllDayEvent(app) || !CalendarUtil.isInPeriod(app, startDate, endDate);

      EventComponent cmp = getEventComponent(app);

      // Missing but needed components are added, present but unwanted ones are removed, and an
      // event that stays is checked for a change in its day split.
      if (!remove && cmp == null)
        addAppointment(app);
      else if (remove && cmp != null)
        removeAppointmentComponents(cmp);
      else if (cmp != null)
        checkMultiDayAppointment(cmp);

      revalidate();
      repaint();
    }
  }

  /**
   * Drops any existing partner and builds the split again from the current dates. Removing the
   * partner also clears the links and start index on cmp.
   */
  private void checkMultiDayAppointment(EventComponent cmp) {
    EventComponent next = cmp.getNextEventComponent();
    EventComponent prev = cmp.getPreviousEventComponent();
    CalendarEvent app = cmp.getEvent();

    boolean wasMultiDay = next != null || prev != null;

    if (wasMultiDay) {
      if (next != null)
        removeDayAppointmentComponent(next);
      else
        removeDayAppointmentComponent(prev);
    }

    // A single-day event keeps only this component, reset to start index 0.
    boolean isMultiDay = app.getStartDay() != app.getEndDay();

    if (isMultiDay)
      insureLinkedComponent(cmp);
    else
      cmp.setStartDayIndex(0);
  }

  /**
   * Preview of a new appointment. It labels itself from its own bounds in view coordinates,
   * because dateFromPosition expects view coordinates.
   */
  private class NewAppointmentComponent extends JComponent {
    protected void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;

      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.80f));

      int w = getWidth();
      int h = getHeight();

      g2.setColor(Color.lightGray);
      g2.fillRect(2, 2, w - 4, h - 4);

      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
      g2.setColor(Color.gray);

      g2.drawRect(0, 0, w, h);
      g2.drawRect(1, 1, w - 2, h - 2);

      g2.setFont(g.getFont().deriveFont(Font.BOLD | Font.ITALIC));

      ComponentUtil.setDesktopRenderingHints(g2);

      FontMetrics fm = g.getFontMetrics(g2.getFont());

      // The time text appears only when the height inside the 4-pixel border exceeds the font
      // ascent.
      if (h - 4 > fm.getAscent()) {
        Rectangle r = getBounds();

        Calendar start = dateFromPosition(r.x, r.y);
        Calendar end = dateFromPosition(r.x, r.y + h);

        String text = "+ " + CalendarDateFormat.timeString(start.getTime()) + " - " + CalendarDateFormat.timeString(end.getTime());
        g2.setColor(Color.white);
        g2.drawString(text, 5, fm.getAscent() + 2);
      }
    }
  }

  /**
   * Builds the all-day strips lazily on the first paint after invalidate() and reuses them until
   * the next invalidate().
   */
  private class BackgroundPainter {
    private boolean valid;
    /**
     * One list per visible day column, with one entry per distinct color in that column.
     */
    private List<BackgroundColor>[] backgroundColors;

    public BackgroundPainter() {
    }

    /**
     * Each column is divided into equal strips, one per color, drawn at 15% opacity over the
     * raster background.
     */
    public void paint(Graphics g) {
      if (!valid) {
        getColors();
        valid = true;
      }

      Graphics2D g2 = (Graphics2D) g;
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.15f));

      int h = getHeight();
      int dayMinutes = 24 * 60;
      double dayWidth = getDayColumnWidth();

      for (int i = 0; i < dayCount; i++) {
        List<BackgroundColor> colors = backgroundColors[i];

        if (colors.size() != 0) {
          int stripWidth = (int) (dayWidth / colors.size());

          for (int j = 0; j < colors.size(); j++) {
            BackgroundColor bg = colors.get(j);
            g2.setColor(bg.color);

            // A start or end of -1 or 0 extends the strip to the top or bottom; for example, a
            // start of 540 minutes with a height of 960 gives y1 = 360.
            int y1 = 0;
            if (bg.startMinutes > 0)
              y1 = (h * bg.startMinutes) / dayMinutes;

            int y2 = h;
            if (bg.endMinutes > 0)
              y2 = (h * bg.endMinutes) / dayMinutes;

            int x = COLUMN_HEADER_WIDTH + (int) (i * dayWidth) + (j * stripWidth);

            g2.fillRect(x, y1, stripWidth, y2 - y1);
          }
        }
      }
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    }

    public void invalidate() {
      valid = false;
    }

    /**
     * Only events that isAllDayEvent accepts contribute strips, using the background of their
     * first color scheme.
     */
    private void getColors() {
      backgroundColors = new List[dayCount];
      for (int i = 0; i < backgroundColors.length; i++)
        backgroundColors[i] = new ArrayList<BackgroundColor>();

      for (CalendarEvent app : model.getEvents(startDate.getTime(), endDate.getTime())) {
        if (!DayViewComponent.isAllDayEvent(app))
          continue;

        int startCol = columnFromAppointment(app);
        int endCol = CalendarUtil.endDateDayDiff(startDate, app);

        // Events lying entirely after or before the visible days are skipped.
        if (startCol >= dayCount || endCol < 0)
          continue;

        Color color = app.getColorSchemes()[0].getBackground();

        // A start time is kept only when the event starts within the view and not at the beginning
        // of its start day; otherwise -1 means the strip starts at the top of the column.
        int startMinutes = -1;
        if (startCol >= 0 && !app.isAllStartDay())
          startMinutes = app.getStartHour() * 60 + app.getStartMinutes();

        int endMinutes = -1;
        if (endCol < dayCount && !app.isAllEndDay())
          endMinutes = app.getEndHour() * 60 + app.getEndMinutes();

        // After clamping, the columns in between keep -1 for both ends and are filled over the
        // full height.
        startCol = Math.max(startCol, 0);
        endCol = Math.min(endCol, dayCount - 1);

        for (int col = startCol; col <= endCol; col++) {
          List<BackgroundColor> list = backgroundColors[col];

          // Events of the same color are merged into one strip per column. An earlier start widens
          // it at the start column, where -1 counts as earliest. A later end widens it at the end
          // column only if the stored end is a specific time, because -1 already reaches the
          // bottom.
          boolean exists = false;
          for (BackgroundColor bg : list) {
            if (bg.color.equals(color)) {
              if (col == startCol && startMinutes < bg.startMinutes)
                bg.startMinutes = startMinutes;
              if (col == endCol && bg.endMinutes >= 0 && endMinutes > bg.endMinutes)
                bg.endMinutes = endMinutes;

              exists = true;
              break;
            }
          }

          if (!exists) {
            BackgroundColor bg = new BackgroundColor(color);

            if (col == startCol)
              bg.startMinutes = startMinutes;
            if (col == endCol)
              bg.endMinutes = endMinutes;

            list.add(bg);
          }
        }
      }
    }

    /**
     * A color entry for one column; -1 in startMinutes or endMinutes means the strip reaches that
     * edge of the day.
     */
    private class BackgroundColor {
      private Color color;
      private int startMinutes;
      private int endMinutes;

      public BackgroundColor(Color color) {
        this.color = color;
        startMinutes = -1;
        endMinutes = -1;
      }
    }
  }
}
