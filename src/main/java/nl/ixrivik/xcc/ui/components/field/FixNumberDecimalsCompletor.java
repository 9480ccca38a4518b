/*
 * Rewrites a typed number with a fixed count of decimals, using the US '.' separator and no
 * grouping; with 2 decimals, "3.1" becomes "3.10" and "1.237" becomes "1.24".
 */
package nl.ixrivik.xcc.ui.components.field;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class FixNumberDecimalsCompletor implements TextCompletor
{
  NumberFormat format = NumberFormat.getInstance(Locale.US);

  public FixNumberDecimalsCompletor(int ndecimals)
  {
    format.setGroupingUsed(false);
    format.setMinimumFractionDigits(ndecimals);
    format.setMaximumFractionDigits(ndecimals);
  }

  public String complete(String text)
  {
    if (text != null && text.length() > 0)
    {
      try
      {
        // Empty text, and text that fails to parse, is returned unchanged instead of raising an
        // error.
        text = format.format(format.parseObject(text));
      }
      catch (ParseException e)
      {
      }
    }
    return text;
  }
}
