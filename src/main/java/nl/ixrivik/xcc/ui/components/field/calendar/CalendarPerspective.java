/*
 * How much time a calendar part shows: one day, week, month or year.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

public enum CalendarPerspective {
    DAY,
    WEEK,
    MONTH,
    YEAR
}
