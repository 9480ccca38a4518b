/*
 * Positions the event components of a month summary grid, treating each cell as a 24-hour day. A
 * component's top and height come from its start minute and length scaled to the cell height, and
 * components overlapping in time share the cell width side by side. layoutContainer gathers and
 * sorts the EventComponent children and stores the cell size in fields the helpers read. It then
 * runs the concurrency sweep, vertical placement and horizontal placement before applying bounds,
 * leaving other children alone.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The layout manager used by CalendarMonthSummaryView
 */
public class MonthSummaryViewLayout implements LayoutManager {

    /**
     * One-pixel inset kept free on the left and right of every cell.
     */
    private static int borderWidth = 1;

    private CalendarMonthSummaryView view;
    private double cellWidth;
    private double cellHeight;
    private int minComponentHeight;

    public MonthSummaryViewLayout(CalendarMonthSummaryView view) {
        this.view = view;
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            AppointmentInfo[] appointments = getComponents(parent);
            // With no event components the pass ends before any size or bounds are computed.
            if (appointments.length == 0) {
                return;
            }
            // Fractional cell sizes; a 700 px wide parent with 7 columns gives 100.0, truncated
            // only in cellRectangle.
            cellWidth = parent.getWidth() / (double) view.getColumnCount();
            cellHeight = (parent.getHeight() - view.getTitleHeight()) / (double) view.getRowCount();
            // Floor so very short events still get a 4 px tall component.
            minComponentHeight = 4;
            setConcurrency(appointments);
            placeVertically(appointments);
            placeHorizontally(appointments);
            for (AppointmentInfo ai : appointments) {
                placeAppointment(ai);
            }
        }
    }

    private void placeHorizontally(AppointmentInfo[] appointments) {
        // Go through all appointments in order, placing overlapping ones side by side within their cell.
        ArrayList<AppointmentInfo> openApps = new ArrayList<AppointmentInfo>();
        for (AppointmentInfo info : appointments) {
            EventComponent appCmp = info.component;
            Cell cell = view.cellFromAppointmentComponent(appCmp);
            if (cell == null) {
                continue;
            }
            Rectangle r = cellRectangle(cell);
            // Drops open components that end before this one, so only those still overlapping it
            // constrain its position.
            for (int i = openApps.size() - 1; i >= 0; i--) {
                EventComponent openCmp = openApps.get(i).component;
                if (openCmp.endsBefore(appCmp)) {
                    openApps.remove(i);
                }
            }
            double width = cellWidth - borderWidth * 2;
            info.width = (int) (width / info.concurrentCount);
            int x = r.x + borderWidth;
            boolean placed = false;
            // openApps stays ordered by x: the first gap from the cell's inner left edge wide
            // enough takes this component, otherwise x moves past each open one.
            for (int i = 0; i < openApps.size(); i++) {
                AppointmentInfo ai = openApps.get(i);
                int gap = ai.x - x;
                if (gap >= info.width) {
                    info.x = x;
                    openApps.add(i, info);
                    placed = true;
                    break;
                }
                x = (ai.x + ai.width + 1);
            }
            if (!placed) {
                // place it at the end of the openApps list.
                info.x = x;
                // Appended after the rightmost open component and narrowed to stay inside the
                // cell; cellWidth 100 and concurrentCount 2 give width 49, and a second component
                // lands at r.x + 51 with width 48.
                info.width = Math.min(info.width, (int) (r.x + cellWidth - x - borderWidth));
                openApps.add(info);
            }
        }
    }

    private void placeAppointment(AppointmentInfo ai) {
        EventComponent ac = ai.component;
        ac.setBounds(ai.x, ai.y, ai.width, ai.height);
    }

    private void setConcurrency(AppointmentInfo[] appointments) {
        ArrayList<AppointmentInfo> openApps = new ArrayList<AppointmentInfo>();
        for (AppointmentInfo info : appointments) {
            for (int i = openApps.size() - 1; i >= 0; i--) {
                EventComponent cmp = openApps.get(i).component;
                // Each component still open is raised to the current open count, so with A
                // overlapping B and B overlapping a later C, all three get 2 even if A and C never
                // meet.
                if (cmp.endsBefore(info.component)) {
                    openApps.remove(i);
                }
            }
            openApps.add(info);
            int count = openApps.size();
            for (AppointmentInfo ai : openApps) {
                ai.concurrentCount = Math.max(ai.concurrentCount, count);
            }
        }
        placeVertically(appointments);
    }

    private void placeVertically(AppointmentInfo[] appointments) {
        for (AppointmentInfo ai : appointments) {
            EventComponent cmp = ai.component;
            Cell cell = view.cellFromAppointmentComponent(cmp);
            if (cell == null) {
                continue;
            }
            Rectangle r = cellRectangle(cell);
            // Multiplied before dividing; with r.height 72, a 10:00 start (600 minutes) gives y1 =
            // 30, and a 60 minute length gives 3, raised to 4, then capped at the space below y1.
            int y1 = cmp.getStartMinutes() * r.height / (24 * 60);
            int height = cmp.getLengthInMinutes() * r.height / (24 * 60);
            height = Math.max(height, minComponentHeight);
            height = Math.min(height, r.height - y1);
            ai.y = r.y + y1;
            ai.height = height;
        }
    }

    private Rectangle cellRectangle(Cell cell) {
        int titleHeight = view.getTitleHeight();
        int cellTitleHeight = view.getCellTitleHeight();
        int x = (int) (cell.getColumn() * cellWidth);
        // Cells sit below the view title, and each cell's own title strip is left out of the
        // returned area.
        int y = (int) (cell.getRow() * cellHeight) + cellTitleHeight + titleHeight;
        return new Rectangle(x, y, (int) cellWidth, (int) (cellHeight - cellTitleHeight));
    }

    private AppointmentInfo[] getComponents(Container parent) {
        // Get, filter and sort components
        ArrayList<EventComponent> components = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (c instanceof EventComponent) {
                components.add((EventComponent) c);
            }
        }

        if (components.size() > 0) {
            // Both sweeps rely on this natural ordering of EventComponent.
            Collections.sort(components);
        }
        AppointmentInfo[] appointments = new AppointmentInfo[components.size()];
        for (int i = 0; i < appointments.length; i++) {
            appointments[i] = new AppointmentInfo(components.get(i));
        }
        return appointments;
    }

    /**
     * Children are read from the container on every pass, so nothing is registered here.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public Dimension minimumLayoutSize(Container parent) {
        return view.getMinimumSize();
    }

    public Dimension preferredLayoutSize(Container parent) {
        return view.getPreferredSize();
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Working record for one component in a single pass: concurrentCount starts at 1 and only
     * grows, and the bounds fields are applied by placeAppointment.
     */
    private static class AppointmentInfo {

        private int concurrentCount;
        private EventComponent component; // reference to the original component
        private int x;
        private int y;
        private int width;
        private int height;

        public AppointmentInfo(EventComponent ac) {
            component = ac;
            concurrentCount = 1;
        }

        public String toString() {
            return getClass().getName() + "[x=" + x + ",y=" + y + ",width=" + width + ",height="
                    + height + ",count=" + concurrentCount + "]";
        }
    }
}
