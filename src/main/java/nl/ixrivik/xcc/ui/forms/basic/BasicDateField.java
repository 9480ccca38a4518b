/*
 * A date editor built on a CalendarComboBox that converts between the CSI date strings used for
 * field values and Date objects. initComponent picks the pattern and builds the merger, formatter
 * and combo box, then loads the initial value, and only after that registers the listeners.
 * setDate updates the combo box while settingValue is raised, so programmatic changes are not
 * reported. actionPerformed passes a value to the form only when it differs from committedValue.
 * getValue merges the edited date with the last date that was set.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.util.DateMerger;

public class BasicDateField extends BasicFormField implements ActionListener
{
	private CalendarComboBox calendarComboBox;
	private boolean settingValue;
	private String committedValue;
	private DateFormat dateFormat;
	private DateMerger dateMerger;
	private Date fieldValue;

	public BasicDateField(Form form, UIField f) throws CsiException, FormException
	{
		super(form, f);

		try
		{
			initComponent(f);
		}
		catch (ParseException e)
		{
			// A ParseException from setup reaches callers as a FormException, keeping the
			// constructor's declared exceptions to CSI and form errors.
			throw new FormException(e.getMessage(), e);
		}
	}

	private void initComponent(UIField f) throws CsiException, ParseException
	{
		String format = f.getFormat();
		// A null or empty format falls back to a locale pattern: the date-time pattern for
		// DATETIME fields and the date pattern for every other type.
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

		dateMerger = new DateMerger(format);
		dateFormat = new SimpleDateFormat(format);
		calendarComboBox = new CalendarComboBox(format);
		// This runs before addActionListener, so loading the initial value cannot fire a change
		// event through this listener.
		setValue(f.getValue());
		if (!f.isEnabled())
		{
			calendarComboBox.setEnabled(false);
		}
		if (f.isReadonly())
		{
			calendarComboBox.setEditable(false);
		}
		calendarComboBox.addActionListener(this);
		// Clicks in the text editor open the calendar popup through MouseHandler.
		calendarComboBox.getEditor().getEditorComponent().addMouseListener(new MouseHandler());
	}

	public JComponent getComponent()
	{
		return calendarComboBox;
	}

	public void setValue(String value)
	{
		// A null value, an empty value or a string that Convert.toDate rejects leaves date null,
		// which clears the field.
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
		setDate(date);
	}

	@Override
	public void setObjectValue(Object value)
	{
		if (value instanceof Date)
		{
			setDate((Date) value);
		}
		else
		{
			// Objects that are not a Date are handled by the base class.
			super.setObjectValue(value);
		}
	}

	private void setDate(Date date)
	{
		// While this flag is true, actionPerformed returns at once, so events raised by
		// calendarComboBox.setDate are not reported; the finally block resets it even if an update
		// throws.
		settingValue = true;
		try
		{
			fieldValue = date;
			calendarComboBox.setDate(date);
			// Storing the CSI string means a later action on the same date compares equal and
			// fires nothing.
			committedValue = (date == null) ? "" : Convert.toDateTimeString(date);
		}
		finally
		{
			settingValue = false;
		}
	}

	public String getValue()
	{
		Date date = calendarComboBox.getDate();
		if (date == null)
		{
			return null;
		}

		// The picked date is merged with fieldValue, the last date set on the field, but only when
		// both exist.
		if ((dateMerger != null) && (fieldValue != null))
		{
			date = dateMerger.merge(date, fieldValue);
		}
		// The server takes dates in the CSI form, as setValue reads them.
		return Convert.toDateTimeString(date);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (settingValue)
		{
			return;
		}

		// Alleen een waarde doorgeven als deze echt veranderd is.
		String value = getValue();
		// Null and empty count as the same; for example, clearing a field that was already empty
		// fires no event.
		if ((value == null || value.equals("")) && (committedValue == null || committedValue.equals("")))
		{
			return;
		}
		if (value != null && value.equals(committedValue))
		{
			return;
		}

		// committedValue is updated before firing, and a null value is sent as an empty string.
		committedValue = value;
		fireValueChangedEvent((value == null) ? "" : value);
	}

	public void update(UIComponentUpdateSpecification uics) throws FormException
	{
		if (uics.isEnabled() != calendarComboBox.isEnabled())
		{
			calendarComboBox.setEnabled(uics.isEnabled());
		}
		// Editable is the inverse of read-only, so equal values mean a mismatch; for example,
		// read-only true with editable true leads to setEditable(false).
		if (uics.isReadonly() == calendarComboBox.isEditable())
		{
			calendarComboBox.setEditable(!uics.isReadonly());
		}
	}

	private class MouseHandler extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			// The popup opens only when the field is both enabled and editable, so a read-only
			// date cannot be picked by clicking.
			if (calendarComboBox.isEnabled() && calendarComboBox.isEditable())
			{
				calendarComboBox.setPopupVisible(true);
			}
		}
	}
}
