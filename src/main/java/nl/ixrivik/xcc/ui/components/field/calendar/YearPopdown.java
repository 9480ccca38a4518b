/*
 * Lets the user pick the model's year from a combo box that lists years centred on the current
 * one. Picking an item writes that year into a copy of the model's calendar, and a model change
 * rebuilds the list around the new year. The ignoreChange flag is set around each update, so the
 * item and value events that the update itself triggers return at once instead of looping.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Popdown to change the year of Calendar
 * 
 * The list shows a range of years around the year of the model's Calendar.
 */
public class YearPopdown extends AbstractCalendarComponent implements ItemListener
{
	private JComboBox comboBox;

	protected int[] years = null;
	protected int listLength = 15;
	protected boolean ignoreChange = false;

	public YearPopdown(CalendarValueModel model, Locale l)
	{
		comboBox = new JComboBox();
		setLocale(l);
		comboBox.setEditable(true);

		setCalendarModel(model);

		comboBox.addItemListener(this);
		comboBox.setMaximumRowCount(listLength);
		comboBox.setEditable(false);
	}

	/**
	 * @return J..Component to put in UI.
	 */
	public JComponent getComponent()
	{
		return comboBox;
	}

	/**
	 * Enables/Disables the combo box.
	 */
	public void setEnabled(boolean enabled)
	{
		comboBox.setEnabled(enabled);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (ignoreChange)
			return;

		Object item = comboBox.getModel().getSelectedItem();
		try
		{
			int year = Integer.parseInt(item.toString());
			this.ignoreChange = true;
			Calendar c = getCalendarModel().copyCalendar();
			c.set(Calendar.YEAR, year);
			getCalendarModel().setValue(c);

			comboBox.setModel(new DefaultComboBoxModel(getPopdownList(year)));
			comboBox.setSelectedItem(new Integer(year));

			this.ignoreChange = false;
		}
		catch (NumberFormatException nfe)
		{
			return;
		}
	}

	public void valueChanged(ValueEvent event)
	{
		if (ignoreChange)
			return;

		ignoreChange = true;
		Calendar c = event.getNewValue();
		Integer year = new Integer(c.get(Calendar.YEAR));
		comboBox.setModel(new DefaultComboBoxModel(getPopdownList(year.intValue())));
		comboBox.setSelectedItem(year);

		ignoreChange = false;
	}

	protected Object[] getPopdownList(int year)
	{
		Integer[] v = new Integer[listLength];

		// The list starts (listLength - 1) / 2 years before the given year: for 2024 with 15
		// entries, it runs from 2017 to 2031.
		int y = year - ((listLength - 1) / 2);
		for (int i = 0; i < listLength; i++)
		{
			v[i] = new Integer(y + i);
		}

		return v;
	}

}
