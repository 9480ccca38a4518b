/*
 * Turns a partly typed date string into a full date in a SimpleDateFormat pattern. The constructor
 * compiles the pattern into one field code per pattern character, drops quote marks, and keeps the
 * literal characters beside the codes. DateFormattedTextField reads these through getFormatLength,
 * getFieldAt and getLiteralAt to build its input mask. On completion, parseDate walks the text and
 * the compiled codes in step and gathers digits per field. Fields left out are filled from the
 * current date, and complete formats the result back with the same SimpleDateFormat.
 */
package nl.ixrivik.xcc.ui.components.field;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Completes a date string based on the given format.
 */
public class DateCompletor implements TextCompletor
{
  /**
   * Indexed by field code: entry i is the Calendar field for code i, so this order must match the
   * codes year (0) through am_pm (8), because parseDate uses the codes directly as indexes into
   * arrays of this length.
   */
  private static final int[] dateFields = { Calendar.YEAR, Calendar.MONTH,
    Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
    Calendar.SECOND, Calendar.WEEK_OF_YEAR, Calendar.HOUR,
    Calendar.AM_PM};

  /**
   * Field codes used in parseFormat
   */

  public static final int quote = -2;
  /**
   * The two negative codes mark positions that take no digits; parseDate skips them, so they never
   * index the per-field arrays.
   */
  public static final int literal = -1;
  public static final int year = 0;
  public static final int month = 1;
  public static final int day_of_month = 2;
  public static final int hour = 3;
  public static final int minute = 4;
  public static final int second = 5;
  public static final int week = 6;
  public static final int hour_12 = 7;
  public static final int am_pm = 8;

  protected String format;
  protected int[] compiledFormat;
  /**
   * One code per pattern character with quote marks removed, so its length is the number of
   * characters a fully typed value has; for "dd-MM-yyyy" it is 2,2,-1,1,1,-1,0,0,0,0.
   */
  protected int[] parseFormat;
  /**
   * Parallel to parseFormat: it holds the character itself at literal positions and 0 at field
   * positions.
   */
  protected char[] literals;
  protected SimpleDateFormat dateFormat;
  /**
   * A two-digit year above this value goes to the previous century; both constructors replace the
   * default with the last two digits of the formatter's two-digit-year start.
   */
  protected int centuryBreakYear = 30;

  public DateCompletor(String format)
  {
    this.format = format;
    dateFormat = new SimpleDateFormat(format);
    Calendar cal = Calendar.getInstance();
    cal.setTime(dateFormat.get2DigitYearStart());
    centuryBreakYear = cal.get(Calendar.YEAR) % 100;
    compileFormats(format);
  }

  public DateCompletor(SimpleDateFormat format)
  {
    this.dateFormat = format;
    this.format = format.toPattern();
    Calendar cal = Calendar.getInstance();
    cal.setTime(format.get2DigitYearStart());
    centuryBreakYear = cal.get(Calendar.YEAR) % 100;
    compileFormats(this.format);

  }

  /**
   * Pattern letters that getFormatCharField does not list, and every character between quote
   * marks, are compiled as literals.
   */
  private void compileFormats(String date_format)
  {
    char s[] = date_format.toCharArray();
    compiledFormat = new int[s.length];
    parseFormat = new int[s.length];
    literals = new char[s.length];
    int pos = 0, t;
    boolean quoted = false;

    for (int i = 0; i < s.length; i++)
    {
      t = getFormatCharField(s[i]);
      if (t == quote)
      {
        // Two quote marks in a row outside a quoted part stand for one literal quote; it takes one
        // position, and the second mark is skipped.
        if (!quoted && i + 1 < s.length && getFormatCharField(s[i + 1]) == quote)
        {
          // it's an escaped quote
          compiledFormat[i] = literal;
          parseFormat[pos] = literal;
          literals[pos++] = s[i];
          i++;
        }
        else
        {
          // A lone quote mark only toggles quoting and gets no position in parseFormat or
          // literals.
          quoted = !quoted;
          compiledFormat[i] = t;
        }
      }
      else
      {
        compiledFormat[i] = quoted ? literal : t;
        parseFormat[pos] = quoted ? literal : t;
        literals[pos++] = (quoted || t == literal) ? s[i] : 0;
      }
    }

    // Trims both arrays to the positions actually filled, which is fewer than the pattern length
    // only when the pattern contains quote marks.
    if (pos < compiledFormat.length)
    {
      int newParseFormat[] = new int[pos];
      System.arraycopy(parseFormat, 0, newParseFormat, 0, pos);
      parseFormat = newParseFormat;

      char newLiterals[] = new char[pos];
      System.arraycopy(literals, 0, newLiterals, 0, pos);
      literals = newLiterals;
    }
  }

  /**
   * Returns null for null and the text unchanged when parseDate finds nothing usable; otherwise it
   * returns the parsed date reformatted. A date the calendar rejects surfaces as ParseException.
   */
  public String complete(String text) throws ParseException
  {
    if (text == null)
      return null;
    Date d = parseDate(text);
    if (d != null)
      return dateFormat.format(d);
    else
      return text;
  }

  public int getFormatLength()
  {
    return parseFormat.length;
  }

  public int getFieldAt(int pos)
  {
    return parseFormat[pos];
  }

  public char getLiteralAt(int pos)
  {
    return literals[pos];
  }

