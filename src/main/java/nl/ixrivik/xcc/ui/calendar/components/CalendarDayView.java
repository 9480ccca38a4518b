/*
 * Assembles a multi-day view: a title row holding the day headers and the all-day events, above a
 * vertically scrolling DayView grid. The title row has a left spacer the width of the grid's row
 * header and a right filler kept equal to the vertical scrollbar's width, so the title columns
 * stay over the grid columns. A listener on the scrollbar resizes that filler and shows or hides
 * it with the bar. setActive forwards to both event views, and the grid is scrolled to its middle
 * after construction.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class CalendarDayView implements ActivatableComponent {
	private AllDayEventView allDayEventsView;
	private DayView eventsView;
	private boolean active;
	private JPanel panel;
	private Component verticalScrollbarGap;


	/**
	 * dayCount and startDateOrientation go unchanged to all three child views, so they cover the
	 * same days.
	 */
	public CalendarDayView(CalendarModel model, CalendarValueModel valueModel, int dayCount, DayViewComponent.StartDateOrientation startDateOrientation) {
		allDayEventsView = new AllDayEventView(model, valueModel, dayCount, startDateOrientation);

		DayViewTitle header = new DayViewTitle(model, valueModel, dayCount, startDateOrientation, true);

		eventsView = new DayView(model, valueModel, dayCount, startDateOrientation);

		JComponent titleComponent = Box.createVerticalBox();
		titleComponent.add(header);
		titleComponent.add(allDayEventsView);

		JScrollPane scrollPane = new JScrollPane(eventsView, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportBorder(null);
		scrollPane.setBorder(null);

		// Keep the title row aligned with the scrolled area by reserving the scrollbar's width.
		JComponent bar = scrollPane.getVerticalScrollBar();
		bar.addComponentListener(new VerticalScrollbarListener());
		// Starts at the bar's preferred width before any layout; the listener corrects it to the
		// real width.
		verticalScrollbarGap = Box.createRigidArea(new Dimension(bar.getPreferredSize().width, 0));

		Box titlePanel = Box.createHorizontalBox();
		// Spacer matches DayView.COLUMN_HEADER_WIDTH, so the header columns start where the grid's
		// day columns start.
		titlePanel.add(Box.createRigidArea(new Dimension(DayView.COLUMN_HEADER_WIDTH, 1)));
		titlePanel.add(titleComponent);
		titlePanel.add(verticalScrollbarGap);

		panel = new JPanel(new BorderLayout());
		panel.add(titlePanel, BorderLayout.NORTH);
		panel.add(scrollPane, BorderLayout.CENTER);

		// Deferred on the event dispatch thread so it runs once the panel has been laid out.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ComponentUtil.scrollToCenter(scrollPane);
			}
		});

		// One scroll step moves by one grid cell.
		scrollPane.getVerticalScrollBar().setUnitIncrement(eventsView.preferredCellHeight());
	}


	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean active) {
		// The flag is stored and also passed to both event views, so they start and stop updating
		// together.
		this.active = active;
		allDayEventsView.setActive(active);
		eventsView.setActive(active);
	}

	@Override
	public JComponent getMenuComponent() {
		return null;
	}

	/**
	 * Handles ComponentEvents received from the verticalScrollbar.
	 */
	private class VerticalScrollbarListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			setGapWidth(e.getComponent().getWidth());
		}

		@Override
		public void componentHidden(ComponentEvent e) {
			// Hiding the filler rather than shrinking it means BoxLayout gives it no space at all.
			verticalScrollbarGap.setVisible(false);
		}

		@Override
		public void componentShown(ComponentEvent e) {
			// Width is set before the filler becomes visible, so it appears at the bar's current
			// size.
			setGapWidth(e.getComponent().getWidth());
			verticalScrollbarGap.setVisible(true);
		}

		private void setGapWidth(int width) {
			Dimension size = new Dimension(width, 0);
			// The cast holds because Box.createRigidArea returns a Box.Filler.
			Box.Filler gap = (Box.Filler) verticalScrollbarGap;
			// Minimum, preferred and maximum are set to the same size so the box cannot stretch
			// it; revalidate then lays the title row out again.
			gap.changeShape(size, size, size);
			gap.revalidate();
		}
	}
}
