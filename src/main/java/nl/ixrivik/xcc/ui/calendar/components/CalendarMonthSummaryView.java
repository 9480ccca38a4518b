/*
 * Month grid that draws each appointment as a chain of event components, one per day cell it
 * covers, clipped to the visible cells. Each piece records its day offset, and
 * cellFromAppointmentComponent turns that offset back into a grid cell. The raster also gets two
 * light lines per row at the 9 and 17 hour fractions of the cell height before the base raster is
 * drawn.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Graphics2D;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class CalendarMonthSummaryView extends AbstractMonthView {
	private MonthSummaryViewLayout viewLayout = new MonthSummaryViewLayout(this);

	public CalendarMonthSummaryView(CalendarModel model, CalendarValueModel month) {
		super(model, month);

		setLayout(viewLayout);
	}

	@Override
	protected void addAppointment(CalendarEvent appointment) {
		// Appointments wholly outside the first-to-last cell range add nothing.
		if (!CalendarUtil.isInPeriod(appointment, dateFirstCell, dateLastCell)) {
			return;
		}

		Cell startCell = cellFromDate(appointment.getStartDate());
		Cell endCell = cellFromDate(appointment.getEndDate());

		int dayIndex = 0;

		// When the start lies before the first cell, the offset starts at minus dayDiff. That way
		// dayDiff plus startDayIndex in cellFromAppointmentComponent gives 0, the first cell.
		if (startCell == null) {
			dayIndex = -CalendarUtil.dayDiff(dateFirstCell, appointment);
		}

		Cell cell = startCell;
		EventComponent cmp;
		EventComponent prev = null;

		if (cell == null) {
			cell = new Cell(0, 0, getColumnCount());
		}

		// An end past the grid is clamped to the last row, column 6.
		if (endCell == null) {
			endCell = new Cell(rowCount - 1, 6, getColumnCount());
		}

		// Adds one component per cell from start to end inclusive, with offsets increasing by one.
		while (cell.compareTo(endCell) <= 0) {
			cmp = new DayViewEventComponent(appointment);

			cmp.setStartDayIndex(dayIndex);

			dayIndex++;

			// Every piece but the last gets an end index, marking that the event continues in the
			// next cell.
			if (cell.compareTo(endCell) < 0) {
				cmp.setEndDayIndex(dayIndex);
			}

			addAppointmentComponent(cmp);

			// Links each piece to the next, forming a chain in day order.
			if (prev != null) {
				prev.setNextEventComponent(cmp);
			}

			prev = cmp;
			cell = cell.next();
		}
	}

	@Override
	protected void paintRaster(Graphics2D g2) {
		int width = getWidth();
		// Offsets of 9:00 and 17:00 within a row; for example, a cellHeight of 96 gives 36 and 68.
		int y9hour = (int) (cellHeight * 9.0 / 24.0);
		int y17hour = (int) (cellHeight * 17.0 / 24.0);

		g2.setColor(ColorMapping.getColor("xcc.color.calendarLightRaster"));

		for (int i = 0; i < rowCount; i++) {
			int y = (int) (i * cellHeight) + titleHeight;

			g2.drawLine(0, y + y9hour, width, y + y9hour);
			g2.drawLine(0, y + y17hour, width, y + y17hour);
		}

		super.paintRaster(g2);
	}

	Cell cellFromAppointmentComponent(EventComponent appointmentComponent) {
		CalendarEvent app = appointmentComponent.getEvent();

		int days = CalendarUtil.dayDiff(dateFirstCell, app);

		days += appointmentComponent.getStartDayIndex();

		// Offsets before the first cell or past the last cell give null.
		if (days < 0) {
			return null;
		}

		if (days >= rowCount * getColumnCount()) {
			return null;
		}

		// For example, offset 10 with 7 columns gives row 1, column 3.
		int row = days / getColumnCount();
		int col = days % getColumnCount();

		return new Cell(row, col, getColumnCount());
	}

}
