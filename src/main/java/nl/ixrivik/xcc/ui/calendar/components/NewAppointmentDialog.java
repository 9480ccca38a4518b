/*
 * Builds the subject field and period label for a new appointment. The constructor then adds an
 * event to the model right away, spanning the given start and end dates. It uses the subject
 * field's text and the first calendar the model has selected. A nested renderer formats calendars,
 * and an empty entry, for display in a list.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Point;
import java.util.Date;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;
import nl.ixrivik.xcc.ui.xlc.component.XCCMetalTextFieldUI;

public class NewAppointmentDialog {
	private Date startDate;
	private Date endDate;
	private CalendarModel model;

	private JTextField subject;
	private JLabel period;
	private UICalendar[] calendar;

	public NewAppointmentDialog(Component parent, Date startDate, Date endDate, CalendarModel model, Point location) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.model = model;

		// Must run before addEvent, which reads the subject field's text.
		createFields();

		// If the model has no selected calendars, indexing element 0 throws
		// ArrayIndexOutOfBoundsException.
		calendar = model.getSelectedCalendars();
		String[] selected_calendar_id = { calendar[0].getCalendarId() };
		model.addEvent(subject.getText(), startDate, endDate, selected_calendar_id, null);
	}

	private void createFields() {
		// The label shows both dates in compact date-time form, joined by a dash.
		period = new JLabel(CompactDateFormat.dateTimeToString(startDate) + " - " + CompactDateFormat.dateTimeToString(endDate));
		ComponentUtil.scaleFont(period, 4);
		subject = new JTextField(24);
		// The client property supplies localized hint text for the field while it is empty.
		subject.putClientProperty(XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY, XccLocale.getString("newAppointmentDialog_subject_emptyTip"));
	}

	/**
	 * A null entry is shown as localized placeholder text in the disabled text colour; a
	 * UICalendar is shown by its name, cut to 40 characters; any other value is passed through
	 * unchanged.
	 */
	private static class UICalendarRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {
		@Override
		public Component getListCellRendererComponent(JList<? extends Object> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			boolean empty = (value == null);
			if (empty) {
				value = XccLocale.getString("newAppointmentDialog_calendar_emptyTip");
			} else if (value instanceof UICalendar) {
				String s = ((UICalendar) value).getName();
				s = XccUtil.limitStringLength(s, 40);
				value = s;
			}

			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			setForeground(empty ? ColorMapping.getColor("xcc.color.textForeground.disabled") : null);
			return this;
		}
	}
}
