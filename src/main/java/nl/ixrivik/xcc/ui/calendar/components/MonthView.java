/*
 * Month grid view that splits each appointment into one EventLabelComponent per week row it
 * covers. MonthViewLayout, inset by the title height, arranges these labels. A fixed 6 by 7 grid
 * of overflow components is added in the constructor before the layout is set. Clicking one opens
 * a preview for that cell's date.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class MonthView extends AbstractMonthView {

	private MonthViewLayout viewLayout;
	private CellOverflowComponent[][] overflowComponents;
	private MouseListener overflowComponentsMouseListener;

	public MonthView(CalendarModel model, CalendarValueModel month) {
		super(model, month);

		addOverflowComponents();

		viewLayout = new MonthViewLayout(this, new Insets(titleHeight, 0, 0, 0));
		setLayout(viewLayout);
	}

	private void addOverflowComponents() {
		overflowComponentsMouseListener = new OverflowComponentMouseListener();
		overflowComponents = new CellOverflowComponent[6][7];
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				CellOverflowComponent c = new CellOverflowComponent(row, col);
				c.addMouseListener(overflowComponentsMouseListener);
				// Index 0 puts each overflow component first in the child list, which Swing paints
				// last, above the event labels; all 42 share one listener.
				add(c, 0);
				overflowComponents[row][col] = c;
			}
		}
	}

	@Override
	protected void addAppointment(CalendarEvent appointment) {

		// Appointments outside the first-to-last cell period get no components.
		if (!CalendarUtil.isInPeriod(appointment, dateFirstCell, dateLastCell)) {
			return;
		}

		Cell startCell = cellFromDate(appointment.getStartDate());
		Cell endCell = cellFromDate(appointment.getEndDate());
		int startRow = startCell == null ? 0 : startCell.getRow();
		int startCol = startCell == null ? 0 : startCell.getColumn();
		// An appointment starting before the grid begins in row 0, column 0, and one ending after
		// it runs to the last row.
		int endRow = endCell == null ? rowCount - 1 : endCell.getRow();
		int dayIndex = 0;
		if (startCell == null) {
			// When the start is off the grid, the first label's start index is the negated day
			// difference instead of 0.
			dayIndex = -CalendarUtil.dayDiff(dateFirstCell, appointment);
		}

		EventComponent prev = null;
		for (int row = startRow; row <= endRow; row++) {
			EventComponent cmp = new EventLabelComponent(appointment);
			cmp.setStartDayIndex(dayIndex);
			// The end index grows by the days left in the row; a start in column 3 gives labels 0
			// to 4, then 4 to 11, then 11 to 18, each chained to the next.
			dayIndex += (7 - startCol);
			startCol = 0; // next rows start at 0
			cmp.setEndDayIndex(dayIndex);
			addAppointmentComponent(cmp);
			if (prev != null) {
				prev.setNextEventComponent(cmp);
			}
			prev = cmp;
		}
		if (endCell != null) {
			// The appointment ends inside the grid, so the last label's end index is cleared and
			// it gets no end arrow.
			prev.setEndDayIndex(0);
		}
	}

	CellOverflowComponent[][] getCellOverflowComponents() {
		return overflowComponents;
	}

	static class CellOverflowComponent extends JComponent {
		private Cell cell;

		public CellOverflowComponent(Cell cell) {
			this.cell = cell;
		}

		public CellOverflowComponent(int row, int col) {
			this.cell = new Cell(row, col);
		}

		@Override
		protected void paintComponent(Graphics g) {

			int w = getWidth();
			int h = getHeight();
			if (w == 0 || h == 0) {
				return;
			}
			Graphics2D g2 = (Graphics2D) g;
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));
			g2.setColor(Color.yellow);
			g2.fillRoundRect(0, 0, w, h, 2, 2);
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));

			Font font = g.getFont();
			g2.setColor(Color.blue);

			FontMetrics fm = g.getFontMetrics(font);
			ComponentUtil.setDesktopRenderingHints(g2);
			String s = XccLocale.getString("moreDotDot");
			int string_w = fm.stringWidth(s);
			// Ascent minus descent is the visible text height, so the baseline goes half of it
			// below the middle.
			int string_h = fm.getAscent() - fm.getDescent();

			int x = (getWidth() - string_w) / 2;
			int y = (getHeight() + string_h) / 2;
			g2.drawString(s, x, y);

		}

		public Cell getCell() {
			return cell;
		}

		@Override
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		@Override
		public Dimension getPreferredSize() {
			Font font = getFont();
			if (font == null) {
				// No font yet means zero size, which paintComponent skips.
				return new Dimension(0, 0);
			}
			FontMetrics fm = getFontMetrics(font);
			int height = (int) (fm.getHeight() * 1.1);
			int width = (int) (fm.stringWidth("more..") * 1.3);
			return new Dimension(width, height);
		}

	}

	private class OverflowComponentMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			CellOverflowComponent cmp = (CellOverflowComponent) e.getSource();
			Calendar c = calendarFromCell(cmp.cell.getRow(), cmp.cell.getColumn());
			Rectangle r = cmp.getBounds();
			// Bounds moved to the origin so the rectangle is in the clicked component's own
			// coordinates.
			r.x = 0;
			r.y = 0;
			showPreview(cmp, c, e.getPoint(), r);
		}

	}

}
