/*
 * MaskFormatter that fills unfilled positions with a placeholder character and treats text showing
 * only the blank mask as the empty string.
 */
package nl.ixrivik.xcc.ui.components.field;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * MaskFormatter with support for normalization of the empty value.
 */
public class MaskWithPlaceHolderFormatter extends MaskFormatter
{
	public static final char DEFAULT_PLACE_HOLDER_CHAR = '_';
	protected String emptyMask;

	public MaskWithPlaceHolderFormatter(String mask) throws ParseException
	{
		this(mask, DEFAULT_PLACE_HOLDER_CHAR);
	}

	public MaskWithPlaceHolderFormatter(String mask, char place_holder_char) throws ParseException
	{
		super(mask);
		init(place_holder_char);
	}

	private void init(char place_holder_char)
	{
		setPlaceholderCharacter(place_holder_char);
		try
		{
			// This is computed after the placeholder is set, so it holds the mask literals with
			// the placeholder in every input slot.
			emptyMask = valueToString("");
		}
		catch (ParseException e)
		{
		}
	}

	public Object stringToValue(String value) throws ParseException
	{
		// A blank mask returns "" instead of going through the mask check, which would reject the
		// unfilled slots.
		if (emptyMask.equals(value))
		{
			return "";
		}
		return super.stringToValue(value);
	}

}
