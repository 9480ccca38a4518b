package nl.ixrivik.xcc.ui.csi;

import java.awt.Color;
import java.awt.Component;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.ScrollPaneConstants;

import nl.ixrivik.xcc.ui.core.preview.PreviewWindow;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition;

/**
 * <p>
 * Class used to provide a number of static functions to execute common convertions and assist in converting
 * interface definitions to native interfaces.
 * </p>
 */
public final class Convert
{
	/**
	 * The format that is used internally for time (as opposite to presenting to user).
	 */
	public static final String internalTimeFormat = "HH:mm";
	/**
	 * The format that is used internally for dates (as opposite to presenting to user).
	 */
	public static final String internalDateFormat = "yyyy-MM-dd";
	/**
	 * The format that is used internally for date time values (i.e. date + seconds).
	 */
	public static final String internalDateTimeFormat = "yyyy-MM-dd HH:mm:ss";
	/**
	 * The format that is used internally for date time values (i.e. date + only minutes).
	 */
	public static final String internalDateTimeFormatNoSecs = "yyyy-MM-dd HH:mm";
	/**
	 * Whole-string shape checks that pick the formatter in toDate. Because matches() must cover
	 * the entire input, the date, seconds and no-seconds shapes never accept the same string.
	 */
	private static Pattern datePattern = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d");
	private static Pattern dateTimePatternNoSecs = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d\\s+\\d\\d:\\d\\d");
	private static Pattern dateTimePattern = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d\\s+\\d\\d:\\d\\d:\\d\\d");
	/**
	 * SimpleDateFormat keeps parse and format state in the instance, so each thread gets its own
	 * formatter instead of sharing one.
	 */
	private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>()
	{
		@Override
		protected DateFormat initialValue()
		{
			return new SimpleDateFormat(internalDateFormat);
		};
	};
	private static final ThreadLocal<DateFormat> dateTimeFormat = new ThreadLocal<DateFormat>()
	{
		@Override
		protected DateFormat initialValue()
		{
			return new SimpleDateFormat(internalDateTimeFormat);
		};
	};
	private static final ThreadLocal<DateFormat> dateTimeFormatNoSecs = new ThreadLocal<DateFormat>()
	{
		@Override
		protected DateFormat initialValue()
		{
			return new SimpleDateFormat(internalDateTimeFormatNoSecs);
		};
	};

	/**
	 * <p>
	 * Converts a string to a boolean according to CSI conventions.
	 * </p>
	 * <p>
	 * Only when param is "1" this function returns true. Returns false otherwise.
	 * </p>
	 * @param param - The UI layer boolean value to convert to a boolean value.
	 * @return <i>true</i> if the UI layer String param is "1", <i>false</i> otherwise
	 */
	public static final boolean toBoolean(String param)
	{
		// Constant first so a null param gives false instead of throwing.
		return "1".equals(param);
	}

	/**
	 * <p>
	 * Converts a boolean to String according to CSI conventions.
	 * </p>
	 * <p>
	 * Returns "0" when param is false. Return "1" otherwise.
	 * </p>
	 * @param param The boolean value to convert to the UI layer String value.
	 * @return "1" if the param is true, "0" otherwise
	 */
	public static String fromBoolean(boolean param)
	{
		return param ? "1" : "0";
	}

	/**
	 * Converts a boolean to String according to CSI conventions.
	 * 
	 * Returns "1" when param is true. Return "0" otherwise.
	 * 
	 * @param param
	 *            The boolean value to convert to the CSI value.
	 * @return "1" if the param is true, "0" otherwise
	 */
	public static final String toString(boolean param)
	{
		// Same mapping as fromBoolean; keep the two in step.
		return param ? "1" : "0";
	}

