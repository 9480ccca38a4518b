/*
 * Lets a table column be filtered by date through a formatted text field, whose value is either a
 * plain string or a FilterValue chosen from a popup menu. Clicking the field or pressing the down
 * key opens the menu, which is built on first use. It offers preset filters, dialog-driven date
 * and period choices and a no-filter entry, and each choice writes a new value into the field.
 * getFilterValue turns that value back into a filter string. While the field is editable and
 * unfocused, an empty value shows a gray tip text through DisplayTooltipFormatter.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

/**
 * A text field to configure a <tt>DateFilter</tt>. Clicking the field or pressing the
 * down key shows a popup menu with predefined filters.
 */
public class TableColumnDateFilter extends AbstractTableColumnFilter {

	/**
	 * Used only for the label of a single chosen date: day, short month name and four-digit year.
	 */
	private static final SimpleDateFormat filterLabelDateFormat = new SimpleDateFormat("d MMM yyyy");

	private JFormattedTextField textField;
	private JPopupMenu popupMenu;
	private String tooltipText;
	

	private static final String noFilter = "";
	private static final String todayFilter = "\'$date";
	/**
	 * Ranges joined by &: after 7 or 31 days before the token date, up to and including it.
	 */
	private static final String lastWeekFilter = ">\'$date-7&<=\'$date";
	private static final String lastMonthFilter = ">\'$date-31&<=\'$date";

	/**
	 * createComponent must run first, since setFilterValue writes into the text field.
	 */
	public TableColumnDateFilter(String filterValue) {
		createComponent();
		setFilterValue(filterValue);
	}

