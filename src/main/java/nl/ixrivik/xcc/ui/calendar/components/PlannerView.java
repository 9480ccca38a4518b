package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Planner view showing a row per selected calendar next to the events of
 * those calendars.
 * 
 */
public class PlannerView extends JPanel implements ActivatableComponent {

	private CalendarModel model;

	/** True if this component is the active component. */
	private boolean active;

	private PlannerMetrics metrics;

	private PlannerViewEventsPanel eventsPanel;

	private JScrollPane scrollPane;

	private JComponent rowTitleComponent;

	/**
	 * Creates a new planner view showing the given number of days.
	 * 
	 * @param model
	 *            calendar model to use
	 * @param valueModel
	 *            model for this view
	 * @param dayCount
	 *            number of days to show
	 */
	public PlannerView(CalendarModel model, CalendarValueModel valueModel,
			int dayCount) throws CsiException {
		if (model == null) {
			throw new NullPointerException("model");
		}
		if (valueModel == null) {
			throw new NullPointerException("valueModel");
		}

		this.model = model;
		// Row titles depend on the selected calendars, so a model change must invalidate them to
		// refresh the preferred height.
		this.model.addCalendarModelListener(new CalendarHandler());

		// This metrics object is built from this panel's font and handed to the events panel. The
		// font listener below updates it in place, so every holder sees the new values.
		this.metrics = new PlannerMetrics(this, getFont());

		eventsPanel = new PlannerViewEventsPanel(metrics, model, valueModel,
				dayCount);

		rowTitleComponent = new RowTitleComponent();

		// PlannerLayout ignores constraints and places both children through the fields, so the
		// WEST constraint has no effect on placement.
		JPanel p = new JPanel(new PlannerLayout());
		p.setOpaque(false);
		p.add(rowTitleComponent, BorderLayout.WEST);
		p.add(eventsPanel);

		scrollPane = new JScrollPane(p);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBorder(null);
		scrollPane.setViewportBorder(null);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setOpaque(false);

		setOpaque(false);
		setLayout(new BorderLayout());
		add(scrollPane);

		// Recompute the metrics whenever the font changes.
		addPropertyChangeListener("font", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Updated in place rather than replaced, because the events panel keeps a
				// reference to the same instance.
				metrics.update(PlannerView.this, null, getFont());
			}
		});
	}

	public JComponent getComponent() {
		return this;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		eventsPanel.setActive(active);
	}

	public JComponent getMenuComponent() {
		return null;
	}

	private class CalendarHandler implements CalendarModelListener {

		public void appointmentChanged(CalendarModelEvent e) {
		}

		public void appointmentRemoved(CalendarModelEvent e) {
		}

		public void appointmentsAdded(CalendarModelEvent e) {
		}

		public void modelChanged(CalendarModelEvent e) {
			rowTitleComponent.invalidate();
		}

		public void periodChanged(CalendarModelEvent e) {
		}

	}

	public void setDayCount(int dayCount) {
		// Day count must be positive.
		if (dayCount <= 0) {
			throw new IllegalArgumentException("dayCount: " + dayCount);
		}
		eventsPanel.setDayCount(dayCount);
		// Revalidates the scroll pane so the viewport picks up the events panel's new preferred
		// width.
		scrollPane.revalidate();
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension prefSize = getPreferredSize();
		// Twice the row header width and twice the date header height, but never more than the
		// preferred size. For example, a header width of 160 and a header height of 22 give
		// 320x44.
		Dimension minSize = new Dimension(metrics.getRowHeaderWidth() * 2,
				metrics.getHeaderHeight() * 2);
		return new Dimension(Math.min(prefSize.width, minSize.width), Math.min(
				prefSize.height, minSize.height));
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d1 = rowTitleComponent.getPreferredSize();
		Dimension d2 = eventsPanel.getPreferredSize();

		JScrollBar bar = scrollPane.getHorizontalScrollBar();
		int scrollbarHeight = bar.getHeight();
		// The scroll bar reports height 0 before its first layout. The fallback of 20 still
		// reserves room for the horizontal bar.
		if (scrollbarHeight == 0) {
			scrollbarHeight = 20;
		}

		// Width is the title column plus the events panel. Height comes from the events panel
		// only.
		return new Dimension(d1.width + d2.width, d2.height + scrollbarHeight);
	}

	@Override
	public Dimension getMaximumSize() {
		Dimension d = getPreferredSize();
		// The view may stretch horizontally without limit but keeps its preferred height.
		d.width = Integer.MAX_VALUE;
		return d;
	}

	private class RowTitleComponent extends JComponent {

		public RowTitleComponent() {
			// Tooltip support.
			new TitleMouseHandler();
		}

		@Override
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		@Override
		public Dimension getPreferredSize() {
			// The extra pixel keeps the raster line under the last calendar row inside the
			// component.
			int y = metrics.getSummaryRowHeight() + 1;
			// If the calendars cannot be read, only the summary row height is reported.
			try {
				y += model.getSelectedCalendars().length * metrics.getRowHeight();
			} catch (Exception e) {
				// Ignored; only the summary row height is used then.
			}
			return new Dimension(metrics.getRowHeaderWidth(), y);
		}

		@Override
		public Dimension getMaximumSize() {
			return getPreferredSize();
		}

		/**
		 * Row 0 is the summary row and row n maps to calendar n-1. Negative rows give null.
		 */
		private Rectangle cellRectangle(int row) {
			if (row < 0) {
				return null;
			}
			int y;
			int h;
			if (row == 0) {
				y = 0;
				h = metrics.getSummaryRowHeight();
			} else {
				// For example, a summary height of 16 and a row height of 32 give row 3 at y=80
				// with h=32.
				y = (int) (metrics.getSummaryRowHeight() + (row - 1) * metrics.getRowHeight());
				h = (int) metrics.getRowHeight();
			}
			return new Rectangle(0, y, metrics.getRowHeaderWidth(), h);
		}

		/**
		 * Converts a vertical value (the <code>y</code> component of a
		 * {@link java.awt.Point}) to a row index.
		 * 
		 * @param y
		 *            vertical component
		 * @return row index or -1 when <code>y</code> has no assigned row.
		 */
		private int rowIndexFromY(int y) {
			// Outside the component there is no row.
			if (y < 0 || y > getHeight()) {
				return -1;
			}
			y -= metrics.getSummaryRowHeight();
			if (y < 0) {
				return 0;
			} else {
				// The result is clamped to the calendar count, so the extra pixel below the last
				// row still maps to it. With no calendars the result is 0. For example, with
				// summary 16 and row 32, y=60 gives (44/32)+1 = 2.
				int row = (int) (y / metrics.getRowHeight()) + 1;
				int ncalendars = model.getSelectedCalendars().length;
				if (row > ncalendars) {
					row = ncalendars;
				}
				return row;
			}
		}

		@Override
		protected void paintComponent(Graphics g) {
			paintBackground(g);
			paintRaster(g);
			paintCalendars((Graphics2D) g);
		}

		private void paintBackground(Graphics g) {
			g.setColor(ColorMapping.getColor("xcc.color.calendarHeaderBackground"));

			double row_h = metrics.getRowHeight();
			int summary_h = metrics.getSummaryRowHeight();
			// This first fills the whole used height with the header color, which the summary row
			// keeps. Each calendar row is then painted over with its own background.
			g.fillRect(0, 0, getWidth(), summary_h
					+ (int) (row_h * model.getSelectedCalendars().length));

			UICalendar[] calendars = model.getSelectedCalendars();
			int w = getWidth();
			for (int i = 0; i < calendars.length; i++) {
				CalendarColorScheme colors = calendars[i].getColorScheme();
				// A calendar without a color scheme gets the alternative background.
				g.setColor(colors == null ? ColorMapping.getColor("xcc.color.alternativeBackground")
						: colors.getBackground());
				int y = (int) (summary_h + i * row_h);
				g.fillRect(0, y, w, (int) row_h);
			}
		}

		private void paintRaster(Graphics g) {
			final Graphics2D g2 = (Graphics2D) g;

			g2.setColor(ColorMapping.getColor("xcc.color.plannerRaster"));

			// Outer lines
			int w = getWidth();
			g2.drawLine(0, 0, w, 0);

			// Line below total row.
			int summary_h = metrics.getSummaryRowHeight();
			g2.drawLine(0, summary_h, w, summary_h);

			double row_h = metrics.getRowHeight();
			int ncalendars = model.getSelectedCalendars().length;
			for (int i = 1; i <= ncalendars; i++) {
				int y = summary_h + (int) (row_h * i);
				g2.drawLine(0, y, w, y);
			}
		}

		private void paintCalendars(Graphics2D g) {
			ComponentUtil.setDesktopRenderingHints(g);

			final FontMetrics fm = g.getFontMetrics();
			// The left indent is half the width of "w". isEventOverHyperlink uses the same inset,
			// so the two must match.
			final int x = fm.stringWidth("w") / 2;
			final int ascent = fm.getAscent();

			final int summary_h = metrics.getSummaryRowHeight();

			// The same flag that hides this label also makes rows shorter in
			// PlannerMetrics.update.
			if (!UIManager.getBoolean("PLAIN_PLANNER")) {
				// This baseline vertically centers the text. For example, a summary height of 16
				// and an ascent of 12 give y=14.
				int y = (summary_h + ascent) / 2;
				g.setColor(ColorMapping.getColor("xcc.color.calendarCellTitleForeground"));
				g.drawString(XccLocale.getString("calendarForm_planner_total"),
						x, y);
			}

			g.setFont(getFont().deriveFont(Font.PLAIN));

			UICalendar[] calendars = model.getSelectedCalendars();
			double row_h = metrics.getRowHeight();
			// The baseline for row i is summary + (rowHeight + ascent)/2 + i*rowHeight.
			int dy = summary_h + (int) ((row_h + ascent) / 2D);
			for (int i = 0; i < calendars.length; i++) {
				CalendarColorScheme colors = calendars[i].getColorScheme();
				g.setColor(colors == null ? ColorMapping.getColor("xcc.color.calendarCellTitleForeground")
						: colors.getForeground());
				String s = calendars[i].getName();
				int yi = (int) (dy + i * row_h);
				g.drawString(s, x, yi);
			}
		}

		private class TitleMouseHandler extends AbstractHyperlinkMouseListener {

			private int pointedRow = -1;

			public TitleMouseHandler() {
				super(RowTitleComponent.this);
			}

			@Override
			protected void contextMenuRequested(MouseEvent e) {
			}

			@Override
			protected void hyperlinkSelected(MouseEvent e) {
				showPreview(e);
			}

			@Override
			protected boolean isEventOverHyperlink(MouseEvent e) {
				int row = rowIndexFromY(e.getY());
				// Re-arming on a row change lets the tooltip appear again for each new row.
				if (pointedRow < 0 || pointedRow != row) {
					setTooltipArmed(true);
				}
				pointedRow = row;
				// The summary row and positions outside any row are never links.
				if (row < 1) {
					return false;
				}
				Font font = getFont();
				if (font == null) {
					return false;
				}
				FontMetrics fm = getFontMetrics(font);
				UICalendar[] calendars = model.getSelectedCalendars();
				UICalendar cal = calendars[row - 1];
				String txt = cal.getName();
				int w = fm.stringWidth(txt);
				int inspring = fm.stringWidth("w") / 2;
				// X is measured from the start of the text. Only the span of the name counts.
				int x = e.getX() - inspring;
				if (x < 0 || x > w) {
					return false;
				}
				Rectangle r = cellRectangle(row);
				int h = fm.getHeight();
				// Only a band one font height tall, ending 2 pixels above the cell bottom, counts
				// as a hit.
				int y = e.getY() - (r.y + r.height - 2 - h);
				if (y < 0 || y > h) {
					return false;
				}
				return true;
			}

			@Override
			protected void tooltipRequested(MouseEvent e) {
				showPreview(e);
			}

			private void showPreview(MouseEvent e) {
				// The minus one turns the row index into a calendar index, so the summary row
				// becomes -1 and is rejected.
				int row = rowIndexFromY(e.getY()) - 1;
				UICalendar[] calendars = model.getSelectedCalendars();
				if (row < 0 || row > calendars.length) {
					return;
				}

				UICalendar cal = calendars[row];
				// Converted back to a row index for the cell rectangle.
				FormFactory.showPreview(null, cal.getFormId(),
						RowTitleComponent.this, e.getPoint(), cellRectangle(row + 1));
			}

		}

	}

	/**
	 * Layouting code for planner view.
	 * 
	 */
	private class PlannerLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void layoutContainer(Container parent) {
			// The tree lock is held as the AWT layout contract expects.
			synchronized (parent.getTreeLock()) {
				int width = parent.getWidth();
				int height = parent.getHeight();

				Dimension rd = rowTitleComponent.getPreferredSize();

				// The title column starts below the date header height, while the events panel
				// starts at 0 and spans the full height.
				rowTitleComponent.setBounds(0, metrics.getHeaderHeight(),
						rd.width, rd.height);
				eventsPanel.setBounds(rd.width, 0, width - rd.width, height);
			}
		}

		public Dimension minimumLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				// This returns the size of the enclosing PlannerView, not a size computed from the
				// parent.
				return getMinimumSize();
			}
		}

		public Dimension preferredLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				return getPreferredSize();
			}
		}

		public void removeLayoutComponent(Component comp) {
		}

	}

	/**
	 * Holds information about the metrics used to paint the planner view in a
	 * consistent style.
	 * 
	 */
	static class PlannerMetrics {

		/** Height of a row. */
		private double rowHeight;

		/** Width of a row header. */
		private int rowHeaderWidth;

		/** Height of a date header. */
		private int headerHeight;

		/** Height of the row with summary info (total for a day). */
		private int summaryRowHeight;

		/**
		 * Creates a new set of metrics.
		 * 
		 * @param c
		 *            the component used for font and graphics object query.
		 * @param font
		 *            component font
		 */
		public PlannerMetrics(Component c, Font font) {
			update(c, null, font);
		}

		/**
		 * Updates this metrics object with correct font and dimension metrics.
		 * 
		 * @param c
		 *            the component used for font and graphics object query.
		 * @param g
		 *            graphics object to use for determining metrics. If not
		 *            known pass <code>null</code> and the font will be used and
		 *            relevant values of component <code>c</code>.
		 * @param font
		 *            component font
		 */
		public void update(Component c, Graphics g, Font font) {
			FontMetrics fm;
			if (g == null) {
				fm = c.getFontMetrics(font);
			} else {
				fm = g.getFontMetrics();
			}

			if (UIManager.getBoolean("PLAIN_PLANNER")) {
				// Integer math: a font height of 15 gives rows of 22 (plain) or 30.
				rowHeight = fm.getHeight() * 3 / 2;
			} else {
				rowHeight = fm.getHeight() * 2;
			}
			int charWidth = fm.stringWidth("w");
			// For example, a "w" width of 10 gives a title column 160 pixels wide.
			rowHeaderWidth = charWidth * 16;
			headerHeight = fm.getHeight() * 3 / 2;
			summaryRowHeight = fm.getHeight();
		}

		/**
		 * Returns the height of a row excluding {@link #getSummaryRowHeight()}.
		 * 
		 * @return height of a row
		 */
		public double getRowHeight() {
			return rowHeight;
		}

		/**
		 * Returns the width of a row header.
		 * 
		 * @return width of a row header
		 */
		public int getRowHeaderWidth() {
			return rowHeaderWidth;
		}

		public int getHeaderHeight() {
			return headerHeight;
		}

		/**
		 * Returns the height of the total row.
		 * 
		 * @return height of the total row.
		 */
		public int getSummaryRowHeight() {
			return summaryRowHeight;
		}

	}

}