	/**
	 * <p>
	 * Converts an array of intervals to consecutive ranges.
	 * </p>
	 * <p>
	 * This means:
	 * <ul>
	 * <li>0 1 2 --&#62; [0-3]</li>
	 * <li>0 1 2 5 6 7 --&#62; [0-3], [5-8]</li>
	 * <li>0 1 2 5 6 1000 --&#62; [0-3], [5-7], [1000-1001]</li>
	 * </ul>
	 * </p>
	 * 
	 * @param aRangeArray - An array of integers that are used in the selection of a UISelectable component.
	 * @return An array of ranges representing a range in the selection.
	 * @throws NullPointerException - if aRangeArray is null
	 */
	public static final UIRange[] arrayToRanges(int[] aRangeArray) throws NullPointerException
	{
		// Null is rejected here, while an empty array is allowed.
		if (aRangeArray == null) { throw new NullPointerException("a"); }
		ArrayList<UIRange> range_list = new ArrayList<UIRange>();
		// -1 marks that no range is open yet.
		int range_begin = -1;
		int range_end = -1;
		/* This code depends upon the ordering of the passed in array. Elements
		   with low indices should also refer to low values. */
		for (int index : aRangeArray)
		{
			if (range_begin < 0)
			{
				range_begin = index;
				// range_end is exclusive: after reading 5 the open range covers 5 only.
				range_end = range_begin + 1;
			}
			else if (range_end == index)
				range_end++;
			else
			{
				// A value that does not extend the open range closes it, with length = end -
				// begin. For 5 6 7 that is begin 5, length 3. Unsorted or repeated values simply
				// start new ranges, so 3 3 gives two ranges of length 1.
				range_list.add(new DefaultRange(range_begin, range_end - range_begin));
				range_begin = index;
				range_end = range_begin + 1;
			}
		}
		// Flushes the last open range. Nothing is added for an empty array, which yields an empty
		// result.
		if (range_begin >= 0) range_list.add(new DefaultRange(range_begin, range_end - range_begin));
		return range_list.toArray(new UIRange[range_list.size()]);
	}

	/**
	 * <p>
	 * Converts the HorizontalAlignment to a x coordinate between 0.0f and 1.0f as used to align content in
	 * Swing.
	 * </p>
	 * 
	 * @param alignment - The UIComponent.HorizontalAlignment value to convert to the Swing alignmentX value.
	 * @return The CENTER alignment if the UIComponent alignment has a value of {@link HorizontalAlignment#CENTER}; the
	 *         RIGHT alignment if the UIComponent alignment has a value of {@link HorizontalAlignment#RIGHT}
	 *         ; the LEFT alignment otherwise.
	 */
	public static final float toComponentAlignmentX(UIComponent.HorizontalAlignment alignment)
	{
		// Any other value, including null, falls through to left (0.0f).
		if (alignment == UIComponent.HorizontalAlignment.CENTER)
		{
			return Component.CENTER_ALIGNMENT;
		}
		else if (alignment == UIComponent.HorizontalAlignment.RIGHT)
		{
			return Component.RIGHT_ALIGNMENT;
		}
		else
		{
			/* UIComponent.HorizontalAlignment.LEFT. */
			return Component.LEFT_ALIGNMENT;
		}
	}

	/**
	 * <p>
	 * Converts the VerticalAlignment to a y coordinate between 0.0f and 1.0f as used to align content in
	 * Swing.
	 * </p>
	 * @param alignment - The UIComponent.VerticalAlignment value to convert to the Swing alignmentY value.
	 * @return The TOP alignment if the UIComponent alignment has a value of {@link VerticalAlignment#TOP}; the BOTTOM
	 *         alignment if the UIComponent alignment has a value of {@link VerticalAlignment#BOTTOM}; the
	 *         CENTER alignment otherwise.
	 */
	public static final float toComponentAlignmentY(UIComponent.VerticalAlignment alignment)
	{
		// Any other value, including null, gives centre (0.5f).
		if (alignment == UIComponent.VerticalAlignment.TOP)
		{
			return Component.TOP_ALIGNMENT;
		}
		else if (alignment == UIComponent.VerticalAlignment.BOTTOM)
		{
			return Component.BOTTOM_ALIGNMENT;
		}
		else
		{
			/* UIComponent.VerticalAlignment.CENTER. */
			return Component.CENTER_ALIGNMENT;
		}
	}

