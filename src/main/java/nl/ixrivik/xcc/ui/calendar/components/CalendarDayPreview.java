/*
 * Builds a stand-alone preview of one day: a title, a strip of all-day events and a scrollable
 * hour grid, stacked top to bottom. A new CalendarValueModel is made from the given date, so the
 * preview shares the CalendarModel but not the caller's selected date. Both day views are
 * activated at once, and the grid is scrolled to its middle later on the event thread. The all-day
 * row is padded on the left by the grid's column-header width and on the right by a filler that
 * follows the vertical scrollbar's visibility, so the strip lines up with the grid.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarLabel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarPerspective;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class CalendarDayPreview extends JPanel {
	private AllDayEventView allDayAppointment;
	private DayView dayAppointment;
	private JScrollPane scrollPane;
	private Box allDayBox;
	private Component allDayBoxRightComponent;

	public CalendarDayPreview(CalendarModel model, Date date) {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// Border is 10 pixels on top, left and bottom and none on the right, in the control
		// colour.
		setBorder(BorderFactory.createMatteBorder(10, 10, 10, 0, ColorMapping.getColor("xcc.color.control")));

		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.getInstance uses the default time zone and locale.
		CalendarValueModel valueModel = new CalendarValueModel(c);

		CalendarLabel titleLabel = new CalendarLabel(valueModel);
		Font font = titleLabel.getLabel().getFont();
		// Bold italic, two points larger; for example, 12 becomes 14.
		titleLabel.getLabel().setFont(font.deriveFont(Font.BOLD | Font.ITALIC, font.getSize2D() + 2));
		titleLabel.setCalendarPerspective(CalendarPerspective.DAY);
		add(titleLabel.getComponent());

		allDayBox = Box.createHorizontalBox();
		add(allDayBox);
		// Left spacer as wide as the grid's row-header column, so the all-day events start where
		// the day column starts.
		allDayBox.add(Box.createRigidArea(new Dimension(DayView.COLUMN_HEADER_WIDTH, 0)));

		Box box = Box.createVerticalBox();
		allDayBox.add(box);

		allDayAppointment = new AllDayEventView(model, valueModel, 1, DayViewComponent.StartDateOrientation.DATE);
		box.add(allDayAppointment);

		add(Box.createRigidArea(new Dimension(0, 2)));

		dayAppointment = new DayView(model, valueModel, 1, DayViewComponent.StartDateOrientation.DATE);

		scrollPane = new JScrollPane(dayAppointment, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.getVerticalScrollBar().addComponentListener(new VerticalScrollbarListener());
		// Starts with a fixed 18-pixel right filler. The listener removes it when the scrollbar
		// hides and adds one at the bar's actual width when the bar shows again.
		allDayBoxRightComponent = allDayBox.add(Box.createRigidArea(new Dimension(18, 0)));
		scrollPane.setViewportBorder(null);
		scrollPane.setPreferredSize(new Dimension(400, 600));
		scrollPane.setBorder(null);
		scrollPane.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				super.componentShown(e);
			}
		});
		add(scrollPane);

		dayAppointment.setActive(true);
		allDayAppointment.setActive(true);

		// Queued on the event dispatch thread so it runs after construction returns, when the
		// scroll pane can have been laid out.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ComponentUtil.scrollToCenter(scrollPane);
			}
		});

		// One scroll step moves by one grid cell.
		scrollPane.getVerticalScrollBar().setUnitIncrement(dayAppointment.preferredCellHeight());
	}

	public class VerticalScrollbarListener implements ComponentListener {
		@Override
		public void componentHidden(ComponentEvent e) {
			// The null check stops a second hide event from removing twice.
			if (allDayBoxRightComponent != null) {
				allDayBox.remove(allDayBoxRightComponent);
				allDayBoxRightComponent = null;
			}
		}

		@Override
		public void componentMoved(ComponentEvent e) {
			// Intentionally left blank
		}

		@Override
		public void componentResized(ComponentEvent e) {
			// Intentionally left blank
		}

		@Override
		public void componentShown(ComponentEvent e) {
			// Only adds when none is present; the new filler is appended after the events box, so
			// it stays on the right.
			if (allDayBoxRightComponent == null) {
				int width = e.getComponent().getWidth();
				allDayBoxRightComponent = allDayBox.add(Box.createRigidArea(new Dimension(width, 0)));
			}
		}
	}
}
