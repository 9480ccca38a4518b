/*
 * Builds a list-style panel of events for numberOfDays days from the value model's date. On reload
 * it fetches events from the model and walks day by day, adding an italic day title row followed
 * by one row per event: its time span on that day, its subject link and its colored calendar
 * names. Days without events get no rows, and an empty period shows a single centered message
 * instead. Rows go into a GridBagLayout grid whose one constraints object is changed between adds
 * to step through columns and rows.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.calendar.CalendarDateFormat;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.EventForms;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class AppointmentsView {

	/**
	 * Shown in place of a time when the event runs past the start or end of the listed day.
	 */
	private static final String DAY_START = "00:00";
	private static final String DAY_END = "23:59";

	/**
	 * Once the summed calendar name length passes this, the remaining names become an ellipsis.
	 */
	private final static int MAX_CALENDARS_LENGTH = 60;
	private final static int MAX_SUBJECT_LENGTH = 32;

	// Gaps
	private final static int INSPRING = 30;
	private final static int XGAP = 10;
	private final static int YGAP = 6;
	private final static int DAY_GAP = 20;

	private JPanel panel;
	/**
	 * Recreated on each reload that finds events; the add methods place rows into it.
	 */
	private JPanel grid;
	private CalendarModel model;
	private CalendarValueModel valueModel;
	private int numberOfDays;

	public AppointmentsView(CalendarModel model, CalendarValueModel valueModel, int numberOfDays) {
		if (model == null) {
			throw new NullPointerException("model");
		}
		if (valueModel == null) {
			throw new NullPointerException("valueModel");
		}

		this.model = model;
		this.valueModel = valueModel;
		this.numberOfDays = numberOfDays;

		build();
	}

	private void build() {
		panel = new JPanel(new BorderLayout());
	}

	public JComponent getComponent() {
		return panel;
	}

	/**
	 * Discards the previous content and rebuilds it; the panel stays empty until this is called,
	 * because build only creates it.
	 */
	void reload() {
		panel.removeAll();
		loadAppointments();
		panel.invalidate();
		panel.revalidate();
		panel.repaint();
	}

	private void loadAppointments() {
		Calendar c = valueModel.copyCalendar();

		// Get all events in this day range
		Date start = c.getTime();
		// End is numberOfDays days after start.
		c.add(Calendar.DAY_OF_MONTH, numberOfDays);
		Date end = c.getTime();
		CalendarEvent[] events = model.getEvents(start, end);

		if (events.length == 0) {
			noEventsMessage(start, end);
		} else {
			addEvents(start, end, events);
		}
	}

	private void noEventsMessage(Date startDate, Date endDate) {
		String start = CalendarDateFormat.longDateString(startDate);
		String end = CalendarDateFormat.longDateString(endDate);

		JLabel msg = new JLabel(XccLocale.getString("calendarForm_noEventsInPeriod", start, end));
		ComponentUtil.scaleFont(msg, 3);
		msg.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
		JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER));
		p.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		p.add(msg);
		panel.add(p, BorderLayout.NORTH);
	}

	private void addEvents(Date startDate, Date endDate, CalendarEvent[] calendarEvents) {
		grid = new JPanel(new GridBagLayout());
		panel.add(grid, BorderLayout.NORTH);

		// gridx RELATIVE puts each add in the next column of the current row, and gridy is
		// advanced by hand after each row. GridBagLayout copies constraints on add, so later
		// changes to g do not affect components already added.
		GridBagConstraints g = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		Calendar c = Calendar.getInstance();
		c.setTime(startDate);

		Calendar end = Calendar.getInstance();
		end.setTime(endDate);
		List<CalendarEvent> events = toList(calendarEvents);
		// Walk through every day from start to end
		while (CalendarUtil.dayDiff(c, end) >= 0) {
			List<CalendarEvent> dayEvents = splitDateEvents(events, c);
			if (dayEvents.size() > 0) {
				addDayTitle(c, g);
				addEventsGrid(dayEvents, c, g);
			}
			// Go to next day
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	private void addEventsGrid(List<CalendarEvent> events, Calendar c,
			GridBagConstraints g) {
		for (CalendarEvent event : events) {
			addEvent(event, c, g);
		}
	}

	private void addEvent(CalendarEvent event, Calendar date,
			GridBagConstraints g) {
		JLabel time = new JLabel(eventPeriodForDate(event, date));
		// Add times at offset - inside
		g.insets.left = INSPRING;
		grid.add(time, g);

		g.insets.left = XGAP;
		grid.add(new EventLabel(event), g);

		// Calendars on right side
		grid.add(eventCalendars(event), g);
		g.gridy++;
	}

	private static JComponent eventCalendars(CalendarEvent event) {
		// Multiple calendars all with different color
		StringBuilder sb = new StringBuilder();
		int size = 0;

		for (UICalendar c : event.getCalendars()) {
			// The first name is preceded by <html> and later names by a comma. Once the running
			// total of name lengths exceeds 60, '...' replaces the rest: names of 30 and 35
			// characters give the first name then ', ...', and a single name over 60 gives just
			// '...'.
			sb.append(sb.length() > 0 ? ", " : "<html>");
			if ((size += c.getName().length()) > MAX_CALENDARS_LENGTH) {
				sb.append("...");
				break;
			}

			String hex = XccUtil.convertColorToHex(c.getColorScheme().getBorderColor());
			sb.append("<font color=\"" + hex + "\">");
			// Escape the name, the label renders it as HTML
			sb.append(c.getName().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			sb.append("</font>");
		}
		return new JLabel(sb.toString());
	}

	private static String eventPeriodForDate(CalendarEvent event, Calendar date) {
		String start;
		// The start shows 00:00 when the event is all-day at its start or began on an earlier day,
		// and the end shows 23:59 when it is all-day at its end or ends on a later day. An event
		// from 9 May 14:00 to 11 May 10:00 shows '00:00 - 23:59:' on 10 May. A formatting failure
		// shows '?'.
		if (event.isAllStartDay() || CalendarUtil.dayDiff(event.getStartDate(), date) > 0) {
			start = DAY_START;
		} else {
			try {
				start = CalendarDateFormat.longTimeString(event.getStartDate().getTime());
			} catch (Exception e) {
				start = "?";
			}
		}

		String end;
		if (event.isAllEndDay() || CalendarUtil.dayDiff(event.getEndDate(), date) < 0) {
			end = DAY_END;
		} else {
			try {
				end = CalendarDateFormat.longTimeString(event.getEndDate().getTime());
			} catch (Exception e) {
				end = "?";
			}
		}

		return start + " - " + end + ":";
	}

	/**
	 * Splits given date event in a event that is on this date (result) and a
	 * list of events that are not in this date (in events).
	 * 
	 * The events list is modified by this method.
	 * 
	 * <p>
	 * Example:<br>
	 * Calendar c is 10 may.<br>
	 * List events contains 9, 10 and 11 may.<br>
	 * <p>
	 * After this method events contains 11 may.<br>
	 * The returned list contains event of 10 may.
	 * 
	 * @param events the remaining events, ended events are removed
	 * @param date the day to select events for
	 * @return the events that are on this date
	 */
	private static List<CalendarEvent> splitDateEvents(List<CalendarEvent> events, Calendar date) {
		List<CalendarEvent> selection = new ArrayList<CalendarEvent>();
		// Iterates over an array copy because matching events are removed from the list inside the
		// loop. A negative start difference ends the scan, so the list must be ordered by start
		// date for later events to be found.
		for (CalendarEvent event : events.toArray(new CalendarEvent[events.size()])) {
			int startdiff = CalendarUtil.dayDiff(event.getStartDate(), date);
			if (startdiff < 0) {
				break;
			}
			int enddiff = CalendarUtil.dayDiff(event.getEndDate(), date);
			// Events ending on or before this day are dropped from the remaining list; one ending
			// on this day is both dropped and selected.
			if (enddiff >= 0) {
				events.remove(event);
			}
			if (startdiff >= 0 && enddiff <= 0) {
				selection.add(event);
			}
		}
		return selection;
	}

	private static List<CalendarEvent> toList(CalendarEvent[] calendarEvents) {
		ArrayList<CalendarEvent> list = new ArrayList<CalendarEvent>(calendarEvents.length);
		for (CalendarEvent e : calendarEvents) {
			list.add(e);
		}
		return list;

	}

	private void addDayTitle(Calendar c, GridBagConstraints g) {
		// Add day title to grid
		JPanel p = new JPanel();
		p.setBorder(BorderFactory.createEmptyBorder(3, INSPRING, 3, 0));
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));

		JLabel label = new DayLabel(c.getTime());
		// Italic and scaled
		ComponentUtil.scaleFont(label, 1);
		ComponentUtil.setFontStyle(label, Font.ITALIC);

		// Extend days title and add a background
		p.add(label);
		p.add(Box.createHorizontalGlue());
		p.setBackground(ColorMapping.getColor("xcc.color.alternativeLighterBackground"));

		// Add as new line over 3 columns
		g.gridwidth = 3;
		g.weightx = 1.0;
		g.insets.left = 0;
		g.insets.top = DAY_GAP;
		grid.add(p, g);

		// next line, reset values
		g.gridwidth = 1;
		g.gridy++;
		g.weightx = 0.0;
		g.insets.top = YGAP;
	}

	private static String dateToDayTitleString(Date date) {
		// An absent date gives an empty title.
		if (date == null) {
			return "";
		}
		return CalendarDateFormat.longDateString(date);
	}

	private class DayLabel extends HyperlinkLabel {

		private Date date;

		public DayLabel(Date date) {
			super(dateToDayTitleString(date));
			this.date = date;
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			// Tooltip and click both open a preview built from the model for this day.
			showDayPreview(this, date, e.getPoint(), null);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			showDayPreview(this, date, e.getPoint(), null);
		}

		private void showDayPreview(Component cmp, Date previewDate, Point point, Rectangle bounds) {
			CalendarDayPreview preview = new CalendarDayPreview(AppointmentsView.this.model, previewDate);
			PreviewManager.get().showPreview(null, cmp, preview, point, bounds, true);
		}

	}

	private class EventLabel extends HyperlinkLabel {

		private CalendarEvent event;

		public EventLabel(CalendarEvent event) {
			super(XccUtil.limitStringLength(event.getSubject(), MAX_SUBJECT_LENGTH));
			this.event = event;
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			// Tooltip and click both show the event preview.
			EventForms.showPreview(event, e);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			EventForms.showPreview(event, e);
		}

	}
}
