/*
 * Lets a table column be filtered by date through a drop-down of preset and dialog-driven choices,
 * and reports the chosen filter as a string. Each entry is a DateFilterItem holding a list label,
 * a display label, a filter expression and, for dialog entries, an Action. The fixed presets are
 * static objects shared by every instance, while dialog entries are created anew for each combo
 * box. When the user picks an entry with the mouse, ActionHandler either runs the entry's Action
 * or forwards the event to listeners at once. An Action opens a date dialog and, on confirmation,
 * rewrites the selected item's filter and display label through setSelectionFilter. getFilterValue
 * reads the filter of the current selection, and setFilterValue selects the matching item or
 * appends a new one.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.MutableComboBoxModel;
import javax.swing.SpringLayout;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.laf.EmptyTextFieldTip;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

/**
 * A combo box to configure a <tt>DateFilter</tt>. By default, the following filter menu items are created:
 * <ul>
 * <li>Today</li>
 * <li>Yesterday</li>
 * <li>Last Week</li>
 * <li>A Date...</li>
 * <li>From date...</li>
 * <li>Until date...</li>
 * <li>A Period...</li>
 * <li>No filter</li>
 * </ul>
 */
public class TableColumnComboBoxDateFilter extends AbstractTableColumnFilter {

    /**
     * Every filter of this type that lists a preset holds the same object; the expressions are
     * built from a '$date token with an optional day offset, such as -1 or +1.
     */
    private static DateFilterItem no_filter = new DateFilterItem(XccLocale.getString("dateFilter_noFilter"), "");
    private static DateFilterItem today = new DateFilterItem(XccLocale.getString("dateFilter_today"), "'$date");
    private static DateFilterItem yesterday = new DateFilterItem(XccLocale.getString("dateFilter_yesterday"), "'$date-1");
    private static DateFilterItem tomorrow = new DateFilterItem(XccLocale.getString("dateFilter_tomorrow"), "'$date+1");
    /**
     * Two conditions joined by &: on or after seven days before the token date, and before the day
     * after it.
     */
    private static DateFilterItem last_week = new DateFilterItem(XccLocale.getString("dateFilter_lastWeek"), ">='$date-7&<'$date+1");
    private static DateFilterItem next_week = new DateFilterItem(XccLocale.getString("dateFilter_nextWeek"), "<'$date+7&>='$date");

	/**
	 * The model holds only DateFilterItem objects, which the casts in setFilterValue,
	 * getFilterValue and the renderer depend on.
	 */
	private JComboBox comboBox;
	private String emptyFieldText;
	private EmptyTextFieldTip emptyTextHandler;

	/**
	 * A null tipText falls back to the localized default. createComponent must build the combo box
	 * before setEditable reaches its editor. The ActionHandler is added last, so the initial
	 * selection made in setFilterValue does not reach it.
	 */
	public TableColumnComboBoxDateFilter(String filterValue, String tipText, String options) {
		emptyFieldText = tipText == null? XccLocale.getString("tableColumnDateFilter_tipText") : tipText;
		createComponent(filterValue,options);
		setEditable(true);
		comboBox.addActionListener(new ActionHandler());
	}

	private void createComponent(String filterValue,String options) {
		comboBox = new JComboBox(createModel(options));
		// Neither editable nor focusable, so the user can only choose from the list.
		comboBox.setEditable(false);
		comboBox.setFocusable(false);
		comboBox.setRenderer(new DateFilterRenderer());

		setFilterValue(filterValue);
	}

	/** Returns the GUI component of this column filter. */
	public JComponent getComponent() {
		return comboBox;
	}

	/**
	 * Returns the currently entered filter string.
	 */
	public String getFilterValue() {
		// No selection yields the empty filter, the same value the no-filter item returns.
		Object obj = comboBox.getSelectedItem();
		if (obj == null)
			return "";
		return ((DateFilterItem) obj).getFilter();
	}

