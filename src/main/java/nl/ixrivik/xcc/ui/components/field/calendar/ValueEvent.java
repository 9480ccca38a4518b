/*
 * Carries the source and the calendar values from before and after a change to listeners; the
 * getters return the stored references as given.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.util.Calendar;

public class ValueEvent
{
	protected Object source;
	protected Calendar oldValue;
	protected Calendar newValue;

	public ValueEvent(Object source, Calendar old_value, Calendar new_value)
	{
		this.source = source;
		oldValue = old_value;
		newValue = new_value;
	}

	public Object getSource()
	{
		return source;
	}

	public Calendar getOldValue()
	{
		return oldValue;
	}

	public Calendar getNewValue()
	{
		return newValue;
	}

}
