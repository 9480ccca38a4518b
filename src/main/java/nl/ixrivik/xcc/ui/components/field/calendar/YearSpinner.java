/*
 * Lets the user step or type the model's year in a number spinner, and keeps the spinner in step
 * with model changes. The ignoreChange flag stops the update each side makes from echoing back
 * through the other listener.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner to change the year of Calendar.
 */
public class YearSpinner extends AbstractCalendarComponent implements ChangeListener
{
	private JSpinner spinner;

	protected boolean ignoreChange = false;

	public YearSpinner(CalendarValueModel model, Locale l)
	{
		// Years are limited to 0 through 9999 in steps of one, starting at the model's current
		// year.
		spinner =
			new JSpinner(new SpinnerNumberModel(model.value.get(Calendar.YEAR), 0, 9999, 1));

		// The plain # pattern shows the year without a grouping separator, as 2024 rather than
		// 2,024.
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));

		setLocale(l);

		setCalendarModel(model);

		spinner.addChangeListener(this);
	}

	/**
	 * @return J..Component to put in UI.
	 */
	public JComponent getComponent()
	{
		return spinner;
	}

	/**
	 * Enables/Disables the spinner.
	 */
	public void setEnabled(boolean enabled)
	{
		spinner.setEnabled(enabled);
	}

	public void stateChanged(ChangeEvent e)
	{
		if (ignoreChange)
			return;

		int year = ((Integer) spinner.getValue()).intValue();
		this.ignoreChange = true;
		Calendar c = getCalendarModel().copyCalendar();
		c.set(Calendar.YEAR, year);
		getCalendarModel().setValue(c);

		ignoreChange = false;
	}

	public void valueChanged(ValueEvent event)
	{
		if (ignoreChange)
			return;

		ignoreChange = true;
		Calendar c = event.getNewValue();
		Integer year = new Integer(c.get(Calendar.YEAR));

		spinner.getModel().setValue(year);

		ignoreChange = false;
	}

}
