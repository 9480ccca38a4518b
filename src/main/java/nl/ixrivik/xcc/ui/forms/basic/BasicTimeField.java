package nl.ixrivik.xcc.ui.forms.basic;

import java.beans.PropertyChangeEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;

import nl.ixrivik.xcc.ui.components.field.DateFormattedTextField;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * String field for a time of day. It shows the time in the field's pattern (HH:mm by default)
 * behind an edit mask, and reports it in the internal time format (Convert.internalTimeFormat).
 */
public class BasicTimeField extends BasicStringField
{
	private DateFormat timeFormat;

	public BasicTimeField(Form form, UIField f) throws CsiException, FormException
	{
		super(form, f);
	}

	public void setValue(String value)
	{
		Date time = parse(new SimpleDateFormat(Convert.internalTimeFormat), value);
		// Relies on timeFormat having been set by createTextField. An empty string stands for no
		// time.
		super.setValue(time == null ? "" : timeFormat.format(time));
	}

	public String getValue()
	{
		Date time = parse(timeFormat, super.getValue());
		return time == null ? null : new SimpleDateFormat(Convert.internalTimeFormat).format(time);
	}

	/**
	 * Null for an empty, incomplete or invalid text.
	 */
	private static Date parse(DateFormat format, String text)
	{
		if (text == null || text.length() == 0)
		{
			return null;
		}
		try
		{
			return format.parse(text);
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	protected void handleValueChanged(PropertyChangeEvent evt)
	{
		String value = getValue();
		fireValueChangedEvent(value == null ? "" : value);
	}

	protected JFormattedTextField createTextField(UIField f) throws CsiException, ParseException
	{
		String format = f.getFormat();
		if (format == null || format.length() == 0)
		{
			format = Convert.internalTimeFormat;
		}
		timeFormat = new SimpleDateFormat(format);
		timeFormat.setLenient(false);
		return new DateFormattedTextField(format);
	}
}
