/*
 * Restricts a text document to texts that fully match a regular expression. Inserts and removes
 * are turned into replacements, each is tried on the whole resulting text, and a refused edit
 * leaves the document unchanged and beeps.
 */
package nl.ixrivik.xcc.ui.components.field;

import java.awt.Toolkit;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets an edit through only when the whole text after the edit matches the regular expression.
 */
public class RexDocumentFilter extends DocumentFilter
{
	private final Pattern pattern;

	public RexDocumentFilter(String edit_format)
	{
		// An invalid expression throws here, when the filter is built.
		pattern = Pattern.compile(edit_format);
	}

	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
	{
		replace(fb, offset, 0, string, attr);
	}

	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
	{
		replace(fb, offset, length, "", null);
	}

	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
	{
		String old = fb.getDocument().getText(0, fb.getDocument().getLength());
		// A null text counts as empty; e.g. replacing 1 character at offset 2 of "12a4" with "3"
		// gives "1234".
		String result = old.substring(0, offset) + (text == null ? "" : text) + old.substring(offset + length);
		// The whole text must match, so each text typed on the way must match too.
		if (pattern.matcher(result).matches())
			fb.replace(offset, length, text, attrs);
		else
			Toolkit.getDefaultToolkit().beep();
	}
}
