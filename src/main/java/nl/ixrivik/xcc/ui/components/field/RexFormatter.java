package nl.ixrivik.xcc.ui.components.field;

import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;

/**
 * String formatter based on regular expressions.
 */
public class RexFormatter extends DefaultFormatter
{
	/**
	 * documentFilter applies while typing, and valuePattern only when committing.
	 */
	DocumentFilter documentFilter;
	protected Pattern valuePattern;

	/**
	 * Creates a formatter that can be used with a JFormattedTextField.
	 * 
	 * @param edit_format
	 *          A regular expression format to use in the formatter to match the whole String being edited in
	 *          the JFormattedTextField.
	 */
	public RexFormatter(String edit_format)
	{
		this(edit_format, null);
	}

	/**
	 * Creates a formatter that can be used with a JFormattedTextField.
	 * 
	 * @param edit_format
	 *          A regular expression format to use in the formatter to match the whole String being edited in
	 *          the JFormattedTextField.
	 * @param value_format
	 *          A regular expression format to use in the formatter to match the whole String being committed
	 *          as the value of the JFormattedTextField.
	 */
	public RexFormatter(String edit_format, String value_format)
	{
		// Either pattern may be null, and that check is then skipped.
		if (edit_format != null)
			documentFilter = new RexDocumentFilter(edit_format);
		if (value_format != null)
			valuePattern = Pattern.compile(value_format);
	}

	protected DocumentFilter getDocumentFilter()
	{
		// Without an edit pattern, DefaultFormatter's own filter is used.
		if (documentFilter != null)
		{
			return documentFilter;
		}
		return super.getDocumentFilter();
	}

	public Object stringToValue(String string) throws ParseException
	{
		// matches() requires the whole committed string to match, not just a part of it; a
		// mismatch rejects the commit.
		if (valuePattern != null && !valuePattern.matcher(string).matches())
		{
			throw new ParseException("Value pattern mismatch", 0);
		}
		return super.stringToValue(string);
	}
}
