/*
 * Positions event components inside a multi-day view. Each day is an equal-width column, and the
 * inner height stands for the 1440 minutes of a day. A layout pass collects and sorts the
 * children, then runs a sweep that records for each event the largest group of events open
 * alongside it. It then sets each event's y and height from its times, packs it into its day
 * column beside overlapping events, and finally applies the bounds. The sweep and the packing
 * share one list of open events, which is emptied between them.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import nl.ixrivik.xcc.ui.csi.CalendarUtil;

public class DayViewLayout implements LayoutManager {
  /**
   * Pixels kept free at the right edge of every day column; they are subtracted before the column
   * width is split among concurrent events.
   */
  private static final int COLUMN_EMPTY_AREA_WIDTH = 10;

  private DayView view;
  private int width;
  private int height;
  /**
   * Height in pixels of 20 minutes (height / 72 of a 1440-minute day), used as the least event
   * height; it stays zero until a layout has run with at least one event.
   */
  private int minComponentHeight;
  private Insets insets;

  /** Begindatum van de # dagen (tijd op nul gezet) */
  private Calendar startDate;

  /** # dagen. */
  private int dayCount;

  /** breedte van de dag. */
  private double dayWidth;

  public DayViewLayout(DayView view, Insets insets, int dayCount) {
    this.view = view;
    this.insets = insets;
    this.dayCount = dayCount;
  }

  public int getMinComponentHeight() {
    return minComponentHeight;
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {
    if (!(comp instanceof EventComponent))
      throw new IllegalArgumentException("component not an appointment component");
  }

  @Override
  public void layoutContainer(Container parent) {
    // No layout runs while the view reports a drag, so component bounds stay as they are until the
    // next pass.
    if (view.draggindAppointment()) {
      return;
    }
    synchronized (parent.getTreeLock()) {
      AppointmentInfo[] appointments = getComponents(parent);

      if (appointments.length == 0)
        return;

      width = parent.getWidth() - insets.left - insets.right;
      height = parent.getHeight() - insets.top - insets.bottom;
      // Example: an inner height of 720 gives 10 pixels.
      minComponentHeight = height / 72;

      dayWidth = ((double) width) / dayCount;
      startDate = CalendarUtil.zeroTime(view.getStartDate());

      ArrayList<AppointmentInfo> openApps = new ArrayList<AppointmentInfo>();

      // Events arrive in sort order; each call drops open events that end before the new one and
      // raises the count of every event still open, so each count is the largest overlap group
      // that event ever joined.
      for (AppointmentInfo ai : appointments)
        setConcurrency(openApps, ai);
      // setConcurrency leaves entries behind, and placeHorizontally must start with an empty list.
      openApps.clear();

      placeVertically(appointments);
      // Widths depend on concurrentCount, so this loop must follow the complete sweep above.
      for (AppointmentInfo ai : appointments) {
        placeHorizontally(ai, openApps);
      }

      for (AppointmentInfo ai : appointments)
        placeAppointment(ai);

    }
  }

  private AppointmentInfo[] getComponents(Container parent) {
    ArrayList<EventComponent> components = new ArrayList<EventComponent>();
    for (Component c : parent.getComponents()) {
      if (c instanceof EventComponent) {
        components.add((EventComponent) c);
      }
    }
    if (components.size() > 0) {
      Collections.sort(components);
    }
    AppointmentInfo appointments[] = new AppointmentInfo[components.size()];
    for (int i = 0; i < appointments.length; i++)
      appointments[i] = new AppointmentInfo(components.get(i));

    return appointments;
  }

  private void setConcurrency(ArrayList<AppointmentInfo> openApps, AppointmentInfo info) {
    // remove
    for (int i = openApps.size() - 1; i >= 0; i--) {
      EventComponent cmp = openApps.get(i).component;
      // An event shorter than 30 minutes is treated as lasting 30 minutes here.
      if (cmp.endsBefore(info.component, 30)) {
        openApps.remove(i);
      }
    }
    openApps.add(info);
    int count = openApps.size();
    for (AppointmentInfo ai : openApps) {
      ai.concurrentCount = Math.max(ai.concurrentCount, count);
    }
  }

  private void placeVertically(AppointmentInfo[] appointments) {
    for (AppointmentInfo ai : appointments) {
      EventComponent cmp = ai.component;
      // Example: height 720 and an event from minute 540 to 630 give y1 270 and y2 315; y2 is then
      // raised to at least y1 + minComponentHeight and capped at the inner height.
      int y1 = (cmp.getStartMinutes() * height) / 1440;
      int y2 = ((cmp.getStartMinutes() + cmp.getLengthInMinutes()) * height) / 1440;
      y2 = Math.max(y2, y1 + minComponentHeight);
      y2 = Math.min(y2, height);

      ai.y = insets.top + y1;
      ai.height = y2 - y1;
    }
  }

  private void placeHorizontally(AppointmentInfo info, ArrayList<AppointmentInfo> openApps) {
    // remove
    for (int i = openApps.size() - 1; i >= 0; i--) {
      EventComponent cmp = openApps.get(i).component;
      if (cmp.endsBefore(info.component, 30)) {
        openApps.remove(i);
      }
    }

    // Example: dayWidth 110 and concurrentCount 2 give a width of 50.
    info.width = (int) ((dayWidth - COLUMN_EMPTY_AREA_WIDTH) / info.concurrentCount);

    EventComponent cmp = info.component;
    int col = cmp.dayDiffStartDate(startDate);
    // Events that start before the first shown day land in column 0.
    col = Math.max(0, col);

    int x = insets.left + (int) (col * dayWidth);
    // search first big enough place (column):
    boolean placed = false;
    // The new event goes before the first open event whose left edge lies at least its width to
    // the right of x; otherwise x moves past that event's right edge plus one pixel, and it never
    // moves left.
    for (int i = 0; i < openApps.size(); i++) {
      AppointmentInfo ai = openApps.get(i);
      int gap = ai.x - x;
      if (gap >= info.width) {
        info.x = x;
        openApps.add(i, info);
        placed = true;
        break;
      }
      x = Math.max(x, ai.x + ai.width + 1);
    }

    if (!placed) {
      info.x = x;
      // With no gap found, the event goes after the others, clipped to its column's right edge
      // minus the empty area; e.g. x at left + 51 with dayWidth 110 gives min(50, 49) = 49.
      info.width = Math.min(info.width, insets.left + (int) (dayWidth * (col + 1))
          - COLUMN_EMPTY_AREA_WIDTH - x);
      openApps.add(info);
    }
  }

  private void placeAppointment(AppointmentInfo ai) {
    EventComponent ac = ai.component;
    ac.setBounds(ai.x, ai.y, ai.width, ai.height);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return parent.getMinimumSize();
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    return parent.getPreferredSize();
  }

  @Override
  public void removeLayoutComponent(Component comp) {
  }

  /**
   * Scratch data for one event during one layout pass; concurrentCount starts at 1, so an event
   * with no overlaps gets the full column width.
   */
  private static class AppointmentInfo {
    private int concurrentCount;
    private EventComponent component;
    private int x, y, width, height;

    public AppointmentInfo(EventComponent ac) {
      component = ac;
      concurrentCount = 1;
    }

    @Override
    public String toString() {
      return getClass().getName() + "[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height
          + ",count=" + concurrentCount + "]";
    }
  }
}
