/*
 * Makes a string form field accept only signed integer text by replacing its formatter with a
 * regex-based RexFormatter; everything else is inherited.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

import nl.ixrivik.xcc.ui.components.field.RexFormatter;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * Integer formfield.
 */

public class BasicIntegerField extends BasicStringField
{
	/**
	 * Matches an empty string or a complete signed integer such as "+42", but not a bare sign; the
	 * edit pattern also accepts partial input such as "-" while typing.
	 */
	private static final String INT_FORMAT = "|[+-]?\\d+";
	private static final String INT_EDIT_FORMAT = "[+-]?\\d*";

	/**
	 * Constructor.
	 */
	public BasicIntegerField(Form form, UIField uiField) throws CsiException, FormException
	{
		super(form, uiField);
	}

	/**
	 * Create formatter for this field.
	 */
	@Override
	protected JFormattedTextField.AbstractFormatter createFormatter(UIField field) throws CsiException, ParseException
	{
		return new RexFormatter(INT_EDIT_FORMAT, INT_FORMAT);
	}
}
