/*
 * Shows the model's date as label text, formatted by the current perspective: a full date for DAY,
 * the first to seventh day of the containing week for WEEK, the month and year for MONTH, and the
 * year alone for YEAR. The text is rebuilt whenever the value, perspective or locale changes. The
 * perspective starts as DAY, and the model may be attached later.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class CalendarLabel extends AbstractCalendarComponent {

    // Monday, 12 April 2010
    public static final DateFormat defaultDayFormat = new SimpleDateFormat("EEEE, d MMMMM yyyy");

    // Monday, 12 Apr 2010
    public static final DateFormat defaultWeekFormat = new SimpleDateFormat("EEEE, d MMM yyyy");

    // April 2010
    public static final DateFormat defaultMonthFormat = new SimpleDateFormat("MMMMM yyyy");

    // 2010
    public static final DateFormat defaultYearFormat = new SimpleDateFormat("yyyy");

    private JLabel label;

    /**
     * Each format starts as the shared static default, and the setters fall back to that default
     * on null.
     */
    private DateFormat dayFormat = defaultDayFormat;
    private DateFormat weekFormat = defaultWeekFormat;
    private DateFormat monthFormat = defaultMonthFormat;
    private DateFormat yearFormat = defaultYearFormat;

    public CalendarLabel() {
        this(null);
    }

    /**
     * Without a model the label stays empty until setCalendarModel is called, which renders the
     * current value at once.
     */
    public CalendarLabel(CalendarValueModel model) {
        label = new JLabel();
        perspective = CalendarPerspective.DAY;
        if (model != null) {
            setCalendarModel(model);
        }
    }

    @Override
    public JComponent getComponent() {
        return label;
    }

    public JLabel getLabel() {
        return label;
    }

    private void updateText() {
        // With no model, or with a perspective that matches none of the branches, the label is
        // cleared.
        String txt = "";
        if (model != null) {
            Calendar c = model.getValue();
            if (perspective == CalendarPerspective.DAY) {
                txt = dayPerspectiveFormat(c);
            } else if (perspective == CalendarPerspective.WEEK) {
                txt = weekPerspectiveFormat(c);
            } else if (perspective == CalendarPerspective.MONTH) {
                txt = monthPerspectiveFormat(c);
            } else if (perspective == CalendarPerspective.YEAR) {
                txt = yearPerspectiveFormat(c);
            }
        }
        label.setText(txt);
    }

    private String dayPerspectiveFormat(Calendar c) {
        return dayFormat.format(c.getTime());
    }

    private String weekPerspectiveFormat(Calendar c) {
        // Works on a clone, so stepping back to the week's first day does not move the model's
        // date.
        Calendar calc = (Calendar) c.clone();
        calc.setLenient(true);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int firstDayOfWeek = c.getFirstDayOfWeek();
        // Counts the days since the calendar's first weekday: for a Wednesday (4) with Monday
        // first (2), (4 - 2 + 7) % 7 = 2, so it steps back two days to Monday and then forward six
        // to Sunday. The + 7 keeps the result non-negative when the date's weekday number is lower
        // than the first day's, as for a Sunday (1) with Monday first, which gives 6.
        int indexInWeek = (dayOfWeek - firstDayOfWeek + 7) % 7;
        calc.add(Calendar.DAY_OF_MONTH, -indexInWeek);
        StringBuilder sb = new StringBuilder();
        sb.append(weekFormat.format(calc.getTime()));
        sb.append(" - ");
        calc.add(Calendar.DAY_OF_MONTH, 6);
        sb.append(weekFormat.format(calc.getTime()));
        return sb.toString();
    }

    private String monthPerspectiveFormat(Calendar c) {
        return monthFormat.format(c.getTime());
    }

    private String yearPerspectiveFormat(Calendar c) {
        return yearFormat.format(c.getTime());
    }

    @Override
    public void setCalendarPerspective(CalendarPerspective new_perspective) {
        if (perspective == new_perspective) {
            return;
        }
        super.setCalendarPerspective(new_perspective);

        updateText();
    }

    @Override
    public void setLocale(Locale new_locale) {
        // An unchanged locale skips the redraw, and a null one is also ignored while no locale is
        // set; otherwise the base setter rejects null. The formats are not rebuilt, so the text
        // keeps the locale they were made with.
        if (locale == new_locale) {
            return;
        }

        super.setLocale(new_locale);
        updateText();
    }

    @Override
    public void valueChanged(ValueEvent e) {
        updateText();
    }

    public DateFormat getDayFormat() {
        return dayFormat;
    }

    /**
     * Takes effect on the next redraw, since no text update is triggered here; null restores the
     * default.
     */
    public void setDayFormat(DateFormat dayFormat) {
        if (dayFormat == null) {
            this.dayFormat = defaultDayFormat;
        } else {
            this.dayFormat = dayFormat;
        }
    }

    public DateFormat getWeekFormat() {
        return weekFormat;
    }

    public void setWeekFormat(DateFormat weekFormat) {
        if (weekFormat == null) {
            this.weekFormat = defaultWeekFormat;
        } else {
            this.weekFormat = weekFormat;
        }
    }

    public DateFormat getMonthFormat() {
        return monthFormat;
    }

    public void setMonthFormat(DateFormat monthFormat) {
        if (monthFormat == null) {
            this.monthFormat = defaultMonthFormat;
        } else {
            this.monthFormat = monthFormat;
        }
    }

    public DateFormat getYearFormat() {
        return yearFormat;
    }

    public void setYearFormat(DateFormat yearFormat) {
        if (yearFormat == null) {
            this.yearFormat = defaultYearFormat;
        } else {
            this.yearFormat = yearFormat;
        }
    }
}