	/**
	 * Sets the filter value.
	 */
	public void setFilterValue(String value) {
		// A null value is treated as an empty string, so it can match the no-filter item.
		if (value == null)
			value = "";

		// Linear search by filter string, where the first match wins. Action items start with a
		// null filter, so they can only match after a dialog has given them one.
		DateFilterItem selection = null;
		if (value != null) {
			for (int i = 0; i < comboBox.getItemCount(); i++) {
				DateFilterItem item = (DateFilterItem) comboBox.getItemAt(i);
				String filter = item.getFilter();
				if (value.equals(filter)) {
					selection = item;
					break;
				}
			}
		}

		// A value that matches no item is appended as a new item whose label and
		// filter are both that value. Each unmatched call appends one more item.
		if (selection == null) {
			selection = new DateFilterItem(value, value);
			((MutableComboBoxModel) comboBox.getModel()).addElement(selection);
		}

		// Selecting an item fires action events to any listeners registered on the combo box.
		comboBox.setSelectedItem(selection);
	}

	/** Returns true if the filter is editable. */
	public boolean isEditable() {
		// Editability is tracked as the combo box's enabled state, not its editable flag.
		return comboBox.isEnabled();
	}

	/**
	 * Makes the filter editable or read-only.
	 */
	public void setEditable(boolean editable) {
		comboBox.setEnabled(editable);
		if (editable) {
			// The combo box was made editable, install empty field handler
			JTextComponent txt = (JTextComponent) comboBox.getEditor().getEditorComponent();
			// Each call with true builds a new tip on the editor component, and only the latest
			// one is kept for uninstalling.
			emptyTextHandler = new EmptyTextFieldTip(txt, emptyFieldText);
		}
		else {
			// The combo box was made uneditable, uninstall empty field handler
			emptyTextHandler.uninstall();
		}
	}

	/**
	 * Rewrites the selected item in place rather than adding a new one. A dialog entry then shows
	 * the chosen date and returns the new filter until a later dialog overwrites it. With no
	 * selection nothing changes and no event is fired.
	 */
	private void setSelectionFilter(String label, String filter) {
		DateFilterItem item = (DateFilterItem) comboBox.getSelectedItem();
		if (item != null) {
			item.setFilterLabel(label);
			item.setFilter(filter);
			fireActionEvent();
		}
	}

	/**
	 * options is a comma-separated list of keywords, such as today,date,all, kept in the given
	 * order. Unknown words are skipped, and nothing is trimmed, so "today, date" drops " date". A
	 * repeated keyword adds a repeated item, and null options give the default list.
	 */
	private DateFilterItem[] createModel(String options) {
		if (options != null) {
			// User defined menu items
			List<DateFilterItem> filters = new ArrayList<>();
			for (String filter : options.split(",") ) {
				if ("all".equals(filter)) {
					filters.add(no_filter);
				} else
				if ("today".equals(filter)) {
					filters.add(today);
				} else
				if ("yesterday".equals(filter)) {
					filters.add(yesterday);
				} else
				if ("tomorrow".equals(filter)) {
					filters.add(tomorrow);
				} else
				if ("last_week".equals(filter)) {
					filters.add(last_week);
				} else
				if ("next_week".equals(filter)) {
					filters.add(next_week);
				} else
				if ("date".equals(filter)) {
					filters.add(new DateFilterItem(new DateSelectionAction()));
				} else
				if ("from".equals(filter)) {
					filters.add(new DateFilterItem(new FromDateSelectionAction()));
				} else
				if ("until".equals(filter)) {
					filters.add(new DateFilterItem(new ToDateSelectionAction()));
				} else
				if ("period".equals(filter)) {
					filters.add(new DateFilterItem(new PeriodSelectionAction(XccLocale.getString("dateFilter_aPeriod"))));
				}
			}

			return filters.toArray(new DateFilterItem[filters.size()]);
		}

		// Default menu items
		return new DateFilterItem[] {
			today,
			yesterday,
			last_week,
			new DateFilterItem(new DateSelectionAction()),
			new DateFilterItem(new FromDateSelectionAction()),
			new DateFilterItem(new ToDateSelectionAction()),
			new DateFilterItem(new PeriodSelectionAction(XccLocale.getString("dateFilter_aPeriod"))),
			no_filter
		};
	}

	// ------------------------------------------------------------------------
	// DATA CLASSES
	// ------------------------------------------------------------------------

	private static class DateFilterItem {
		/**
		 * label is returned by toString and so shows in the open list. filterLabel is shown in the
		 * closed box. Both start out equal, and only filterLabel changes after a dialog.
		 */
		public String label;
		public String filter;
		private String filterLabel;
		private Action action;

		public DateFilterItem(String label, String filter) {
			this.label = label;
			this.filter = filter;
			this.filterLabel = label;
		}

