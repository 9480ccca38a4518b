package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.calendar.CalendarDateFormat;
import nl.ixrivik.xcc.ui.calendar.CalendarEventComponentMouseListener;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueEvent;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueListener;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Abstract month view.
 *
 */
public abstract class AbstractMonthView extends JComponent implements
		ActivatableComponent {
	/**
	 * Minimum cell size used by getMinimumSize; with 7 columns and 6 rows this gives 210 x 300
	 * pixels.
	 */
	protected static final int MIN_CELL_WIDTH = 30;
	protected static final int MIN_CELL_HEIGHT = 50;

	/** The number of rows. */
	protected int rowCount;
	/** The index of the first cell of the month (0 means first). */
	protected int firstCellOfMonth;
	/** The month. */
	protected Calendar date;
	/** The date of the first cell. */
	protected Calendar dateFirstCell;
	/** The date of the last cell. */
	protected Calendar dateLastCell;
	/** The first day of the week. */
	protected int firstDayOfWeek;
	/** The height of the month title. */
	protected int titleHeight;
	/** The height of the cell title. */
	protected int cellTitleHeight;

	/** The width of one cell. */
	protected double cellWidth;
	/** The height of one cell. */
	protected double cellHeight;

	/** The days of the week. */
	protected String[] header = new String[7];

	/** The calendar model. */
	protected CalendarModel model;

	/** The mouse handler added to each {@link EventComponent}. */
	protected MouseAdapter appointmentMouseHandler;

	/** The month we are showing. */
	protected CalendarValueModel valueModel;
	/** true if this component is active. */
	protected boolean active;
	/** true if this component is valid. */
	protected boolean valid;

	/** Draw the selected date? */
	private boolean paintSelectedDate;

	public AbstractMonthView(CalendarModel model, CalendarValueModel month) {
		// We align day of month.
		date = month.copyCalendar();
		// Row and first-cell calculations count from the first of the month, so the day is reset
		// before calculateMonthParameters runs.
		date.set(Calendar.DAY_OF_MONTH, 1);

		this.model = model;

		valueModel = month;
		valueModel.addValueListener(new CalendarValueModelListener());

		// Needs date to be set first; fills rowCount, dateFirstCell, dateLastCell and the weekday
		// header.
		calculateMonthParameters();

		titleHeight = 20;
		cellTitleHeight = 20;

		paintSelectedDate = false;

		appointmentMouseHandler = new MonthViewEventMouseListener();

		model.addCalendarModelListener(new ModelHandler());
		// The handler registers itself on this component in its constructor, so no reference to it
		// is kept.
		new MouseHandler(this);
	}

	/** {@inheritDoc} */
	public JComponent getComponent() {
		return this;
	}

	/**
	 * Set the new date to display.
	 * 
	 * @param date The new date.
	 */
	public void setDate(Calendar date) {
		this.date = date;
		// A rowCount of 0 marks the grid as stale; getMinimumSize and paintComponent recompute it
		// on next use.
		rowCount = 0;
	}

	/** {@inheritDoc} */
	public boolean isActive() {
		return active;
	}

	/** {@inheritDoc} */
	public void setActive(boolean active) {
		this.active = active;
		// valid starts false, so the first call loads the appointments. After that, a reload
		// happens only when a change arrived while inactive.
		if (!valid) {
			valid = true;
			reload();
		}
	}

	/** {@inheritDoc} */
	public JComponent getMenuComponent() {
		return null;
	}

	/**
	 * Reload everything.
	 */
	protected void reload() {
		// Order matters: the month parameters must be recalculated before loadAppointments, which
		// queries the range from dateFirstCell to dateLastCell.
		removeAllAppointmentComponents();
		calculateMonthParameters();
		loadAppointments();

		invalidate();
		repaint();
	}

	/** New appointment start point. */
	private Point newAppointmentStartPoint;
	/** New appointment end point. */
	private Point newAppointmentDragPoint;

	/**
	 * Create a new appointment at the given points. The points will be changed in
	 * date/times and rounded to the nearest quarter.
	 * 
	 * @param startPoint The start point of the appointment.
	 * @param endPoint The drag point of the appointment.
	 */
	protected void createNewEvent(Point startPoint, Point endPoint) {
		Calendar start = calendarAtPoint(startPoint);
		Calendar end = calendarAtPoint(endPoint);
		if (start != null && end != null) {
			// Dragging up or back produces an end before the start; swap them so the dialog always
			// gets start <= end.
			if (start.compareTo(end) > 0) {
				Calendar t = start;
				start = end;
				end = t;
			}

			// Both ends are rounded to quarter hours.
			CalendarUtil.roundTime(start, 15);
			CalendarUtil.roundTime(end, 15);

			// Clear the drag state and repaint before opening the dialog, so the translucent
			// selection no longer shows.
			newAppointmentStartPoint = null;
			newAppointmentDragPoint = null;
			repaint();

			new NewAppointmentDialog(this, start.getTime(), end.getTime(), model,
					endPoint);
		}
	}

	/** {@inheritDoc} */
	public Dimension getMinimumSize() {
		// The grid is recomputed lazily after setDate cleared rowCount.
		if (rowCount == 0)
			calculateMonthParameters();

		return new Dimension(getColumnCount() * MIN_CELL_WIDTH, rowCount
				* MIN_CELL_HEIGHT);
	}

	/** {@inheritDoc} */
	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	/** {@inheritDoc} */
	public Dimension getMaximumSize() {
		return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
	}

	/** {@inheritDoc} */
	public void paintComponent(Graphics g) {
		if (rowCount == 0)
			calculateMonthParameters();

		Graphics2D g2 = (Graphics2D) g;
		FontMetrics fm = g2.getFontMetrics();

		// Title heights follow the current font. The cell size is derived from the component size
		// on every paint, so the hit-testing helpers use the geometry of the last paint. For
		// example, 700 x 620 with a 20 pixel title and 6 rows gives 100 x 100 cells.
		cellTitleHeight = fm.getHeight() + 2;
		titleHeight = cellTitleHeight;

		double width = getWidth();
		double height = getHeight();
		cellWidth = width / getColumnCount();
		cellHeight = (height - titleHeight) / getRowCount();

		// Painting order is significant: the raster and frames are drawn over the cell titles, and
		// the new-appointment overlay is drawn last.
		paintBackground(g2);
		paintTitle(g2);
		paintCellBackground(g2);
		paintCellTitles(g2);
		paintRaster(g2);
		paintNewAppointment(g2);
	}

	/**
	 * Paint the background of this component.
	 * 
	 * @param g2 The graphics object.
	 */
	protected void paintBackground(Graphics2D g2) {
		g2.setColor(ColorMapping.getColor("xcc.color.calendarRasterBackground"));
		g2.fillRect(0, 0, getWidth(), getHeight());
	}

	/**
	 * Paint the title of this component.
	 * 
	 * @param g2 The graphics object.
	 */
	protected void paintTitle(Graphics2D g2) {
		int width = getWidth();

		g2.setColor(ColorMapping.getColor("xcc.color.calendarHeaderBackground"));
		g2.fillRect(0, 0, width, titleHeight);

		FontMetrics fm = g2.getFontMetrics();

		g2.setColor(ColorMapping
				.getColor("xcc.color.calendarCellTitleForeground"));
		ComponentUtil.setDesktopRenderingHints(g2);

		for (int i = 0; i < header.length; i++) {
			String s = header[i];
			int swidth = fm.stringWidth(s);
			// Centers each weekday name in its column. For example, with cellWidth 100 and a text
			// width of 40, column 2 starts at x = 230.
			g2.drawString(s, (int) ((cellWidth * i) + ((cellWidth - swidth) / 2.0)),
					fm.getAscent() + 2);
		}
	}

	/**
	 * Paint the background of the cells.
	 * 
	 * @param g2 The graphics object.
	 */
	protected void paintCellBackground(Graphics2D g2) {
		int height = getHeight();

		for (int col = 0; col < getColumnCount(); col++) {
			if (isWeekend(col)) {
				int x = (int) (cellWidth * col);
				g2
						.setColor(ColorMapping
								.getColor("xcc.color.calendarRasterAlternativeBackground"));
				g2.fillRect(x, titleHeight, (int) cellWidth, height - titleHeight);
			}
		}
	}

	/**
	 * Paint the raster.
	 * 
	 * @param g2 The graphics object.
	 */
	protected void paintRaster(Graphics2D g2) {
		int width = getWidth();
		int height = getHeight();

		// Draw colmnn lines
		g2.setColor(ColorMapping.getColor("xcc.color.calendarRaster"));

		for (int i = 1; i < getColumnCount(); i++) {
			int x = (int) (i * cellWidth);
			g2.drawLine(x, -titleHeight, x, height);
		}

		// Draw row lines
		for (int i = 0; i < rowCount; i++) {
			// Row 0 also gets a line, directly under the title band.
			int y = (int) (i * cellHeight) + titleHeight;
			g2.drawLine(0, y, width, y);
		}

		// Draw selection frame.
		Cell selectedCell = null;
		if (paintSelectedDate) {
			selectedCell = cellFromDate(valueModel.getValue());
			if (selectedCell != null) {
				g2.setColor(ColorMapping.getColor("xcc.color.calendarRaster").darker());
				Rectangle r = cellBounds(selectedCell);
				for (int i = 0; i < 3; i++)
					g2.draw3DRect(r.x + i, r.y + i, r.width - 2 * i, r.height - 2
							* i, false);
			}
		}

		// Draw today box.
		Cell todayCell = cellFromDate(Calendar.getInstance());
		if (todayCell != null) {
			g2.setColor(ColorMapping
					.getColor("xcc.color.calendarCurrentTimeBorder"));
			Rectangle r = cellBounds(todayCell);
			// When today is also the selected cell, its box is inset by 3 pixels so it lies inside
			// the 3-pixel selection frame.
			int j = todayCell.equals(selectedCell) ? 3 : 0;
			for (int i = j; i < j + 2; i++)
				g2.drawRect(r.x + i, r.y + i, r.width - 2 * i, r.height - 2 * i);
		}
	}

	/**
	 * Paint the cell day titles.
	 * 
	 * @param g2 The graphics object.
	 */
	protected void paintCellTitles(Graphics2D g2) {
		// Draw cell title background.
		g2.setColor(ColorMapping.getColor("xcc.color.calendarCellTitleBackground"));

		FontMetrics fm = g2.getFontMetrics();
		// The title tab is at least a third of the cell wide, and never narrower than two digits.
		// Its top edge is cellTitleHeight longer than its bottom edge, which gives it a slanted
		// right side.
		int t_length = Math.max((int) (cellWidth / 3), fm.stringWidth("00"));

		for (int row = 0; row < rowCount; row++) {
			int y = (int) (row * cellHeight) + titleHeight;
			for (int col = 0; col < getColumnCount(); col++) {
				int x = (int) (col * cellWidth);

				int[] xPoints = { x, x + t_length + cellTitleHeight, x + t_length, x };
				int[] yPoints = { y, y, y + cellTitleHeight, y + cellTitleHeight };
				g2.fillPolygon(xPoints, yPoints, 4);
			}
		}

		// Draw the day title.
		g2.setColor(ColorMapping.getColor("xcc.color.calendarRaster"));

		Font font = g2.getFont().deriveFont(Font.BOLD);
		g2.setFont(font);
		g2
				.setColor(ColorMapping
						.getColor("xcc.color.calendarCellTitleForeground"));
		ComponentUtil.setDesktopRenderingHints(g2);

		// c walks the cells row by row, one day per cell. It must be advanced exactly once per
		// cell to stay aligned with calendarFromCell.
		Calendar c = calendarFromCell(0, 0);
		for (int row = 0; row < rowCount; row++) {
			String s;
			Point p;
			int x;
			int y;
			for (int col = 0; col < getColumnCount(); col++) {
				s = dateTitle(c);
				p = cellPosition(row, col);
				x = p.x + 2;
				y = p.y + fm.getAscent();

				g2.drawString(s, x, y);

				// Draw date subtitle.
				s = dateSubtitle(c);
				if (s != null) {
					// The subtitle is drawn in italic; the bold title font is restored afterwards
					// for the next cell.
					g2.setFont(font.deriveFont(Font.ITALIC));

					int titleWidth = fm.stringWidth(s);
					// The subtitle is right-aligned with a 10 pixel margin.
					x = (p.x + (int) cellWidth) - titleWidth - 10;
					g2.drawString(capitalizeFirstChar(s), x, y);

					g2.setFont(font);
				}
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	/**
	 * Paint the new appointment.
	 * 
	 * @param g2 The graphics object.
	 */
	protected void paintNewAppointment(Graphics2D g2) {
		if ((newAppointmentStartPoint == null) || (newAppointmentDragPoint == null))
			return;

		Point startPoint = newAppointmentStartPoint;
		Point endPoint = newAppointmentDragPoint;

		Cell startCell = cellAtPoint(startPoint);
		Cell endCell = cellAtPoint(endPoint);
		if ((startCell == null) || (endCell == null))
			return;

		// Swap the points together with the cells, so the band runs from the earlier cell to the
		// later one.
		if (startCell.compareTo(endCell) > 0) {
			Cell t = startCell;
			startCell = endCell;
			endCell = t;

			Point p = startPoint;
			startPoint = endPoint;
			endPoint = p;
		}

		g2.setColor(Color.lightGray);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));

		// Inside a single cell, only the vertical band between the two points is filled.
		if (startCell.compareTo(endCell) == 0) {
			int y = Math.min(startPoint.y, endPoint.y);
			int h = Math.abs(startPoint.y - endPoint.y);

			Rectangle r = cellBounds(startCell);
			g2.fillRect(r.x, y, r.width, h);
		}
		else {
			// First cell
			Rectangle r = cellBounds(startCell);
			// The first cell is filled from the start point down to its bottom edge.
			g2.fillRect(r.x, startPoint.y, r.width, (r.height - startPoint.y) + r.y);

			// Next cells
			Cell cell = startCell.next();
			// Cells strictly between start and end are filled completely, in row-major order
			// through next().
			while (cell.compareTo(endCell) < 0) {
				r = cellBounds(cell);
				g2.fillRect(r.x, r.y, r.width, r.height);
				cell = cell.next();
			}

			// Last cell
			r = cellBounds(endCell);
			// The last cell is filled from its top edge down to the end point.
			g2.fillRect(r.x, r.y, r.width, endPoint.y - r.y);
		}

		// Restore full opacity so later painting with this Graphics is not translucent.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));
	}

	/**
	 * Get the used date title to draw for the given date.
	 * 
	 * @param c Get the date title for this date.
	 * @return The date title.
	 */
	protected String dateTitle(Calendar c) {
		int d = c.get(Calendar.DAY_OF_MONTH);

		return Integer.toString(d);
	}

	/**
	 * Get the used date subtitle (if applicable) for the given date.
	 * 
	 * @param c Get the date subtitle for this date.
	 * @return The date subtitle or <code>null</code> when not applicable.
	 */
	protected String dateSubtitle(Calendar c) {
		int d = c.get(Calendar.DAY_OF_MONTH);

		// A subtitle appears only on the 1st of a month, so both the shown month and a following
		// month can get one.
		if (d == 1) {
			return CalendarDateFormat.monthString(c.getTime());
		}
		return null;
	}

	/**
	 * Load the appointments for the period.
	 */
	protected void loadAppointments() {
		// The end of the query is one day past the last cell, so events on the last shown day are
		// included.
		Calendar endDate = (Calendar) dateLastCell.clone();
		endDate.add(Calendar.DAY_OF_MONTH, 1);

		for (CalendarEvent app : model.getEvents(dateFirstCell.getTime(), endDate
				.getTime())) {
			addAppointment(app);
		}
	}

	/**
	 * Add an appointment to the right place.
	 * 
	 * @param appointment The appointment.
	 */
	protected abstract void addAppointment(CalendarEvent appointment);

	/**
	 * Get an appointment component for the given appointment, or
	 * <code>null</code> when not found.
	 * 
	 * @param appointment The appointment.
	 * @return The appointment component or <code>null</code> when not found.
	 */
	protected EventComponent getAppointmentComponent(CalendarEvent appointment) {
		// Check if we actually have the component

		Calendar endDate = (Calendar) dateLastCell.clone();
		endDate.add(Calendar.DAY_OF_MONTH, 1);
		if (appointment.getStartDate().compareTo(endDate) >= 0)
			return null;
		// Together with the start check, this returns null for appointments outside the shown
		// range without scanning the children.
		if (appointment.getEndDate().compareTo(dateFirstCell) <= 0)
			return null;

		// Find the appointment component.

		for (java.awt.Component c : getComponents()) {
			if (c instanceof EventComponent) {
				EventComponent appCmp = (EventComponent) c;
				// Only the first matching component is returned; the other parts of a split
				// appointment are reached through its previous/next links.
				if (appCmp.getEvent().equals(appointment))
					return appCmp;
			}
		}
		return null;
	}

	/**
	 * Add the appointment component to the panel.
	 * 
	 * @param cmp The appointment component.
	 */
	protected void addAppointmentComponent(EventComponent cmp) {
		add(cmp);
		cmp.addMouseMotionListener(appointmentMouseHandler);
		cmp.addMouseListener(appointmentMouseHandler);
	}

	/**
	 * Remove an appointment from view.
	 * 
	 * @param appointment The appointment to remove.
	 * @return The appointment component that was added to the view
	 *         (<code>null</code> when not found).
	 */
	protected EventComponent removeAppointment(CalendarEvent appointment) {
		EventComponent cmp = getAppointmentComponent(appointment);

		if (cmp != null) {
			removeAppointmentComponent(cmp);

			// An appointment can be shown as a chain of linked components. Both directions are
			// walked, and each neighbor is read before its predecessor is closed and removed.
			EventComponent prev = cmp.getPreviousEventComponent();
			while (prev != null) {
				EventComponent previousOfPrev = prev.getPreviousEventComponent();
				removeAppointmentComponent(prev);
				prev = previousOfPrev;
			}

			EventComponent next = cmp.getNextEventComponent();
			while (next != null) {
				EventComponent nextOfNext = next.getNextEventComponent();
				removeAppointmentComponent(next);
				next = nextOfNext;
			}
		}

		return cmp;
	}

	/**
	 * Remove the given appointment component from the panel.
	 * 
	 * @param cmp The appointment component to remove.
	 */
	protected void removeAppointmentComponent(EventComponent cmp) {
		// Detaches the handlers that addAppointmentComponent attached, then closes and removes the
		// component.
		cmp.removeMouseMotionListener(appointmentMouseHandler);
		cmp.removeMouseListener(appointmentMouseHandler);
		cmp.close();

		remove(cmp);
	}

	/**
	 * Remove all appointment components.
	 */
	protected void removeAllAppointmentComponents() {
		// getComponents returns an array, so removing children during this loop does not disturb
		// the iteration.
		for (java.awt.Component c : getComponents()) {
			if (c instanceof EventComponent)
				removeAppointmentComponent((EventComponent) c);
		}
	}

	// ===============================================================================
	// Size and specification
	// ===============================================================================

	int getColumnCount() {
		return 7;
	}

	int getRowCount() {
		return rowCount;
	}

	Calendar getDateFirstCell() {
		return dateFirstCell;
	}

	Calendar getDateLastCell() {
		return dateLastCell;
	}

	int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	boolean isWeekend(int columnIndex) {
		int day = weekdayFromColumn(columnIndex);
		return (day == Calendar.SATURDAY) || (day == Calendar.SUNDAY);
	}

	private int weekdayFromColumn(int columnIndex) {
		// Maps a column to a Calendar weekday constant (SUNDAY = 1 .. SATURDAY = 7). With a Monday
		// start (2), column 0 gives 2, column 5 gives 7 (Saturday) and column 6 gives 1 (Sunday).
		return ((columnIndex + firstDayOfWeek - 1) % 7) + 1;
	}

	double getCellWidth() {
		return cellWidth;
	}

	double getCellHeight() {
		return cellHeight;
	}

	int getTitleHeight() {
		return titleHeight;
	}

	// ===============================================================================
	// Cell methods.
	// ===============================================================================

	int getCellTitleHeight() {
		return cellTitleHeight;
	}

	int getFirstCellOfMonth() {
		return firstCellOfMonth;
	}

	/**
	 * Get the position of a cell at the given row and column.
	 * 
	 * @param row The row.
	 * @param col The column.
	 * @return The point.
	 */
	protected Point cellPosition(int row, int col) {
		int x = (int) (col * cellWidth);
		int y = (int) (row * cellHeight) + titleHeight;
		return new Point(x, y);
	}

	/**
	 * Get the represented calendar for the given row and cell.
	 * 
	 * @param cell The cell.
	 * @return The date at the cell.
	 */
	protected Calendar calendarFromCell(Cell cell) {
		return calendarFromCell(cell.getRow(), cell.getColumn());
	}

	/**
	 * Get the represented calendar for the given row and column.
	 * 
	 * @param row The row.
	 * @param column The column.
	 * @return The date at the row and column.
	 */
	protected Calendar calendarFromCell(int row, int column) {
		Calendar c = (Calendar) dateFirstCell.clone();
		// The day offset is column + row * 7; for example, row 2, column 3 is 17 days after the
		// first cell.
		c.add(Calendar.DAY_OF_MONTH, (column + (row * getColumnCount())));
		return c;
	}

	/**
	 * Get the cell for the given calendar.
	 * 
	 * @param c The calendar.
	 * @return The cell, or <code>null</code> when the date is not shown.
	 */
	protected Cell cellFromDate(Calendar c) {
		if (CalendarUtil.compareDates(dateFirstCell, c) > 0)
			return null;
		if (CalendarUtil.compareDates(dateLastCell, c) < 0)
			return null;

		// The inverse of calendarFromCell: 17 days gives row 2, column 3.
		int days = CalendarUtil.dayDiff(dateFirstCell, c);
		int row = days / 7;
		int col = days % 7;

		return new Cell(row, col, getColumnCount());
	}

	/**
	 * Get the bounds for the given cell.
	 * 
	 * @param cell The cell.
	 * @return The rectangle.
	 */
	protected Rectangle cellBounds(Cell cell) {
		return cellBounds(cell.getRow(), cell.getColumn());
	}

	/**
	 * Get the bounds of the cell at the given row and column.
	 * 
	 * @param row The row.
	 * @param col The column.
	 * @return The rectangle.
	 */
	protected Rectangle cellBounds(int row, int col) {
		Point p = cellPosition(row, col);
		return new Rectangle(p.x, p.y, (int) cellWidth, (int) cellHeight);
	}

	/**
	 * Get the cell at the given point in the panel or <code>null</code> when
	 * the point is outside this component.
	 * 
	 * @param point The point.
	 * @return The cell at the point.
	 */
	protected Cell cellAtPoint(Point point) {
		// Calculate column and row.
		int col = (int) (point.x / cellWidth);
		int row = (int) ((point.y - titleHeight) / cellHeight);

		// Points outside the 7 columns or the current rows give null.
		if (!(col < 0 || col > 6)) {
			if (!(row < 0 || row >= rowCount)) {

				return new Cell(row, col, 7);
			}
		}
		return null;
	}

	/**
	 * Get the calendar at the given point in the panel or <code>null</code>
	 * when the point is outside this component.
	 * 
	 * @param point The point.
	 * @return The calendar at the point.
	 */
	protected Calendar calendarAtPoint(Point point) {
		Cell cell = cellAtPoint(point);
		if (cell == null)
			return null;

		Calendar c = calendarFromCell(cell);

		// Calculate time.
		Point cellPos = cellPosition(cell.getRow(), cell.getColumn());
		int h = (point.y - cellPos.y);
		// The cell height stands for a full 24 hours. For example, a cellHeight of 96 and an
		// offset of 48 give 48 * 1440 / 96 = 720 minutes, which is 12:00.
		int min = (int) (h * 24 * 60 / cellHeight);
		c.set(Calendar.HOUR_OF_DAY, min / 60);
		c.set(Calendar.MINUTE, min % 60);
		return c;
	}

	// ===============================================================================
	// Auxilary methods.
	// ===============================================================================

	protected void calculateMonthParameters() {
		firstDayOfWeek = date.getFirstDayOfWeek();

		// Calculate first cell
		Calendar c = (Calendar) date.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);

		// We start counting at the first day of the week.
		firstCellOfMonth = c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
		if (firstCellOfMonth < 0)
			firstCellOfMonth += getColumnCount();

		// Calculate row count
		int ncells = firstCellOfMonth + date.getActualMaximum(Calendar.DAY_OF_MONTH);
		this.rowCount = ncells / getColumnCount();
		if (ncells % getColumnCount() != 0)
			this.rowCount++;

		// Add the offset to the first cell.
		dateFirstCell = (Calendar) date.clone();
		dateFirstCell.set(Calendar.DAY_OF_MONTH, 1);
		dateFirstCell.add(Calendar.DAY_OF_MONTH, -firstCellOfMonth);

		// Must follow the rowCount and dateFirstCell assignments, because calendarFromCell reads
		// dateFirstCell.
		dateLastCell = calendarFromCell(rowCount - 1, 6);

		// Fill the header based on the first day of the week.
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] s = symbols.getWeekdays();
		for (int i = 1; i <= 7; i++) {
			// getWeekdays is indexed by the Calendar constants 1..7. With a Monday start, Monday
			// (2) goes to column 0 and Sunday (1) to column (1 - 2 + 7) % 7 = 6.
			int col = (i - firstDayOfWeek + getColumnCount()) % getColumnCount();
			header[col] = capitalizeFirstChar(s[i]);
		}
	}

	/**
	 * Capitalize the first character of the string.
	 * 
	 * @param string The string to capitalize.
	 * @return The capitalized string.
	 */
	public static String capitalizeFirstChar(String string) {
		// A null or empty string is returned unchanged.
		if (string == null || string.length() == 0)
			return string;
		if (Character.isUpperCase(string.charAt(0)))
			return string;
		return Character.toUpperCase(string.charAt(0)) + string.substring(1);
	}

	/**
	 * Show a preview of the given day.
	 * 
	 * @param cmp The component the preview belongs to.
	 * @param c The day to preview.
	 * @param point The point where the preview was requested.
	 * @param bounds The bounds of the day cell.
	 */
	protected void showPreview(Component cmp, Calendar c, Point point,
			Rectangle bounds) {
		CalendarDayPreview preview = new CalendarDayPreview(model, c.getTime());
		PreviewManager.get().showPreview(null, cmp, preview, point, bounds, true);
	}

	/**
	 * A mouse listener that creates a new appointment by dragging, or shows a
	 * preview of the clicked day.
	 * 
	 */
	private class MouseHandler extends MouseAdapter {
		public MouseHandler(JComponent cmp) {
			cmp.addMouseListener(this);
			cmp.addMouseMotionListener(this);
		}

		/** {@inheritDoc} */
		public void mousePressed(MouseEvent e) {
			// Only the left button starts a new appointment selection.
			if (SwingUtilities.isLeftMouseButton(e))
				newAppointmentStartPoint = e.getPoint();
		}

		/** {@inheritDoc} */
		public void mouseDragged(MouseEvent e) {
			if (newAppointmentStartPoint != null) {
				if ((newAppointmentDragPoint == null)
						&& (newAppointmentStartPoint.distance(e.getPoint()) <= 10))
					return;

				newAppointmentDragPoint = e.getPoint();
				repaint();
			}
		}

		/** {@inheritDoc} */
		public void mouseReleased(MouseEvent e) {
			// A drag creates an event ending at the release point; otherwise the release counts as
			// a click and opens the day preview. The start point stays set until the next press or
			// createNewEvent.
			if ((newAppointmentStartPoint != null)
					&& (newAppointmentDragPoint != null))
				createNewEvent(newAppointmentStartPoint, e.getPoint());
			else
				showPreview(e);

			newAppointmentDragPoint = null;
		}

		private void showPreview(MouseEvent e) {
			Point point = e.getPoint();

			Cell cell = cellAtPoint(point);
			if (cell == null)
				return;

			int row = cell.getRow();
			int col = cell.getColumn();

			Calendar c = calendarFromCell(row, col);
			AbstractMonthView.this.showPreview(AbstractMonthView.this, c, point,
					cellBounds(row, col));
		}
	}

	public class MonthViewEventMouseListener extends
			CalendarEventComponentMouseListener {
		/**
		 * Is the mouse over a hyperlink.
		 * 
		 * @param e The mouse event.
		 * @return true when over a hyperlink.
		 */
		protected boolean isMouseOverHyperlink(MouseEvent e) {
			// No hyperlink behavior while a new appointment is being dragged.
			return newAppointmentDragPoint == null;
		}
	}

	private class CalendarValueModelListener implements ValueListener {
		/** {@inheritDoc} */
		public void valueChanged(ValueEvent e) {
			Calendar newDate = e.getNewValue();
			// Within the same month only the selection changes, so a repaint covers it; the date
			// and reload handling below still runs.
			if ((newDate.get(Calendar.YEAR) == date.get(Calendar.YEAR))
					&& (newDate.get(Calendar.MONTH) == date.get(Calendar.MONTH)))
				repaint();

			date = (Calendar) newDate.clone();
			date.set(Calendar.DAY_OF_MONTH, 1);

			// An inactive view only marks itself invalid; setActive reloads it later.
			if (active)
				reload();
			else
				valid = false;
		}
	}

	private class ModelHandler implements CalendarModelListener {
		/** {@inheritDoc} */
		public void appointmentChanged(CalendarModelEvent e) {
			if (active) {
				CalendarEventEvent.EventType type = e.getEventType();
				// These event types can move an appointment to other cells, so its components are
				// rebuilt. Any other change only repaints the existing component.
				if ((type == CalendarEventEvent.EventType.EVENT_MOVED)
						|| (type == CalendarEventEvent.EventType.START_DATE_CHANGED)
						|| (type == CalendarEventEvent.EventType.END_DATE_CHANGED)) {
					CalendarEvent app = e.getAppointment();
					removeAppointment(app);
					addAppointment(app);
					invalidate();
					repaint();
				}
				else {
					EventComponent c = getAppointmentComponent(e.getAppointment());
					if (c != null)
						c.repaint();
				}
			}
			else
				valid = false;
		}

		/** {@inheritDoc} */
		public void appointmentRemoved(CalendarModelEvent e) {
			if (active) {
				// Layout and repaint are needed only when a component was actually removed.
				if (removeAppointment(e.getAppointment()) != null) {
					invalidate();
					repaint();
				}
			}
			else
				valid = false;
		}

		/** {@inheritDoc} */
		public void appointmentsAdded(CalendarModelEvent e) {
			if (active) {
				for (CalendarEvent a : e.getEvents())
					addAppointment(a);
			}
			else
				valid = false;
		}

		/** {@inheritDoc} */
		public void modelChanged(CalendarModelEvent e) {
			if (active) {
				removeAllAppointmentComponents();
				loadAppointments();

				revalidate();
				repaint();
			}
			else
				valid = false;
		}

		/** {@inheritDoc} */
		public void periodChanged(CalendarModelEvent e) {
			// Ignore
		}
	}
}
