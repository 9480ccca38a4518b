/*
 * A string field whose text holds a date shown in a fixed pattern. setValue parses a CSI date
 * string, keeps the Date in fieldValue and shows it formatted. getValue parses the displayed text
 * back, merges it with fieldValue and returns a CSI string. dateFormat and dateMerger are assigned
 * only in createTextField, which the base class calls to build the text field, so createTextField
 * must run before setValue or getValue is used.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.beans.PropertyChangeEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;

import nl.ixrivik.xcc.ui.components.field.DateFormattedTextField;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.util.DateMerger;

public class BasicDateTimeField extends BasicStringField
{
	private DateFormat dateFormat;

	private DateMerger dateMerger;

	private Date fieldValue;

	public BasicDateTimeField(Form form, UIField f) throws CsiException, FormException
	{
		super(form, f);
	}

	public void setValue(String value)
	{
		Date date = null;
		if (value != null && value.length() > 0)
		{
			try
			{
				date = Convert.toDate(value);
			}
			catch (ParseException e)
			{
				// Ongeldige datum, het veld blijft leeg.
			}
		}
		fieldValue = date;
		// An empty or unreadable value shows an empty text and sets fieldValue to null.
		super.setValue(date == null ? "" : dateFormat.format(date));
	}

	public String getValue()
	{
		Date date = null;

		try
		{
			// Text that does not match the pattern, such as an empty field, leaves date null, so
			// the method returns null.
			date = dateFormat.parse(super.getValue());
		}
		catch (ParseException e)
		{
			// Hier kunnen we niet veel mee.
		}

		if (date == null)
		{
			return null;
		}

		if((dateMerger != null) && (fieldValue != null))
		{
			date = dateMerger.merge(date, fieldValue);
		}

		return Convert.toDateTimeString(date);
	}

	protected void handleValueChanged(PropertyChangeEvent evt)
	{
		// Every text change is reported with the converted value, which is null while the text
		// does not parse.
		fireValueChangedEvent(getValue());
	}

	protected JFormattedTextField createTextField(UIField f) throws CsiException, ParseException
	{
		String format = getDatePattern(f);
		// The pattern is stored first, so the formatter and merger use the same pattern as the
		// text field returned below.
		setDatePattern(format);

		return new DateFormattedTextField(format);
	}

	private String getDatePattern(UIField f)
	{
		String format = f.getFormat();
		// As in BasicDateField, a missing format falls back to the locale pattern, chosen by
		// whether the field type is DATETIME.
		if (format == null || format.length() == 0)
		{
			if (f.getType() == UIField.FieldType.DATETIME)
			{
				format = XccLocale.getDateTimeFormatPattern();
			}
			else
			{
				format = XccLocale.getDateFormatPattern();
			}
		}
		return format;
	}

	private void setDatePattern(String format)
	{
		dateMerger = new DateMerger(format);
		dateFormat = new SimpleDateFormat(format);
	}
}
