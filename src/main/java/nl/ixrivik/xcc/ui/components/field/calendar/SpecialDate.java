package nl.ixrivik.xcc.ui.components.field.calendar;

/**
 * Defines a special date.
 */
public interface SpecialDate {
  /**
   * Determines if a date matches this special day.
   */
  boolean match(int year, int month, int date, int week);
}