  protected static final int getFormatCharField(char c)
  {
    switch (c)
    {
      case 'y':
        return year;

      case 'M':
        return month;

      case 'd':
        return day_of_month;

      case 'H':
        return hour;

      case 'm':
        return minute;

      case 's':
        return second;

      case 'w':
        return week;

      case 'h':
        return hour_12;

      case 'a':
        return am_pm;

      case '\'':
        return quote;
    }

    return literal;
  }

  /**
   * Text shorter than the compiled format gives null; otherwise text character i is read against
   * format position i, and a field without digits keeps the current date's value, with minute and
   * second zero unless typed.
   */
  public Date parseDate(String text) throws ParseException
  {
    if (text.length() < parseFormat.length)
      return null;

    boolean found[] = new boolean[dateFields.length];
    int[] fieldValue = new int[dateFields.length];
    Calendar cal = Calendar.getInstance();
    cal.setLenient(false);

    int c, dateInd = 0, fieldind = 0, adjustedLengthAM, adjustedLengthPM,
      num_year_digits = 0;
    char date[] = text.toCharArray();

    int this_century = (cal.get(Calendar.YEAR) / 100) * 100;
    int field;
    String[] amPmStrings = dateFormat.getDateFormatSymbols().getAmPmStrings();

    for (; dateInd < date.length && fieldind < parseFormat.length; dateInd++, fieldind++)
    {
      field = parseFormat[fieldind];
      // A literal position consumes the text character at the same index without checking it.
      if (field == literal || field == quote)
      {
        continue;
      }

      if (field == am_pm)
      {
        String matchedAmStr;
        // The compared length is capped at the characters left, so a short tail is compared
        // without reading past the end; a match skips the whole marker, and no match skips the
        // shorter of the two lengths.
        adjustedLengthAM = (dateInd + amPmStrings[0].length()) < date.length ? amPmStrings[0].length() : date.length - dateInd;
        matchedAmStr = new String(date, dateInd, adjustedLengthAM);

        if (matchedAmStr.equals(amPmStrings[0]))
        {
          fieldValue[field] = 0;
          found[field] = true;
          dateInd += adjustedLengthAM;
        }
        else
        {
          adjustedLengthPM = (dateInd + amPmStrings[1].length()) < date.length ? amPmStrings[1].length() : date.length - dateInd;
          if (new String(date, dateInd, adjustedLengthPM).equals(amPmStrings[1]))
          {
            fieldValue[field] = 1;
            found[field] = true;
            dateInd += adjustedLengthPM;
          }
          else
          {
            dateInd += adjustedLengthAM < adjustedLengthPM ? adjustedLengthAM : adjustedLengthPM;
          }
        }

        continue;
      }

      // A non-digit, such as the mask's '_' placeholder, leaves the field as it is; digits build
      // the number left to right, so "0" then "7" gives 7.
      if ((c = (int) date[dateInd] - '0') < 0 || c > 9)
      {
        continue;
      }

      fieldValue[field] = fieldValue[field] * 10 + c;
      // A month or day made only of zeros is not marked found, so an untyped "00" keeps the
      // current month or day instead of failing the strict calendar.
      if (c > 0 || (field != month && field != day_of_month))
      {
        found[field] = true;
      }

      if (field == year)
      {
        num_year_digits++;
      }
    }

    boolean empty = true;
    for (int i = 0; i < found.length && empty; i++)
    {
      empty = !found[i];
    }

    if (empty)
    {
      return null;
    }

    // Correct time to 23:59
	  cal.set(Calendar.MINUTE, 0);
	  cal.set(Calendar.SECOND, 0);
	  // An entry of 24:00 becomes 23:59, because the strict calendar accepts hours 0 to 23 only; a
	  // minute that was not typed counts as 0 here.
	  if (fieldValue[hour] == 24 && fieldValue[minute] == 0)
	  {
		  fieldValue[hour] = 23;
		  fieldValue[minute] = 59;
		}
    // A 12-hour value from 1 to 12 together with a marker becomes a 24-hour hour: 12 AM gives 0, 5
    // AM gives 5, 12 PM gives 12 and 5 PM gives 17. The 12-hour and marker fields are then unset,
    // so only HOUR_OF_DAY is applied.
    if (found[hour_12] && found[am_pm] && fieldValue[hour_12] <= 12 && fieldValue[hour_12] > 0)
    {
      fieldValue[hour] = fieldValue[hour_12];
      if (fieldValue[am_pm] == 1)
      {
        fieldValue[hour] %= 12;
        fieldValue[hour] += 12;
      }
      else
      {
        fieldValue[hour] %= 12;
      }

      found[hour_12] = found[am_pm] = false;
      found[hour] = true;
    }

    // Only a year typed with exactly two digits is expanded: with break 30 and current century C,
    // 45 becomes C-100+45 and 12 becomes C+12. One, three or four digits are used as typed.
    if (num_year_digits == 2)
    {
      if (fieldValue[year] > centuryBreakYear)
      {
        fieldValue[year] += this_century - 100;
      }
      else
      {
        fieldValue[year] += this_century;
      }
    }

    // Calendar months start at 0, so a typed 3 becomes 2; a month that was not found is never
    // applied, so its -1 is not used.
    fieldValue[month]--;
    for (int i = 0; i < dateFields.length; i++)
    {
      if (found[i])
      {
        cal.set(dateFields[i], fieldValue[i]);
      }
    }

    // With leniency off, getTime is the step that validates the fields; any rejection is rethrown
    // as a ParseException at offset 0.
    try
    {
      cal.getTime();
    }
    catch (Exception e)
    {
      throw new ParseException(e.getMessage(), 0);
    }

    return cal.getTime();
  }
}
