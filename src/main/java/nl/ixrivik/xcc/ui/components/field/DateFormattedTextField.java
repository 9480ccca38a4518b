/*
 * Date field whose editing mask and completion both come from one DateCompletor built from a
 * SimpleDateFormat pattern. setDateFormat turns each compiled position into '#' for a digit or
 * into the literal itself. It installs a MaskWithPlaceHolderFormatter for editing and a
 * HideAValueFormatter given the placeholder string for display, then hands the completor to the
 * inherited commit. An extra action restores the last committed value.
 */
package nl.ixrivik.xcc.ui.components.field;

import java.awt.event.ActionEvent;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * JFormattedTextField for date/time values, based on the provided format.
 */
public class DateFormattedTextField extends ValidatingFormattedTextField
{
	private String emptyMask = "";

	public DateFormattedTextField()
	{
	}

	public DateFormattedTextField(String format) throws ParseException
	{
		setDateFormat(format);
	}

	public void setDateFormat(String date_format) throws ParseException
	{
		// A null pattern leaves any earlier formatter and completor in place.
		if (date_format == null)
		{
			return;
		}

		// For "dd-MM-yyyy" the mask is "##-##-####", and both the placeholder string and the empty
		// mask are "__-__-____".
		DateCompletor date_completor = new DateCompletor(date_format);
		char mask[] = new char[date_completor.getFormatLength()];
		char place_holder[] = new char[date_completor.getFormatLength()];

		for (int i = 0; i < mask.length; i++)
		{
			if (date_completor.getFieldAt(i) != DateCompletor.literal)
			{
				mask[i] = '#';
				place_holder[i] = '_';
			}
			else
			{
				mask[i] = date_completor.getLiteralAt(i);
				place_holder[i] = date_completor.getLiteralAt(i);
			}
		}

		String mask_str = new String(mask);
		MaskWithPlaceHolderFormatter mask_formatter = new MaskWithPlaceHolderFormatter(mask_str);

		// Calculate empty mask value
		emptyMask = mask_formatter.valueToString("");

		setFormatterFactory(new DefaultFormatterFactory(mask_formatter, new HideAValueFormatter(new String(place_holder))));
		setTextCompletor(date_completor);
	}

	@Override
	public Action[] getActions()
	{
		// The cancel action is appended last, so it takes precedence over any inherited action of
		// the same name.
		return TextAction.augmentList(super.getActions(), new Action[] { new CancelAction() });
	}

	public String getEmptyMask()
	{
		return emptyMask;
	}

	private static class CancelAction extends TextAction
	{
		public CancelAction()
		{
			super("reset-field-edit");
		}

		public void actionPerformed(ActionEvent e)
		{
			JTextComponent target = getFocusedComponent();

			if (target instanceof JFormattedTextField)
			{
				JFormattedTextField ftf = (JFormattedTextField) target;
				// Setting the committed value back discards unsaved typing and redisplays that
				// value; action listeners are then notified.
				ftf.setValue(ftf.getValue());
				ftf.postActionEvent();
			}
		}

		public boolean isEnabled()
		{
			JTextComponent target = getFocusedComponent();

			if (target instanceof JFormattedTextField)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
}
