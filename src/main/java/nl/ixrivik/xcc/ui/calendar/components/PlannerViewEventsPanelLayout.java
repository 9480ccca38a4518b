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
import nl.ixrivik.xcc.ui.csi.UICalendar;

/**
 * Layout manager for the event components of a planner events panel. Only
 * direct descendants of the wrapped component are managed by this layout
 * manager.
 * 
 */
public class PlannerViewEventsPanelLayout implements LayoutManager {

	private static int MIN_APPOINTMENT_WIDTH = 5;

	private static int Y_GAP = 2;

	private static int MAX_CONCURRENT_APPOINTMENT = 2;

	private static int OVERFLOW_COMPONENT_HEIGHT = 5;

	private PlannerView.PlannerMetrics metrics;

	private PlannerViewEventsPanel eventsPanel;

	public PlannerViewEventsPanelLayout(PlannerView.PlannerMetrics metrics,
			PlannerViewEventsPanel eventsPanel) {
		this.metrics = metrics;
		this.eventsPanel = eventsPanel;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	/**
	 * Lays out the children of the specified container.
	 * 
	 * @param parent
	 *            the container to be laid out
	 */
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			// Metrics are refreshed first because the position and cell queries below read them.
			eventsPanel.calculateMetrics(null);
			// Events without a cell are dropped. When none remain, nothing is moved.
			EventInfo[] appointments = getComponents(parent);
			if (appointments.length == 0) {
				return;
			}

			// Order matters: setVerticalPosition requires setConcurrency to have run, and all
			// passes use the sorted array.
			setConcurrency(appointments);
			setHorizontalPosition(appointments);
			setVerticalPosition(appointments);

			for (EventInfo ai : appointments) {
				placeAppointment(ai);
			}
		}
	}

	private EventInfo[] getComponents(Container parent) {
		ArrayList<EventComponent> components = new ArrayList<EventComponent>();
		for (Component c : parent.getComponents()) {
			if (c instanceof EventComponent) {
				components.add((EventComponent) c);
			}
		}

		// Only sort when necessary! It costs a bit of time.
		if (components.size() > 1) {
			// Sorting groups events by calendar id. The concurrency and vertical passes restart
			// their open lists whenever the calendar changes, so each calendar must form one
			// contiguous run.
			Collections.sort(components, new EventCalendarComparator());
		}

		ArrayList<EventInfo> events = new ArrayList<EventInfo>();
		for (EventComponent ec : components) {
			Cell cell = eventsPanel.cellFromEvent(ec);
			if (cell != null) {
				EventInfo info = new EventInfo(ec);
				info.cell = cell;
				info.cellRectangle = eventsPanel.cellRectangle(cell);
				events.add(info);
			}
		}
		return events.toArray(new EventInfo[events.size()]);
	}

	/**
	 * Sets the concurrency for all components.
	 * 
	 * @param appointments
	 *            list of appointments for concurrency checks
	 */
	private void setConcurrency(EventInfo[] appointments) {
		ArrayList<EventInfo> openApps = null;
		UICalendar uic = null;

		for (EventInfo ai : appointments) {
			if (uic == null || !uic.equals(ai.component.getCalendar())) {
				openApps = new ArrayList<EventInfo>();
				uic = ai.component.getCalendar();
			}
			setConcurrency(openApps, ai);
		}
	}

	/**
	 * Sets concurrency for an event.
	 * 
	 * @param openApps
	 *            list of open appointments
	 * @param info
	 *            appointment info
	 */
	private void setConcurrency(ArrayList<EventInfo> openApps, EventInfo info) {
		for (int i = openApps.size() - 1; i >= 0; i--) {
			EventComponent cmp = openApps.get(i).component;
			// Appointments that end before the new one are no longer open.
			if (cmp.endsBefore(info.component)) {
				openApps.remove(i);
			}
		}
		openApps.add(info);

		// Every open appointment is concurrent with at least this many.
		int count = openApps.size();
		for (EventInfo ai : openApps) {
			// The count only ever grows, to the largest overlap group the appointment belongs to.
			ai.concurrentCount = Math.max(ai.concurrentCount, count);
		}
	}

	private void setHorizontalPosition(EventInfo[] appointments) {
		for (EventInfo ai : appointments) {
			EventComponent cmp = ai.component;
			Cell cell = ai.cell;
			if (cell == null) {
				ai.width = 0;
				continue;
			}

			CalendarEvent event = cmp.getEvent();
			int x1 = eventsPanel.positionFromDate(event.getStartDate().getTime());
			int x2 = eventsPanel.positionFromDate(event.getEndDate().getTime());
			int w = x2 - x1;

			// Short events get at least 5 pixels and are cut off at the panel's right edge.
			if (w < MIN_APPOINTMENT_WIDTH) {
				w = MIN_APPOINTMENT_WIDTH;
			}

			int plannerWidth = eventsPanel.getWidth();
			if (x1 + w > plannerWidth) {
				w = plannerWidth - x1;
			}

			ai.x = x1;
			ai.width = w;
		}
	}

	/**
	 * Sets the vertical position of all components.
	 * {@link #setConcurrency(EventInfo[])} must have been called before this
	 * method.
	 * 
	 * @param appointments
	 *            list of appointments
	 */
	private void setVerticalPosition(EventInfo[] appointments) {
		ArrayList<EventInfo> openApps = null;
		UICalendar uic = null;

		// With a row height of 32, this gives (32 - 5 - 2*2) / 2 = 11 pixels per slot.
		int cmpHeight = (int) ((metrics.getRowHeight() - OVERFLOW_COMPONENT_HEIGHT - Y_GAP * MAX_CONCURRENT_APPOINTMENT) / MAX_CONCURRENT_APPOINTMENT);

		for (EventInfo ai : appointments) {
			if (uic == null || !uic.equals(ai.component.getCalendar())) {
				openApps = new ArrayList<EventInfo>();
				uic = ai.component.getCalendar();
			}
			setVerticalPosition(ai, openApps, cmpHeight);
		}
	}

	/**
	 * Sets vertical position for an event.
	 * 
	 * @param info
	 *            appointment info
	 * @param openApps
	 *            list of open appointments
	 * @param componentHeight
	 *            the height of appointment component
	 */
	private void setVerticalPosition(EventInfo info, ArrayList<EventInfo> openApps,
			int componentHeight) {
		for (int i = openApps.size() - 1; i >= 0; i--) {
			EventComponent cmp = openApps.get(i).component;
			if (cmp.endsBefore(info.component)) {
				openApps.remove(i);
			}
		}

		// The open list is kept ordered by position, so the first mismatch is the lowest free
		// slot.
		int position = 0;
		for (EventInfo ai : openApps) {
			if (ai.position != position) {
				break;
			}
			position++;
		}
		info.position = position;

		if (position < MAX_CONCURRENT_APPOINTMENT) {
			int y = info.cellRectangle.y;
			// Two stacked slots with a 2-pixel gap before each. With a height of 11, slot 0 sits
			// at cell y+2 and slot 1 at y+15.
			info.y = y + position * componentHeight + Y_GAP * (position + 1);
			info.height = componentHeight;
		} else {
			// Slots beyond the second all share a 5-pixel strip at the bottom of the cell.
			info.y = info.cellRectangle.y + info.cellRectangle.height - OVERFLOW_COMPONENT_HEIGHT;
			info.height = OVERFLOW_COMPONENT_HEIGHT;
		}

		// Inserting at the position index keeps the open list sorted by position.
		openApps.add(position, info);
	}

	private void placeAppointment(EventInfo ai) {
		EventComponent ac = ai.component;
		ac.setBounds(ai.x, ai.y, ai.width, ai.height);
	}

	/**
	 * Returns the minimum layout size for the container.
	 * 
	 * @param parent
	 *            the container to be laid out
	 * @return minimum layout size
	 */
	public Dimension minimumLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			return parent.getMinimumSize();
		}
	}

	/**
	 * Returns the preferred dimensions for the specified container.
	 * 
	 * @param parent
	 *            the container to be laid out.
	 * @return preferred size of the container.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			return parent.getPreferredSize();
		}
	}

	public void removeLayoutComponent(Component comp) {
	}

	private static class EventInfo {

		private int concurrentCount;

		private Cell cell;

		private Rectangle cellRectangle;

		private EventComponent component;

		private int x;

		private int y;

		private int width;

		private int height;

		/** Planned position in group. */
		private int position;

		public EventInfo(EventComponent ac) {
			this.component = ac;
			this.concurrentCount = 1;
		}

		public String toString() {
			return getClass().getName() + "[x=" + x + ",y=" + y + ",width="
					+ width + ",height=" + height + ",count="
					+ concurrentCount + "]";
		}

	}

	/**
	 * Inner class providing a compare of two instances of
	 * {@link EventComponent} on the basis of the calendar id.
	 * 
	 */
	public class EventCalendarComparator implements Comparator<EventComponent> {

		public int compare(EventComponent o1, EventComponent o2) {
			String id1 = o1.getCalendar().getCalendarId();
			String id2 = o2.getCalendar().getCalendarId();
			// A null or empty id sorts first. When both are unknown, the events themselves are
			// compared.
			if (id2 == null || id2.length() == 0) {
				if (id1 == null || id1.length() == 0) {
					return o1.compareTo(o2);
				}
				// id2 is unknown: o1 sorts after o2
				return 1;
			}
			if (id1 == null || id1.length() == 0) {
				// id1 is unknown: o1 sorts before o2
				return -1;
			}
			int diff = id1.compareTo(id2);
			if (diff != 0) {
				return diff;
			}
			// They are at the same calendar, compare the events themselves.
			return o1.compareTo(o2);

		}
	}
}
