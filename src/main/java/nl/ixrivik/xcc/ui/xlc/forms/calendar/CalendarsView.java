/*
 * Shows the calendar model's selected calendars as a list, each entry drawn in its calendar's own
 * colors. The list is taken once at construction and shows at most twelve rows; it is wrapped in a
 * borderless scroll pane only when there are more.
 */
package nl.ixrivik.xcc.ui.xlc.forms.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import nl.ixrivik.xcc.ui.calendar.BasicCalendarModel;
import nl.ixrivik.xcc.ui.csi.UICalendar;

public class CalendarsView {
	private final static int MAX_LENGTH = 12;

	private JComponent component;

	public CalendarsView(BasicCalendarModel calendarModel) {
		UICalendar[] calendars = calendarModel.getSelectedCalendars();
		JList<UICalendar> list = new JList<UICalendar>(calendars);
		list.setCellRenderer(new UICalendarRenderer());
		// For example, 20 calendars give 12 visible rows inside a scroll pane, while 5 calendars
		// give 5 rows and the bare list.
		int n = Math.min(MAX_LENGTH, calendars.length);
		list.setVisibleRowCount(n);
		if (calendars.length > n) {
			component = new JScrollPane(list);
			component.setBorder(null);
		} else
			component = list;
	}

	public JComponent getComponent() {
		return component;
	}

	private class UICalendarRenderer extends JPanel implements
			ListCellRenderer<UICalendar> {
		/**
		 * One panel and label paint every cell, so each call resets background, foreground and
		 * text; selection and focus do not change the look.
		 */
		private JLabel label = new JLabel(" ");

		public UICalendarRenderer() {
			super(new FlowLayout(FlowLayout.LEFT));
			add(label);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(2, 10, 2, 10, Color.white),
					BorderFactory.createEmptyBorder(2, 5, 2, 5)));
		}

		@Override
		public Component getListCellRendererComponent(
				JList<? extends UICalendar> list, UICalendar value, int index,
				boolean isSelected, boolean cellHasFocus) {
			if (value != null) {
				this.setBackground(value.getColorScheme().getBackground());
				this.label.setForeground(value.getColorScheme()
						.getForeground());
				this.label.setText(value.getName());
			} else {
				// With a null background the panel takes its parent's background.
				this.setBackground(null);
				this.label.setForeground(null);
				this.label.setText(value == null ? " " : value.toString());
			}
			return this;
		}
	}
}
