package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.laf.DynamicGridLayout;

/**
 * YearCalendar gives us possibility to see standard calendar view for whole
 * year.
 */
public class YearCalendar extends CalendarContainer
{
	private DateFormat monthFormat;
	private JPanel grid;

	/**
	 * Creates calendar for the whole year, using the default special days calendar
	 * and default locale.
	 * 
	 * @see DatesCalendar for details about special dates.
	 */
	public YearCalendar(CalendarValueModel valueModel)
	{
		this(valueModel, new DatesCalendar(), Locale.getDefault());
	}

	/**
	 * Creates calendar for the whole year, with specified special days calendar
	 * and default locale.
	 * 
	 * @see DatesCalendar for details about special dates.
	 */
	public YearCalendar(CalendarValueModel valueModel, SpecialDates datesCalendar)
	{
		this(valueModel, datesCalendar, Locale.getDefault());
	}

	/**
	 * Creates calendar for the whole year, with specified special days calendar and 
	 * locale.
	 * 
	 * @see DatesCalendar for details about special dates.
	 */
	public YearCalendar(CalendarValueModel valueModel, SpecialDates datesCalendar, Locale locale)
	{
		setCalendarModel(valueModel);
		setSpecialDates(datesCalendar);
		setLocale(locale);

		// Four or more M letters give the full month name in SimpleDateFormat.
		monthFormat = new SimpleDateFormat("MMMMM", locale);
		grid = new JPanel(new DynamicGridLayout(10, 10, 4));

		// Month indices 0 to 11 match Calendar.MONTH, where JANUARY is 0.
		for (int i = 0; i <= 11; i++)
		{
			CalendarComponent month =
				new MonthComponent(valueModel, specialDates, locale, i, monthFormat);
			this.addCalendarComponent(month);

			grid.add(month.getComponent());
		}
	}

	/**
	 * @return J..Component to put in UI.
	 */
	public JComponent getComponent()
	{
		return grid;
	}

	/**
	 * Called whenever user clicks one of the days - preview requested.
	 * 
	 * You can override this method in your code and make something cool when
	 * that happens.
	 */

	protected void dayPreviewRequested(Calendar c, MouseEvent e, Rectangle sourceBounds)
	{
	}

	/**
	 * Upper-cases only a leading lower-case character, so "march" becomes "March". Null and empty
	 * strings are returned unchanged.
	 */
	public static final String mixedCase(String s)
	{
		if (s == null || s.length() == 0)
			return s;
		char c = s.charAt(0);
		if (!Character.isLowerCase(c))
			return s;

		return Character.toUpperCase(c) + s.substring(1);
	}

	private class MonthComponent extends AbstractCalendarComponent
	{
		private JPanel monthPanel;
		private int month;
		private DayTable dayTable;
		private JLabel label;
		private DateFormat dateFormat;

		public MonthComponent(
			CalendarValueModel valueModel,
			SpecialDates specialDates,
			Locale locale,
			int month,
			DateFormat format)
		{
			this.month = month;
			dateFormat = format;
			label = new JLabel();
			// Forwards previews to the outer class, so one override of
			// YearCalendar.dayPreviewRequested covers all twelve months.
			dayTable = new DayTable(valueModel, specialDates, locale, true, true)
			{
				protected void dayPreviewRequested(Calendar c, MouseEvent e, Rectangle sourceBounds)
				{
					YearCalendar.this.dayPreviewRequested(c, e, sourceBounds);
				}
			};
			// Each table is fixed to one month, so its own navigation is switched off.
			dayTable.setNavigationEnabled(false);
			setCalendarModel(valueModel);

			dayTable.setIgnoreOtherMonths(true);
			dayTable.setCursorVisible(false);
			setLocale(locale);
			setSpecialDates(specialDates);

			JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER));
			p.add(label);

			monthPanel = new JPanel(new BorderLayout());
			monthPanel.add(p, BorderLayout.NORTH);
			monthPanel.add(dayTable.getComponent(), BorderLayout.CENTER);
			// The header strip and the border take the table's background, so they blend with the
			// table.
			Color bg = dayTable.getComponent().getBackground();
			p.setBackground(bg);
			monthPanel.setBackground(bg);
			// Bottom and right edges of 5 pixels in the background colour separate the month
			// panels.
			monthPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 5, 5, bg));
		}

		/**
		 * @return J..Component to put in UI.
		 */
		public JComponent getComponent()
		{
			return monthPanel;
		}

		/**
		 * Shows this panel's month. The clone keeps the event's calendar untouched.
		 */
		public void valueChanged(ValueEvent e)
		{
			Calendar c = (Calendar) e.getNewValue().clone();
			int origMonth = c.get(Calendar.MONTH);
			c.set(Calendar.MONTH, month);
			// Day 1 avoids overflow: 31 January moved to February would otherwise resolve into
			// March. The cursor is shown only in the panel for the model's own month.
			if (origMonth != month)
				c.set(Calendar.DAY_OF_MONTH, 1);
			dayTable.setCursor(c);
			dayTable.setCursorVisible(origMonth == month);
			String txt = dateFormat.format(c.getTime());
			label.setText(YearCalendar.mixedCase(txt));
		}

		public void setSpecialDates(SpecialDates special_dates)
		{
			super.setSpecialDates(special_dates);
			this.dayTable.setSpecialDates(special_dates);
		}
	}

}
