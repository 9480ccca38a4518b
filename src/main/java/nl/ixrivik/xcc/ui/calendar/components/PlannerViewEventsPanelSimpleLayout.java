/*
 * Lays out the event components of a planner events panel as single-row bars. Each bar spans the
 * pixels between its event's start and end dates and sits inside the row of the cell the panel
 * assigns to it. layoutContainer runs the steps under the AWT tree lock: it collects and sorts the
 * components, wraps each one that has a cell in an EventInfo, computes x and width, then y and
 * height, and finally applies the bounds.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nl.ixrivik.xcc.ui.csi.CalendarEvent;

public class PlannerViewEventsPanelSimpleLayout implements LayoutManager {

    /**
     * Minimum bar width in pixels, so that events of very short or zero duration stay visible.
     */
    private static int MIN_APPOINTMENT_WIDTH = 5;
    /**
     * Pixels left free above and below each bar inside its row.
     */
    private static int Y_GAP = 1;
    
    private PlannerView.PlannerMetrics metrics;
    private PlannerViewEventsPanel eventsPanel;
    
    public PlannerViewEventsPanelSimpleLayout(PlannerView.PlannerMetrics metrics, PlannerViewEventsPanel eventsPanel) {
        this.metrics = metrics;
        this.eventsPanel = eventsPanel;
    }
    
    public void addLayoutComponent(String name, Component comp) {
    }

    public void layoutContainer(Container parent) {
        // Holding the tree lock keeps the child list stable while it is read and while bounds are
        // set.
        synchronized (parent.getTreeLock()) {
            EventInfo[] appointments = getComponents(parent);
            // With no placeable events there is nothing to size, so the metrics are not
            // recalculated either.
            if(appointments.length == 0) return;
            // Panel metrics are refreshed before any date is converted to a pixel position below.
            eventsPanel.calculateMetrics(null);
            setHorizontalPosition(appointments);
            setVerticalPosition(appointments);
            for(EventInfo ai : appointments) {
                placeAppointment(ai);
            }
        }
    }

    private EventInfo[] getComponents(Container parent) {
        ArrayList<EventComponent> components = new ArrayList<EventComponent>();
        for(Component c : parent.getComponents()) {
            if(c instanceof EventComponent) components.add((EventComponent)c);
        }

        // Sorting groups the components by calendar id; a single component needs no sort.
        if(components.size() > 1){
            Collections.sort(components, new EventCalendarComparator());
        }

        ArrayList<EventInfo> events = new ArrayList<EventInfo>();
        for(EventComponent ec : components) {
            Cell cell = eventsPanel.cellFromEvent(ec);
            // Components whose event maps to no cell are dropped here and keep their previous
            // bounds.
            if(cell != null) {
                EventInfo info = new EventInfo(ec);
                info.cell = cell;
                info.cellRectangle = eventsPanel.cellRectangle(cell);
                events.add(info);
            }
        }
        return events.toArray(new EventInfo[events.size()]);
    }

    private void setHorizontalPosition(EventInfo[] appointments) {
        for(EventInfo ai : appointments) {
            EventComponent cmp = ai.component;
            Cell cell = ai.cell;
            if(cell == null) {
                // Event is buiten de grenzen van de planner. Deze niet renderen.
                ai.width = 0;
                continue;
            }
            CalendarEvent event = cmp.getEvent();

            int x1 = eventsPanel.positionFromDate(event.getStartDate().getTime());
            int x2 = eventsPanel.positionFromDate(event.getEndDate().getTime());
            // Example: a start at pixel 100 and an end at pixel 102 give w = 2, which is raised to
            // 5 below.
            int w = x2 - x1;

            if(w < MIN_APPOINTMENT_WIDTH) w = MIN_APPOINTMENT_WIDTH;

            int plannerWidth = eventsPanel.getWidth();
            // Bars that run past the right edge are clipped: with a panel 300 wide and x1 = 298, w
            // = 5 becomes 2.
            if(x1+w > plannerWidth) {
                w = plannerWidth-x1;
            }

            ai.x = x1;
            ai.width = w;
        }
    }

    private void setVerticalPosition(EventInfo[] appointments) {
        for(EventInfo info : appointments) {
            // Example: a cell starting at y = 40 with a row height of 20 gives y = 41 and height
            // 18, leaving one pixel free above and below.
            info.y = info.cellRectangle.y + Y_GAP;
            info.height = (int)(metrics.getRowHeight() - Y_GAP*2);
        }
    }

    private void placeAppointment(EventInfo ai) {
        EventComponent ac = ai.component;
        ac.setBounds(ai.x, ai.y, ai.width, ai.height);
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            // Sizes come from the parent itself rather than from the children's bounds.
            return parent.getPreferredSize();
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            return parent.getMinimumSize();
        }
    }

    /**
     * Scratch record for one component: its cell, that cell's rectangle, and the bounds computed
     * before placeAppointment applies them.
     */
    private static class EventInfo {
        private Cell cell;
        private EventComponent component;
        private int x, y, width, height;
        private Rectangle cellRectangle;

        public EventInfo(EventComponent ac) {
            this.component = ac;
        }

        @Override
        public String toString() {
            return getClass().getName()
                + "[x="+x+",y="+y+",width="+width+",height="+height+"]";
        }
    }

    /**
     * Comparator for sorting event components on calendar id.
     */
    public class EventCalendarComparator implements Comparator<EventComponent> {

        /**
         * Compares one event component with another by calendar id; a missing or
         * empty calendar id sorts last.
         * @param o1 The first event component.
         * @param o2 The second event component.
         * @return A negative value, zero or a positive value if the first component
         * sorts before, equal to or after the second one.
         */
        public int compare(EventComponent o1, EventComponent o2) {
            String id1 = o1.getCalendar().getCalendarId();
            String id2 = o2.getCalendar().getCalendarId();
            
            // Two missing or empty ids fall back to the component order. Otherwise a missing or
            // empty id on the second component returns positive.
            if((id1 == null || id1.length() == 0) && (id2 == null || id2.length() == 0)) return o1.compareTo(o2);
            if(id2 == null || id2.length() == 0) return 1;
            
            if(id1 == null|| id1.length() == 0) return -1;

            // Non-empty ids order lexicographically by String.compareTo.
            int diff = id1.compareTo(id2);
            if(diff != 0) {
                return diff;
            }
            // Fallback, when both calendarid's are equal.
            return o1.compareTo(o2);
        }
    }
}
