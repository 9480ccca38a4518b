package nl.ixrivik.xcc.ui.forms.basic;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.components.TimerLabel;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * A read-only field that shows the running time since its value: a number of seconds already
 * elapsed, or a start date. An empty value shows nothing.
 */
public class BasicTimerField extends BasicFormField
{
	private TimerLabel label;
	private String value;

	public BasicTimerField(Form form, UIField uiField) throws CsiException, FormException
	{
		super(form, uiField);
		label = new TimerLabel((Date) null);
		setValue(uiField.getValue());
		registerContextMenuListener();
	}

	@Override
	public JComponent getComponent()
	{
		return label;
	}

	public void setValue(String value)
	{
		this.value = value;
		Date start = null;
		if (value != null && value.trim().length() > 0)
		{
			try
			{
				start = new Date(System.currentTimeMillis() - Long.parseLong(value.trim()) * 1000);
			}
			catch (NumberFormatException e)
			{
				try
				{
					start = Convert.toDate(value.trim());
				}
				catch (ParseException pe)
				{
					// An invalid value shows nothing.
				}
			}
		}
		label.setDate(start);
	}

	public String getValue()
	{
		return value;
	}

	@Override
	public void close()
	{
		label.close();
		super.close();
	}
}
