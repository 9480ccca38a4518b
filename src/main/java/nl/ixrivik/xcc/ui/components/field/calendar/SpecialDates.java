package nl.ixrivik.xcc.ui.components.field.calendar;

import java.util.Calendar;

/**
 * Determines whether or not a date is a special date.
 */
public interface SpecialDates {
	/**
	 * Determine whether or not the date is special.
	 * 
	 * @param c
	 *            a Calendar containing the date to check
	 */
	boolean isSpecialDate(Calendar c);
}
