/*
 * Shows all-day calendar events for a run of day columns as label components stacked by
 * AllDayEventViewLayout, which takes the font-based empty area height as its top inset. On reload
 * the events for the current start and end dates are read from the model. The model change
 * callbacks then add, remove or re-index single labels as events gain or lose the all-day flag or
 * move in or out of the period. One shared mouse listener lets the user drag a label. On release
 * the horizontal offset is rounded to whole days and the event is moved by that many days; a zero
 * result makes the layout put the label back.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.calendar.CalendarEventComponentMouseListener;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;

public class AllDayEventView extends DayViewComponent {
	/**
	 * Width of the separator bar drawn between day columns; the layout also subtracts it from each
	 * label width so labels clear the bar.
	 */
	protected final static int COMPONENT_GAP = 2;

	/**
	 * One listener instance serves every label, so its press and drag state belongs to whichever
	 * label was last pressed.
	 */
	private MouseAdapter eventsMouseListener = new EventsMouseListener();

	protected int emptyAreaHeight;

	private AllDayEventViewLayout layout;

	public AllDayEventView(CalendarModel model, CalendarValueModel valueModel, int dayCount,
			StartDateOrientation startDateOrientation) {
		super(model, valueModel, dayCount, startDateOrientation);

		// Computed once here, so later font changes update neither this value nor the layout's top
		// inset.
		emptyAreaHeight = calculateEmptyAreaHeight();

		layout = new AllDayEventViewLayout(this, dayCount, new Insets(emptyAreaHeight, 0, 0, 0));
		setLayout(layout);
	}

	protected void reload() {
		// Each label goes through removeEvent so its listeners are dropped and close is called
		// before removeAll clears any remaining children.
		for (Component c : getComponents()) {
			if (c instanceof EventComponent)
				removeEvent((EventComponent) c);
		}
		removeAll();
		loadEvents();
		invalidate();
		revalidate();
		repaint();
	}

	private void loadEvents() {
		for (CalendarEvent app : model.getEvents(startDate.getTime(), endDate.getTime())) {
			addEvent(app);
		}
	}

	@Override
	protected void viewDateChanged(Calendar newDate) {
		reload();
	}

	/**
	 * Returns null and adds nothing when the event is not all-day or lies outside the start to end
	 * period; otherwise the label hides times and gets day indexes relative to this view's range.
	 */
	private EventComponent addEvent(CalendarEvent event) {
		if (!isAllDayEvent(event))
			return null;

		if (!CalendarUtil.isInPeriod(event, startDate, endDate))
			return null;

		EventLabelComponent cmp = new EventLabelComponent(event);
		cmp.setTimeVisible(false);
		cmp.setDayIndexes(startDate, endDate);
		add(cmp);
		cmp.addMouseListener(eventsMouseListener);
		cmp.addMouseMotionListener(eventsMouseListener);
		return cmp;
	}

	private EventComponent removeEvent(CalendarEvent app) {
		EventComponent appCmp = getEventComponent(app);
		if (appCmp != null) {
			removeEvent(appCmp);
			return appCmp;
		}

		return null;
	}

	/**
	 * Undoes addEvent's listener wiring, then removes and closes the label; revalidate lets the
	 * layout restack the remaining labels.
	 */
	private void removeEvent(EventComponent appCmp) {
		appCmp.removeMouseListener(eventsMouseListener);
		appCmp.removeMouseMotionListener(eventsMouseListener);
		remove(appCmp);
		appCmp.close();
		revalidate();
	}

	@Override
	protected void paintComponent(Graphics g) {
		paintBackground(g);
		paintRaster(g);
	}

	private void paintRaster(Graphics g) {
		// A single day needs no separators.
		if (dayCount <= 1)
			return;

		int h = getHeight();
		double day_width = getDayColumnWidth();

		g.setColor(ColorMapping.getColor("xcc.color.calendarRaster"));
		// Draws dayCount - 1 bars, each ending at a column boundary; with 3 days of width 100.5
		// the boundaries are 100 and 201, so the bars start at x 98 and 199.
		for (int i = 1; i < dayCount; i++) {
			int x = (int) (day_width * i);
			g.fillRect(x - COMPONENT_GAP, 0, COMPONENT_GAP, h);
		}
	}

	private void paintBackground(Graphics g) {
		int w = getWidth();
		int h = getHeight();

		g.setColor(ColorMapping.getColor("xcc.color.calendarRasterBackground"));
		g.fillRect(0, 0, w, h);
	}

	/**
	 * Falls back to 20 pixels when no font is set; otherwise font height plus 4, so a 16 pixel
	 * line gives 20.
	 */
	private int calculateEmptyAreaHeight() {
		Font font = getFont();
		if (font == null) {
			return 20;
		}
		FontMetrics fm = getFontMetrics(getFont());
		return fm.getHeight() + 4;
	}

	@Override
	public Dimension getMinimumSize() {
		// Width is fixed at 80 and height follows the layout, so the view cannot be squeezed below
		// its rows.
		Dimension d = getPreferredSize();
		return new Dimension(80, d.height);
	}

	@Override
	public Dimension getPreferredSize() {
		return getLayout().preferredLayoutSize(this);
	}

	@Override
	public Dimension getMaximumSize() {
		Dimension d = getPreferredSize();
		// Horizontal stretch is unlimited but height stays at the preferred value.
		return new Dimension(Short.MAX_VALUE, d.height);
	}

	@Override
	public void appointmentChanged(CalendarModelEvent e) {
		// if date changed we could have to move the calendar app event to other
		// views

		if (e.getEventType() == CalendarEventEvent.EventType.ALL_DAY_CHANGED
				|| e.getEventType() == CalendarEventEvent.EventType.EVENT_MOVED
				|| e.getEventType() == CalendarEventEvent.EventType.START_DATE_CHANGED
				|| e.getEventType() == CalendarEventEvent.EventType.END_DATE_CHANGED) {
			// allDay means the event belongs in this view: all-day and within the period. The
			// branches adopt a newly qualifying event, drop one that no longer qualifies, or
			// refresh the day indexes of one that stays.
			CalendarEvent app = e.getAppointment();
			boolean allDay = isAllDayEvent(app) && CalendarUtil.isInPeriod(app, startDate, endDate);
			EventComponent cmp = getEventComponent(app);
			if (allDay && cmp == null) {
				// Move the event to us
				addEvent(app);
			} else if (allDay == false && cmp != null) {
				// The all day property has been removed, move it from us to
				// another view
				removeEvent(cmp);
			} else if (cmp != null) {
				// Within the current view, update view
				cmp.setDayIndexes(startDate, endDate);
			}

			// Revalidation makes the layout recompute rows and bounds from the updated indexes.
			revalidate();
			repaint();
		}
	}

	@Override
	public void appointmentRemoved(CalendarModelEvent e) {
		if (isAllDayEvent(e.getAppointment())) {
			// Does nothing when no label exists for the event.
			removeEvent(e.getAppointment());
		}
	}

	@Override
	public void appointmentsAdded(CalendarModelEvent e) {
		if (isAllDayEvent(e.getAppointment())) {
			// addEvent still checks the period, so an all-day event outside the shown days is
			// ignored.
			addEvent(e.getAppointment());
		}

	}

	private class EventsMouseListener extends CalendarEventComponentMouseListener {
		/**
		 * Point inside the label at press time, or null when no left press is active; a non-null
		 * value is what enables dragging.
		 */
		private Point pressedPoint;
		/**
		 * Label bounds at press, the reference for measuring how many days the label was dragged.
		 */
		private Rectangle pressedPointBounds;
		/**
		 * Set on the first drag event, so the move cursor is set once and release knows a drag
		 * happened.
		 */
		private boolean dragging;

		@Override
		public void mousePressed(MouseEvent e) {
			super.mousePressed(e);
			if (SwingUtilities.isLeftMouseButton(e)) {
				pressedPoint = e.getPoint();
				pressedPointBounds = e.getComponent().getBounds();
				// Z-order 0 puts the pressed label in front so it paints over other labels while
				// dragged.
				setComponentZOrder(e.getComponent(), 0);
			}
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			super.mouseDragged(e);
			// Presses other than the left button leave pressedPoint null, so they start no drag.
			if (pressedPoint == null)
				return;

			final EventComponent app = (EventComponent) e.getComponent();

			// Create a move cursor
			if (dragging == false) {
				app.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
				dragging = true;
			}
			dragAppointment(e, app);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			super.mouseReleased(e);
			// A drag always ends in a move attempt; a CsiException from the move goes to the error
			// handler and the state is still reset.
			if (dragging) {
				EventComponent app = (EventComponent) e.getSource();
				app.setCursor(Cursor.getDefaultCursor());

				try {
					moveAppointmentByPosition(app);
				} catch (CsiException ex) {
					ErrorHandler.handleError(ex);
				}

				pressedPoint = null;
				dragging = false;
			} else {
				pressedPoint = null;
			}
		}

		private void moveAppointmentByPosition(EventComponent app) throws CsiException {
			// convert location to correct nr of days
			double dayWidth = getDayColumnWidth();
			double halfDayWidth = dayWidth / 2;
			double dragX = app.getBounds().x - pressedPointBounds.x;
			if (dragX > 0)
				dragX += halfDayWidth;
			else
				dragX -= halfDayWidth;

			int diff = (int) (dragX / dayWidth);
			if (diff != 0) {
				// Drop the app somewhere on a day header, move the
				// appointment!
				app.getEvent().moveEvent(diff);
			} else {
				// Move back to old place
				app.invalidate();
				// Invalidating the label and validating the view reruns the layout, which puts the
				// label back at its computed bounds.
				validate();
			}
		}

		private void dragAppointment(MouseEvent e, EventComponent app) {
			if (pressedPoint == null)
				return;

			Rectangle r = app.getBounds();

			// p is relative to the label, which moves with each drag step, so p minus pressedPoint
			// is the movement since the last step.
			Point p = e.getPoint();
			// dragging stays inside parent

			int dayWidth = (int) getDayColumnWidth();
			// Keeps at least one column width of the label right of the left inset, and keeps its
			// left edge at least one column width before the right inset.
			int dx = Math.max(p.x - pressedPoint.x, -(r.x + r.width - dayWidth) + viewInsets.left);
			dx = Math.min(dx, getWidth() - dayWidth - r.x - viewInsets.right);
			// Vertical movement stays within the view's height.
			int dy = Math.max(p.y - pressedPoint.y, -r.y);
			dy = Math.min(dy, getHeight() - r.height - r.y);
			// Skips setBounds when both deltas clamp to zero.
			if (dx == 0 && dy == 0)
				return;

			r.x += dx;
			r.y += dy;
			app.setBounds(r);
		}

	}

}
