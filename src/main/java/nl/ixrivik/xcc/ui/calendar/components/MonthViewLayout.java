/*
 * Lays out event components as horizontal bars on a month grid of seven columns and a variable
 * number of rows, and shows or hides a per-cell overflow indicator. Each layoutContainer pass
 * sizes the cells from the parent minus insets. It collects and sorts the event children, gives
 * each a start cell and a span clipped to its row, and stacks overlapping spans by giving each a
 * free slot index. It then places the bars that fit and shows the indicator for cells holding more
 * than fit. The helpers share the fields set at the start of a pass, so they only work inside
 * layoutContainer.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import nl.ixrivik.xcc.ui.csi.CalendarUtil;

public class MonthViewLayout implements LayoutManager {
	private static final int X_GAP = 2;
	private static final int Y_GAP = 2;

	private Insets insets;
	private MonthView view;

	private int width;
	private int height;
	/**
	 * The layout fields below are recomputed on every layoutContainer call and are not valid
	 * outside a pass.
	 */
	private double cellHeight;
	private double cellWidth;
	private int rowCount;
	private Calendar dateFirstCell;
	private int componentHeight;
	private int maxComponentsInCell;

	public MonthViewLayout(MonthView monthView, Insets insets) {
		view = monthView;
		this.insets = insets;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			width = parent.getWidth() - insets.left - insets.right;
			height = parent.getHeight() - insets.top - insets.bottom;
			rowCount = view.getRowCount();
			// A 700-pixel-wide content area gives cells 100.0 pixels wide; doubles avoid losing
			// remainder pixels until positions are cast.
			cellWidth = width / 7.0;
			cellHeight = height / ((double) rowCount);
			dateFirstCell = view.getDateFirstCell();

			AppointmentInfo[] appointments = getComponents(parent);

			// With no events, hides all overflow indicators and returns early.
			if (appointments.length == 0) {
				for (Component[] cells : view.getCellOverflowComponents())
					for (Component c : cells)
						c.setBounds(new Rectangle());
				return;
			}

			// The first sorted appointment's preferred height is used for every bar.
			componentHeight = appointments[0].component.getPreferredSize().height;
			// With cellHeight 100, title height 20 and componentHeight 16, (100 - 20) / 18 = 4.44,
			// so four bars fit per cell.
			maxComponentsInCell = (int) ((cellHeight - view.getCellTitleHeight()) / (componentHeight + Y_GAP));

			// setCell must run first because setIndexInCell compares the row, column and length it
			// fills in.
			setCell(appointments);
			setIndexInCell(appointments);

			int[][] cellCount = getCellAppointmentCount(appointments);

			positionComponents(appointments, cellCount);
			positionOverflowComponents(cellCount);
		}
	}

	private int[][] getCellAppointmentCount(AppointmentInfo[] appointments) {
		int[][] counts = new int[rowCount][7];
		for (AppointmentInfo info : appointments)
			for (int col = info.column; col < info.column + info.length; col++)
				counts[info.row][col] = Math.max(counts[info.row][col], info.index + 1);
		return counts;
	}

	private void positionOverflowComponents(int[][] cellCount) {
		MonthView.CellOverflowComponent[][] components = view.getCellOverflowComponents();
		Dimension size = components[0][0].getPreferredSize();
		// Horizontal offset that centres the indicator within its cell.
		int cellX = (int) ((cellWidth - size.width) / 2.0);

		for (int row = 0; row < rowCount; row++) {
			int h = size.height + Y_GAP;
			// Row 0 with cellHeight 100, indicator height 12 and title height 20 gives y = 100 -
			// 14 + 20 = 106.
			int y = (int) (cellHeight * (row + 1)) - h + view.getCellTitleHeight();
			for (int col = 0; col < 7; col++) {
				Component c = components[row][col];
				// This matches positionComponents, which hides every bar whose index is at or
				// beyond maxComponentsInCell.
				if (cellCount[row][col] > maxComponentsInCell) {
					// Not all appointments fit in the cell; show the overflow indicator.
					int x = (int) (cellWidth * col) + cellX;
					c.setBounds(new Rectangle(x, y, size.width, size.height));
				} else {
					// All appointments fit in the cell; hide the overflow indicator.
					c.setBounds(new Rectangle());
				}
			}
		}
	}

	/**
	 * Keeps openComponents ordered by index and reuses the lowest free slot; with open indices 0
	 * and 2, the next appointment gets 1.
	 */
	private void setIndexInCell(AppointmentInfo[] appointments) {
		ArrayList<AppointmentInfo> openComponents = new ArrayList<AppointmentInfo>();

		for (AppointmentInfo info : appointments) {
			// Remove components that are not open anymore (ended in an earlier row or column).
			for (int i = openComponents.size() - 1; i >= 0; i--) {
				AppointmentInfo ai = openComponents.get(i);
				// Removal only tests for an earlier row or a span ending at or before the new
				// column, so the result depends on the order from getComponents.
				if (ai.row < info.row || ai.column + ai.length <= info.column)
					openComponents.remove(i);
			}

			// Find empty index.
			boolean inserted = false;
			for (int i = 0; !inserted && i < openComponents.size(); i++)
				if (openComponents.get(i).index > i) {
					info.index = i;
					openComponents.add(i, info);
					inserted = true;
				}

			// No gap was found, so the appointment takes the slot after all open ones.
			if (!inserted) {
				info.index = openComponents.size();
				openComponents.add(info);
			}
		}
	}

	private void setCell(AppointmentInfo[] appointments) {
		for (AppointmentInfo info : appointments) {
			Cell cell = getStartCell(info.component);
			info.column = cell.getColumn();
			info.row = cell.getRow();
			// Days left from this component's start day: lengthInDays 4 and start day index 2 give
			// 3; starting in column 5, the span is clipped to 2.
			int length = info.component.getEvent().lengthInDays() + 1 - info.component.getStartDayIndex();
			info.length = Math.min(length, 7 - info.column);
		}
	}

	private void positionComponents(AppointmentInfo[] appointments, int[][] cellCount) {
		if (appointments.length == 0)
			return;

		for (AppointmentInfo info : appointments) {
			// Bars deeper than the cell allows get empty bounds, which hides them; the overflow
			// indicator stands in for them.
			if (info.index < maxComponentsInCell) {
				int x = (int) (info.column * cellWidth) + insets.left + X_GAP;
				// Row 1, cellHeight 100, top inset 0, title 20, index 2, height 16: 100 + 20 + 32
				// + 6 = 158.
				int y = (int) (info.row * cellHeight) + insets.top + view.getCellTitleHeight() + (info.index * componentHeight)
						+ ((info.index + 1) * Y_GAP);
				// The bar covers all its spanned cells, less a gap at each end.
				int w = (int) (cellWidth * info.length) - (2 * X_GAP);
				info.component.setBounds(new Rectangle(x, y, w, componentHeight));
			} else {
				info.component.setBounds(new Rectangle());
			}
		}
	}

	private AppointmentInfo[] getComponents(Container parent) {
		ArrayList<AppointmentInfo> list = new ArrayList<>();
		for (Component c : parent.getComponents()) {
			// Only EventComponent children are laid out here; other children are left untouched.
			if (c instanceof EventComponent) {
				EventComponent appCmp = (EventComponent) c;
				list.add(new AppointmentInfo(appCmp));
			}
		}
		AppointmentInfo[] components = list.toArray(new AppointmentInfo[list.size()]);
		Arrays.sort(components);
		return components;
	}

	/**
	 * Gets the cell, relative to the first cell in the month view,
	 * that the specified appointment starts in.
	 * 
	 * @param appCmp Appointment component to get start cell for.
	 * @return Start cell.
	 */
	private Cell getStartCell(EventComponent appCmp) {
		int index = CalendarUtil.dayDiff(dateFirstCell, appCmp.getEvent());
		index += appCmp.getStartDayIndex();
		// A day index of 10 gives row 1, column 3.
		int row = index / 7;
		int col = index % 7;
		return new Cell(row, col);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		// Sizes come from the container itself rather than from its children.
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
	 * Per-pass record of one bar: setCell fills row, column and length, and setIndexInCell fills
	 * the stacking index.
	 */
	private static class AppointmentInfo implements Comparable<AppointmentInfo> {
		public EventComponent component;
		public int row;
		public int column;
		public int length;
		public int index;

		public AppointmentInfo(EventComponent component) {
			// With no cell, row and column stay 0 until setCell assigns them.
			this(component, null);
		}

		public AppointmentInfo(EventComponent component, Cell cell) {
			this.component = component;
			if (cell != null) {
				row = cell.getRow();
				column = cell.getColumn();
			}
		}

		@Override
		public int compareTo(AppointmentInfo o) {
			// equals is not overridden, so only the same instance compares as 0 here.
			if (equals(o))
				return 0;
			int diff = component.compareTo(o.component);
			if (diff == 0)
				return o.component.getEvent().lengthInDays() - component.getEvent().lengthInDays();
			return diff;
		}
	}
}
