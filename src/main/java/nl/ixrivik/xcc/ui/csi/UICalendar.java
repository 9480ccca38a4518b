package nl.ixrivik.xcc.ui.csi;

/**
 * Calendar reference: getCalendarId() identifies it, and getFormId() picks the form used for its
 * entries.
 */
public interface UICalendar
{
    public String getName();
    public String getCalendarId();

    /** The ID of the form to use for calendar entries. */
    public String getFormId();

    /** The colors. */
    public CalendarColorScheme getColorScheme();
}
