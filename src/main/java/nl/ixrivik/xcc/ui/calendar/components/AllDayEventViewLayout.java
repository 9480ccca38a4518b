/*
 * Lays out all-day event labels as horizontal bars in rows. Each label's event becomes a first and
 * last day index relative to the view's start date, clipped to the shown days. Labels then take
 * the lowest row that is free over their span. layoutContainer turns this into bounds from the
 * column width and the first label's preferred height, while preferredLayoutSize reruns the same
 * row assignment to get the height. Both refresh startDate from the view first, because the
 * assignment reads it.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;

public class AllDayEventViewLayout implements LayoutManager {
	/**
	 * Gap around labels and between rows; AllDayEventView.COMPONENT_GAP is a separate value used
	 * for the column separators.
	 */
	static final int COMPONENT_GAP = 4;
	static final int MIN_DAY_WIDTH = 40;
	private Insets insets;
	private int dayCount;
	private Calendar startDate;
	private AllDayEventView view;

	public AllDayEventViewLayout(AllDayEventView view, int dayCount, Insets insets) {
		this.view = view;
		this.dayCount = dayCount;
		this.insets = insets;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		// Rejects anything that is not an EventLabelComponent; nothing is recorded, since the
		// children are read from the container at layout time.
		if (comp instanceof EventLabelComponent == false)
			throw new IllegalArgumentException("component not an appointment label component");
	}

	@Override
	public void layoutContainer(Container parent) {
		// Holds the AWT tree lock so the children list does not change during layout.
		synchronized (parent.getTreeLock()) {
			List<EventComponent> components = getAppointmentComponents(parent);
			// With no labels nothing is positioned and startDate keeps its previous value.
			if (components.size() == 0) {
				return;
			}
			startDate = CalendarUtil.zeroTime(view.getStartDate());

			List<ComponentInfo> infos = calculateComponentsPosition(components);

			int width = parent.getWidth() - insets.left - insets.right;
			double dayWidth = (double) width / dayCount;
			// All rows share the first label's preferred height.
			int cmpHeight = components.get(0).getPreferredSize().height;

			for (ComponentInfo info : infos) {
				Rectangle bounds = getBounds(dayWidth, cmpHeight, info);
				// Align right if the component starts left of the view

				float align = bounds.x < insets.left ? 1.0f : 0.0f;
				info.component.setAlignmentX(align);
				info.component.setBounds(bounds);
			}
		}
	}

	private Rectangle getBounds(double dayWidth, int cmpHeight, ComponentInfo info) {
		// With dayWidth 100, top inset 20, left inset 0, label height 20, days 1 to 2 and row 1: x
		// = 0+100+4 = 104, y = 20+20+4 = 44, w = 200-2-8 = 190.
		int x = insets.left + (int) (info.firstDayIndex * dayWidth) + COMPONENT_GAP;
		int y = insets.top + info.position * cmpHeight + info.position * COMPONENT_GAP;
		int w = (int) (dayWidth * (info.lastDayIndex - info.firstDayIndex + 1)) - AllDayEventView.COMPONENT_GAP
				- COMPONENT_GAP * 2;
		int h = cmpHeight;
		return new Rectangle(x, y, w, h);
	}

	private List<EventComponent> getAppointmentComponents(Container parent) {
		List<EventComponent> appComponents = new ArrayList<EventComponent>();
		for (Component c : parent.getComponents()) {
			if (c instanceof EventComponent) {
				appComponents.add((EventComponent) c);
			}
		}

		if (appComponents.size() == 0)
			return appComponents;

		// The comparator's order decides which label gets the lower row when spans overlap.
		Collections.sort(appComponents, new EventComponent.EventComponentComparator());
		return appComponents;
	}

	private List<ComponentInfo> calculateComponentsPosition(List<EventComponent> components) {
		List<ComponentInfo> infos = new ArrayList<ComponentInfo>();
		if (components.size() == 0) {
			return infos;
		}

		List<ComponentInfo> openComponents = new ArrayList<ComponentInfo>();

		for (EventComponent appCmp : components) {
			ComponentInfo info = new ComponentInfo(appCmp);
			infos.add(info);

			CalendarEvent appointment = appCmp.getEvent();

			info.firstDayIndex = Math.max(0, CalendarUtil.dayDiff(startDate, appointment));
			// Events running entirely outside the shown days keep the default zero indexes and row
			// and take no part in row assignment.
			if (info.firstDayIndex >= dayCount)
				continue;

			info.lastDayIndex = Math.min(dayCount - 1, CalendarUtil.endDateDayDiff(startDate, appointment));
			if (info.lastDayIndex < 0)
				continue;

			// Remove from openComponents with lastDayIndex < firstDayIndex
			for (Iterator<ComponentInfo> it = openComponents.iterator(); it.hasNext();) {
				if (it.next().lastDayIndex < info.firstDayIndex)
					it.remove();
			}

			boolean inserted = false;
			// The first index whose row number exceeds the index marks a free row: open rows 0 and
			// 2 give row 1, inserted at index 1 to keep the order.
			for (int i = 0; i < openComponents.size() && !inserted; i++) {
				if (openComponents.get(i).position > i) {
					info.position = i;
					openComponents.add(i, info);
					inserted = true;
				}
			}

			if (inserted == false) {
				// Add to last place
				info.position = openComponents.size();
				openComponents.add(info);
			}
		}
		return infos;
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			startDate = CalendarUtil.zeroTime(view.getStartDate());
			// Width assumes 80 pixels per day plus insets.
			int width = 80 * dayCount + insets.left + insets.right;
			int height = insets.top + insets.bottom;

			List<EventComponent> components = getAppointmentComponents(parent);
			int max_position = 0;
			for (ComponentInfo info : calculateComponentsPosition(components)) {
				max_position = Math.max(max_position, info.position + 1);
			}

			if (max_position > 0) {
				int cmpHeight = components.get(0).getPreferredSize().height;
				// Rows plus the gaps between them: 3 rows of height 20 with top inset 20 give 20 +
				// 60 + 8 = 88; with no labels only the insets remain.
				height += cmpHeight * max_position + COMPONENT_GAP * (max_position - 1);
			}

			return new Dimension(width, height);
		}
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Working record for one label during one layout pass: clipped day span and assigned row.
	 */
	private static class ComponentInfo {
		public EventComponent component;
		public int firstDayIndex;
		public int lastDayIndex;
		public int position;

		public ComponentInfo(EventComponent component) {
			this.component = component;
		}
	}
}