		/**
		 * Action items take their label from the action's name and keep a null filter until
		 * setSelectionFilter sets one.
		 */
		public DateFilterItem(Action action) {
			this.label = action.getValue(Action.NAME).toString();
			this.action = action;
			this.filterLabel = label;
		}

		public Action getAction() {
			return action;
		}

		public String getFilter() {
			return filter;
		}

		public void setFilter(String filter) {
			this.filter = filter;
		}

		public String getFilterLabel() {
			return filterLabel;
		}

		public void setFilterLabel(String filterLabel) {
			this.filterLabel = filterLabel;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	// ------------------------------------------------------------------------
	// ACTION CLASSES
	// ------------------------------------------------------------------------

	private abstract class AbstractDateSelectionAction extends AbstractAction {
		/**
		 * Shared flow for single-date choices: actionPerformed shows a modal dialog with one
		 * calendar field. On OK with a date, handleSelection asks the subclass for the label and
		 * filter and stores both through setSelectionFilter.
		 */
		protected String dialogTitle;

		public AbstractDateSelectionAction(String label, String dialogTitle) {
			super(label);
			this.dialogTitle = dialogTitle;
		}

		protected abstract String getDateLabel(Date date);

		protected abstract String getDateFilter(Date date);

		protected void handleSelection(Date date) {
			if (date != null)
				setSelectionFilter(getDateLabel(date), getDateFilter(date));
		}

		public void actionPerformed(ActionEvent e) {
			final CalendarComboBox calendarBox = new CalendarComboBox();
			// Focusing the calendar's editor opens its popup, so the calendar appears as soon as
			// the dialog focuses the field.
			calendarBox.getEditor().getEditorComponent().addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent fe) {
					calendarBox.setPopupVisible(true);
				}

				public void focusLost(FocusEvent fe) {
					;
				}
			});

			// Label and calendar fill the first row, and two glue fillers fill the second, giving
			// the four cells the 2 by 2 grid is laid out with.
			JPanel grid = new JPanel(new SpringLayout());
			grid.add(new JLabel(XccLocale.getString("dateFilterDialog_date")));
			grid.add(calendarBox);
			grid.add(Box.createVerticalGlue());
			grid.add(Box.createVerticalGlue());

			SpringUtilities.makeCompactGrid(grid, 2, 2, 0, 0, 5, 5);

			String[] options = new String[] {XccLocale.getString("okButtonLabel"), XccLocale.getString("cancelButtonLabel")};
			int ret = JOptionPane.showOptionDialog(comboBox, grid, dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
			// The first custom option, OK, returns index 0, which equals YES_OPTION. Cancel or
			// closing the dialog leaves the selection unchanged.
			if (ret == JOptionPane.YES_OPTION) {
				Date date = calendarBox.getDate();
				if (date != null) {
					handleSelection(date);
				}
			}
		}

		@Override
		public String toString() {
			return getValue(Action.NAME).toString();
		}
	}

	private class DateSelectionAction extends AbstractDateSelectionAction {

		public DateSelectionAction() {
			super(XccLocale.getString("dateFilter_aDate"), XccLocale.getString("dateFilterDialog_title"));
		}

		@Override
		protected String getDateLabel(Date date) {
			return XccLocale.formatDate(date);
		}

		@Override
		protected String getDateFilter(Date date) {
			// Exact-date filter: a quote followed by the date text from Convert.toString.
			return "'" + Convert.toString(date);
		}

	}

	private class FromDateSelectionAction extends AbstractDateSelectionAction {

		public FromDateSelectionAction() {
			super(XccLocale.getString("dateFilter_fromDate"), XccLocale.getString("dateFilterDialog_fromDateTitle"));
		}

		@Override
		protected String getDateLabel(Date date) {
			String dateLabel = XccLocale.formatDate(date);
			return XccLocale.getString("dateFilter_fromDateFilterLabel", dateLabel);
		}

		@Override
		protected String getDateFilter(Date date) {
			// On-or-after filter: >=' followed by the date text.
			return ">='" + Convert.toString(date);
		}

	}

	private class ToDateSelectionAction extends AbstractDateSelectionAction {

		public ToDateSelectionAction() {
			super(XccLocale.getString("dateFilter_toDate"), XccLocale.getString("dateFilterDialog_toDateTitle"));
		}