	/**
	 * <p>
	 * Gets the horizontal scrolling policy that is applicable for the specified UIGroup scroll type.
	 * </p>
	 * @param group - The group for which the policy is requested.
	 * @return {@link ScrollPaneConstants#HORIZONTAL_SCROLLBAR_AS_NEEDED} when the <i>ScrollType</i> of the
	 *         <i>group</i> is <i>HORIZONTAL</i> or <i>BOTH</i>; {@link ScrollPaneConstants#HORIZONTAL_SCROLLBAR_NEVER}
	 *         otherwise.
	 * @see UIGroup#getScrollType that returns the scroll type.
	 */
	public static int getHorizontalScrollPoilicy(UIGroup group)
	{
		// Starts at NEVER; a null scroll type keeps that default.
		int result = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
		UIGroup.ScrollType st = group.getScrollType();
		if (st != null && (st == UIGroup.ScrollType.HORIZONTAL || st == UIGroup.ScrollType.BOTH)) result = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
		return result;
	}

	/**
	 * <p>
	 * Gets the vertical scrolling policy that is applicable for the specified UIGroup scroll type.
	 * </p>
	 * @param group - The group for which the policy is requested.
	 * @return {@link ScrollPaneConstants#VERTICAL_SCROLLBAR_AS_NEEDED} when the <i>ScrollType</i> of the
	 *         <i>group</i> is <i>VERTICAL</i> or <i>BOTH</i>; {@link ScrollPaneConstants#VERTICAL_SCROLLBAR_NEVER}
	 *         otherwise.
	 * @see UIGroup#getScrollType that returns the scroll type.
	 */
	public static int getVerticalScrollPoilicy(UIGroup group)
	{
		int result = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
		UIGroup.ScrollType st = group.getScrollType();
		if (st != null && (st == UIGroup.ScrollType.VERTICAL || st == UIGroup.ScrollType.BOTH)) result = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
		return result;
	}

	/**
	 * <p>
	 * Converts a date to a string using a formatter set up following CSI conventions. No time information will
	 * be in string.
	 * </p>
	 * @param aDate - The date to convert to a string.
	 * @return The string representing the date as <i>yyyy-MM-dd</i>.
	 */
	public static String toString(Date aDate)
	{
		// Uses the calling thread's formatter; the result has the yyyy-MM-dd shape.
		return dateFormat.get().format(aDate);
	}

	/**
	 * <p>
	 * Converts a date to a string using a formatter set up following CSI conventions. All date and time
	 * information will be in string.
	 * </p>
	 * @param aDate - The date to convert to a string.
	 * @return The string representing the date and time as <i>yyyy-MM-dd HH:mm:ss</i>.
	 */
	public static String toDateTimeString(Date aDate)
	{
		return dateTimeFormat.get().format(aDate);
	}

	/**
	 * <p>
	 * Converts a date to a string using a formatter set up following CSI conventions. No seconds will be in
	 * string.
	 * </p>
	 * @param aDate - The date to convert to a string.
	 * @return The string representing the date and time as <i>yyyy-MM-dd HH:mm</i>.
	 */
	public static String toDateTimeStringNoSec(Date aDate)
	{
		return dateTimeFormatNoSecs.get().format(aDate);
	}

	/**
	 * <p>
	 * Converts a string using a formatter set up following CSI conventions. It can be a date with time
	 * information or without.
	 * <b>Important: Only the given format patterns at the beginning of this class are considered.</b>
	 * </p>
	 * @param aDateString - The string to convert to a date.
	 * @return The related date or <i>null</i> when the date does not follow the defined pattern.
	 * @see #toDateTimeString to convert a date object to a string.
	 * @see #toDateTimeStringNoSec to convert a date object to a string.
	 * @see #toString to convert a date object to a string.
	 * @see #dateFormat the defined date format.
	 * @see #dateTimeFormat the defined date time format.
	 * @see #dateTimeFormatNoSecs the defined date time format without seconds.
	 * @throws ParseException
	 */
	public static Date toDate(String aDateString) throws ParseException
	{
		// Each pattern only checks digit positions. The default lenient formatter still rolls
		// out-of-range fields over, so 2020-13-01 parses to a date in the following year. Any
		// other shape returns null rather than throwing.
		if (datePattern.matcher(aDateString).matches())
			return dateFormat.get().parse(aDateString);
		else if (dateTimePattern.matcher(aDateString).matches())
			return dateTimeFormat.get().parse(aDateString);
		else if (dateTimePatternNoSecs.matcher(aDateString).matches())
			return dateTimeFormatNoSecs.get().parse(aDateString);
		else
			return null;
	}

