package nl.ixrivik.xcc.ui.components.field;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/**
 * Display formatter that shows nothing for an empty value or for the given placeholder text (an
 * untouched edit mask), and the value itself otherwise.
 */
public class HideAValueFormatter extends DefaultFormatter
{
	private final String hiddenValue;

	public HideAValueFormatter(String hidden_value)
	{
		hiddenValue = hidden_value;
	}

	public String valueToString(Object value) throws ParseException
	{
		if (value == null || hiddenValue.equals(value.toString()))
		{
			return "";
		}
		return value.toString();
	}

	public Object stringToValue(String string) throws ParseException
	{
		return string == null || hiddenValue.equals(string) ? "" : string;
	}
}