		@Override
		protected String getDateLabel(Date date) {
			String dateLabel = XccLocale.formatDate(date);
			return XccLocale.getString("dateFilter_toDateFilterLabel", dateLabel);
		}

		@Override
		protected String getDateFilter(Date date) {
			// The until filter includes the chosen day by comparing strictly before the next day,
			// so choosing the 10th gives <' followed by the 11th.
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.DAY_OF_MONTH, 1);
			return "<'" + Convert.toString(c.getTime());
		}

	}

	/**
	 * Asks for two dates in one dialog. If either is left empty, it returns without a change, and
	 * reversed dates are swapped so start never comes after end.
	 */
	private class PeriodSelectionAction extends AbstractAction {

		public PeriodSelectionAction(String label) {
			super(label);
		}

		public void actionPerformed(ActionEvent e) {
			final CalendarComboBox startBox = new CalendarComboBox();
			final CalendarComboBox endBox = new CalendarComboBox();

			JPanel panel = new JPanel(new SpringLayout());
			panel.add(new JLabel(XccLocale.getString("periodFilterDialog_startDate")));
			panel.add(startBox);
			panel.add(new JLabel(XccLocale.getString("periodFilterDialog_endDate")));
			panel.add(endBox);
			SpringUtilities.makeCompactGrid(panel, 2, 2, 0, 0, 5, 5);

			String[] options = new String[] {XccLocale.getString("okButtonLabel"), XccLocale.getString("cancelButtonLabel")};
			int ret = JOptionPane.showOptionDialog(comboBox, panel, XccLocale.getString("periodFilterDialog_title"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
			if (ret == JOptionPane.YES_OPTION) {
				Date startDate = startBox.getDate();
				if (startDate == null) return;
				Date endDate = endBox.getDate();
				if (endDate == null) return;
				if (startDate.after(endDate)) {
					Date d = startDate;
					startDate = endDate;
					endDate = d;
				}

				// The labels are formatted before the end date is moved, so the label shows the
				// chosen end day while the filter uses the day after. For example, start on the
				// 3rd and end on the 10th give >=' the 3rd & <' the 11th.
				String startDateLabel = XccLocale.formatDate(startDate);
				String endDateLabel = XccLocale.formatDate(endDate);

				Calendar c = Calendar.getInstance();
				c.setTime(endDate);
				c.add(Calendar.DAY_OF_MONTH, 1);
				endDate = c.getTime();

				String startDateVal = Convert.toString(startDate);
				String endDateVal = Convert.toString(endDate);
				String filter = ">='" + startDateVal + "&<'" + endDateVal;
				String label = XccLocale.getString("dateFilter_periodFilterLabel", startDateLabel, endDateLabel);
				setSelectionFilter(label, filter);
			}
		}

		@Override
		public String toString() {
			return getValue(Action.NAME).toString();
		}
	}

	// ------------------------------------------------------------------------
	// EVENT CLASSES
	// ------------------------------------------------------------------------

	private class ActionHandler implements ActionListener {
		/**
		 * Only events with the comboBoxEdited command, or those carrying the first mouse button
		 * modifier, get through. Other action events, such as selections made without a
		 * mouse-button event, return here and open no dialog.
		 */
		public void actionPerformed(ActionEvent e) {
			// Check if the event was from the menu and trigger its action
			if (!e.getActionCommand().equals("comboBoxEdited") &&
				(e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) return;

			Action action = null;
			Object obj = comboBox.getSelectedItem();
			if (obj instanceof DateFilterItem) {
				action = ((DateFilterItem) obj).getAction();
			}
			// An action item opens its dialog, and an event is fired only if the user confirms a
			// date. Other items are reported to listeners right away.
			if (action != null) {
				action.actionPerformed(e);
			} else {
				fireActionEvent(e);
			}
		}
	}

	private class DateFilterRenderer extends DefaultListCellRenderer {
		public DateFilterRenderer() {
			setBackground(Color.white);
			setOpaque(true);
		}

		@Override
		public Component getListCellRendererComponent(JList list,
				Object value, int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected,
					cellHasFocus);

			// A negative index marks the closed box's own display, where filterLabel replaces the
			// list label. A chosen date therefore shows there while the open list still shows the
			// action's name.
			if (index < 0 && value != null) {
				DateFilterItem item = (DateFilterItem) value;
				setText(item.getFilterLabel());
			}

			return this;
		}
	}

}