	private void createComponent() {
		tooltipText = XccLocale.getString("tableColumnDateFilter_tipText");

		DefaultFormatter formatter = new DefaultFormatter();
		formatter.setOverwriteMode(false);

		// The factory uses the plain formatter while the field has focus and the tip formatter
		// while it does not, so the tip appears only on an unfocused field.
		textField = new JFormattedTextField(new DefaultFormatterFactory(formatter,new DisplayTooltipFormatter(tooltipText)));
		// COMMIT keeps the edited text as the value when focus leaves.
		textField.setFocusLostBehavior(JFormattedTextField.COMMIT);
		textField.addFocusListener(new FocusHandler());
		textField.addMouseListener(new MouseHandler());

		// Configure popup menu behaviour
		Action action;
		KeyStroke keyStroke;
		final String popupAction = "showPopup";
		// Down arrow without modifiers is bound through the input and action maps to open the
		// popup, unless it is already showing.
		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
		textField.getInputMap().put(keyStroke, popupAction);
		action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (!isPopupMenuVisible()) showPopupMenu();
			}
		};
		textField.getActionMap().put(popupAction, action);
	}

	/** Returns the GUI component of this column filter. */
	public JComponent getComponent() {
		return textField;
	}

	/**
	 * Returns the currently entered filter string.
	 */
	public String getFilterValue() {
		// A FilterValue yields its filter expression, not the label the field displays. Any other
		// value, such as the String from setFilterValue, yields its toString text.
		Object obj = textField.getValue();
		if (obj == null) return "";

		if (obj instanceof FilterValue) {
			return ((FilterValue) obj).value;
		}
		return obj.toString();
	}

	/**
	 * Sets the filter value.
	 */
	public void setFilterValue(String value) {
		textField.setValue(value);
	}

	/** Returns true if the filter is editable. */
	public boolean isEditable() {
		return textField.isEnabled();
	}

	/**
	 * Makes the filter editable or read-only.
	 */
	public void setEditable(boolean editable) {
		// Returns early when nothing changes, so the formatter factory is not replaced needlessly.
		if (editable == isEditable())
			return;

		textField.setEnabled(editable);
		if (editable) {
			installTip();
		} else {
			uninstallTip();
		}
	}

	private void installTip() {
		DefaultFormatter formatter = new DefaultFormatter();
		formatter.setOverwriteMode(false);

		// Restores the two-formatter factory, bringing the empty-field tip back.
		textField.setFormatterFactory(new DefaultFormatterFactory(formatter,new DisplayTooltipFormatter(tooltipText)));
	}

	private void uninstallTip() {
		DefaultFormatter formatter = new DefaultFormatter();
		formatter.setOverwriteMode(false);

		// With only a default formatter, an empty field shows no tip.
		textField.setFormatterFactory(new DefaultFormatterFactory(formatter));
	}

	private void showPopupMenu() {
		// The menu is built once and reused, and a menu that is already showing is left alone.
		if (popupMenu == null) {
			popupMenu = createPopupMenu();

		} else if (popupMenu.isVisible()) {
			return;
		}
		// Opens just below the field, aligned with its left edge.
		popupMenu.show(textField, 0, textField.getHeight());
	}

	private void hidePopupMenu() {
		if (popupMenu != null) {
			popupMenu.setVisible(false);
		}
	}

	private boolean isPopupMenuVisible() {
		return popupMenu != null && popupMenu.isVisible();
	}

	private JPopupMenu createPopupMenu() {
		// The popup is never narrower than the text field.
		JPopupMenu menu = new JPopupMenu() {
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				if (d.width < textField.getWidth()) {
					d.width = textField.getWidth();
				}
				return d;
			}
		};

		// Pre defined operations
		menu.add(new FilterAction(new FilterValue(XccLocale.getString("dateFilter_today"), todayFilter)));
		menu.add(new FilterAction(new FilterValue(XccLocale.getString("dateFilter_lastWeek"), lastWeekFilter)));
		menu.add(new FilterAction(new FilterValue(XccLocale.getString("dateFilter_lastMonth"), lastMonthFilter)));
		menu.addSeparator();

		menu.add(new DateSelectionAction(XccLocale.getString("dateFilter_aDate")));
		menu.add(new PeriodSelectionAction(XccLocale.getString("dateFilter_aPeriod")));
		menu.addSeparator();

		// No filter item
		menu.add(new FilterAction(XccLocale.getString("dateFilter_noFilter"), new FilterValue("", "")));

		return menu;
	}

	// ------------------------------------------------------------------------
	// ACTION CLASSES
	// ------------------------------------------------------------------------

	/**
	 * An action to configure a filter.
	 */
	private class FilterAction extends AbstractAction {

		private FilterValue filterValue;

		public FilterAction(FilterValue filterValue) {
			super(filterValue.toString());
			this.filterValue = filterValue;
		}

		public FilterAction(String name, FilterValue filterValue) {
			super(name);
			this.filterValue = filterValue;
		}

		public void actionPerformed(ActionEvent e) {
			// Stores the FilterValue itself, so the field displays its label through toString
			// while getFilterValue returns its filter.
			textField.setValue(filterValue);
		}
	}

	private class DateSelectionAction extends AbstractAction {

		public DateSelectionAction(String label) {
			super(label);
		}

		public void actionPerformed(ActionEvent e) {
			final CalendarComboBox calendarBox = new CalendarComboBox();
			calendarBox.getEditor().getEditorComponent().addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent ex) {
					calendarBox.setPopupVisible(true);
				}

				public void focusLost(FocusEvent ex) {
					;
				}
			});

			JPanel panel = new JPanel(new SpringLayout());
			panel.add(new JLabel(XccLocale.getString("dateFilterDialog_date")));
			panel.add(calendarBox);
			// A single row holding the label and the calendar.
			SpringUtilities.makeCompactGrid(panel, 1, 2, 0, 0, 5, 5);

			String[] options = new String[] {XccLocale.getString("okButtonLabel"), XccLocale.getString("cancelButtonLabel")};
			int ret = JOptionPane.showOptionDialog(textField, panel, XccLocale.getString("dateFilterDialog_title"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
			if (ret == JOptionPane.YES_OPTION) {
				Date d = calendarBox.getDate();
				if (d != null) {
					// The field shows the short date label, while the filter is the date-time text
					// from Convert.toDateTimeString.
					FilterValue value = new FilterValue(filterLabelDateFormat.format(d), Convert.toDateTimeString(d));
					textField.setValue(value);
				}
			}
		}
	}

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
			int ret = JOptionPane.showOptionDialog(textField, panel, XccLocale.getString("periodFilterDialog_title"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
			if (ret == JOptionPane.YES_OPTION) {
				Date startDate = startBox.getDate();
				Date endDate = endBox.getDate();
				if (startDate == null || endDate == null) return;

				// The end date moves one day on, so an end on the 10th gives an upper bound before
				// the 11th.
				Calendar c = Calendar.getInstance();
				c.setTime(endDate);
				c.add(Calendar.DAY_OF_MONTH, 1);

				// This stores a plain String, not a FilterValue, so the field shows the expression
				// itself and getFilterValue returns that same text.
				textField.setValue(">=" + XccLocale.formatDate(startDate) + "&&<" + XccLocale.formatDate(c.getTime()));
			}
		}
	}

	// ------------------------------------------------------------------------
	// EVENT CLASSES
	// ------------------------------------------------------------------------

	private class FocusHandler implements FocusListener {
		public void focusGained(FocusEvent e) {
			// selectAll is deferred so it runs after the pending focus events have been handled.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					textField.selectAll();
				}
			});
		}

		public void focusLost(FocusEvent e) {
		}
	}

	private class MouseHandler extends MouseInputAdapter {
		/**
		 * Each click toggles the popup.
		 */
		public void mouseClicked(MouseEvent e) {
			if (isPopupMenuVisible())
				hidePopupMenu();
			else
				showPopupMenu();
		}
	}

	public class ValueChangeHandler implements PropertyChangeListener,ActionListener {
		public void propertyChange(PropertyChangeEvent evt) {
		}
		public void actionPerformed(ActionEvent e) {
		}
	}

	// ------------------------------------------------------------------------
	// DATA CLASSES
	// ------------------------------------------------------------------------

	private static class FilterValue {
		/**
		 * label is what the field displays; value is the filter expression returned by
		 * getFilterValue.
		 */
		public String label;
		public String value;

		public FilterValue(String label, String value) {
			this.label = label;
			this.value = value;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Displays a tooltip when the value to format is empty. Sets the color to gray when
	 * the value to format is empty.
	 *
	 */
	private class DisplayTooltipFormatter extends DefaultFormatter {
		private String tooltipText;

		public DisplayTooltipFormatter(String tooltipText) {
			this.tooltipText = tooltipText;
			setOverwriteMode(false);
		}

		@Override
		public String valueToString(Object value) throws ParseException {
			// Null or empty values, including a FilterValue with an empty label, display the tip
			// text instead.
			if (value == null || value.toString().length() == 0) {
				return tooltipText;
			}

			return super.valueToString(value);
		}

		@Override
		public void install(JFormattedTextField ftf) {
			super.install(ftf);

			Object value = ftf.getValue();
			if (value == null || value.toString().length() == 0) {
				// The text turns gray only if the value is empty when this formatter is installed.
				ftf.setForeground(Color.GRAY);
			}
		}

		@Override
		public void uninstall() {
			super.uninstall();
			// Resets the outer field's foreground to its default whenever this formatter is
			// swapped out.
			textField.setForeground(null);
		}

	}

}