	/**
	 * <p>
	 * Converts a color string to a color. Strings starting with "0x" are interpreted as being in the Java hex
	 * format (i.e. "0xFFFFFF"); all other strings are looked up in the mapping of names to colors as defined by
	 * CSI.
	 * </p>
	 * @param aColorSpec - The string to convert to a color.
	 * @return The related color or <i>null</i> when the string is <i>null</i> or empty, or the color is not in
	 *         the mapping.
	 * @see ColorMapping for the mapping of names to colors.
	 * @see Color#decode() to decode the hex representation of a color as used by the Java API.
	 */
	public static final Color toColor(String aColorSpec)
	{
		// Only null and empty are rejected up front. Color.decode throws NumberFormatException on
		// bad hex after 0x. Other prefixes such as # or 0X go to the name lookup.
		if (aColorSpec == null || aColorSpec.length() == 0)
			return null;
		else
		{
			Color newColor = null;
			if (aColorSpec.startsWith("0x"))
				newColor = Color.decode(aColorSpec);
			else
				newColor = ColorMapping.getColor(aColorSpec);
			return newColor;
		}
	}

	/**
	 * <p>
	 * Converts the definition within the specified component to the corresponding {@link PreviewWindow.WindowStyle}.
	 * </p>
	 * @param aSourceComponent - The UI layer component for which the window is used to present a preview. The
	 *        window style is extracted from the component properties.
	 * @return The window style as derived from the component or <code>null</code> if the component has no or
	 *         invalid or unsupported style defined.
	 */
	public static PreviewWindow.WindowStyle toWindowStyle(UIComponent aSourceComponent)
	{
		// Only the exact lower-case values balloon and square are recognised. A missing or any
		// other value gives null.
		String previewShape = aSourceComponent.getProperty("previewShape");
		if (previewShape == null)
			return null;
		else if ("balloon".equals(previewShape))
			return PreviewWindow.WindowStyle.SQUARE_BALLOON;
		else if ("square".equals(previewShape))
			return PreviewWindow.WindowStyle.SIMPLE;
		else
			return null;
	}

	/**
	 * <p>
	 * Converts the definition within the specified component to the corresponding {@link PreviewWindowPosition}
	 * .
	 * </p>
	 * @param aSourceComponent - The UI layer component for which the window is used to present a preview. The
	 *        window position is extracted from the component properties.
	 * @return The window position as derived from the component or <code>null</code> if the component has no
	 *         position defined.
	 */
	public static PreviewWindowPosition toWindowPosition(UIComponent aSourceComponent)
	{
		String horizontal = aSourceComponent.getProperty("previewHorizontal");
		String vertical = aSourceComponent.getProperty("previewVertical");
		// Both properties must be present. After that, an unrecognised value on either axis falls
		// back to CENTER rather than null.
		if (horizontal == null || vertical == null) return null;
		// horizontal
		PreviewWindowPosition.HorizontalWindowPosition hPos;
		if ("leftPosition".equals(horizontal))
		{
			hPos = PreviewWindowPosition.HorizontalWindowPosition.LEFT;
		}
		else if ("rightPosition".equals(horizontal))
		{
			hPos = PreviewWindowPosition.HorizontalWindowPosition.RIGHT;
		}
		else
		{
			hPos = PreviewWindowPosition.HorizontalWindowPosition.CENTER;
		}
		// vertical
		PreviewWindowPosition.VerticalWindowPosition vPos;
		if ("topPosition".equals(vertical))
		{
			vPos = PreviewWindowPosition.VerticalWindowPosition.TOP;
		}
		else if ("bottomPosition".equals(vertical))
		{
			vPos = PreviewWindowPosition.VerticalWindowPosition.BOTTOM;
		}
		else
		{
			vPos = PreviewWindowPosition.VerticalWindowPosition.CENTER;
		}
		return new PreviewWindowPosition(hPos, vPos);
	}
}
