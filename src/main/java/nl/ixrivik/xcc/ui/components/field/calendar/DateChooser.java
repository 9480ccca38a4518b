/*
 * Builds a date picker panel: month and year choosers in a row above a day table, with an optional
 * time chooser below the table. The day table edits the shared model. In DAY_CHOOSER mode the
 * month and year choosers move over a private copy of the date: each change there moves the day
 * table's cursor without changing the selection, and each change of the selected date is copied
 * back into that copy. In DAY_MONTH_YEAR_CHOOSER mode they edit the shared model directly.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class DateChooser extends CalendarContainer implements Serializable {

    /**
     * DAY_CHOOSER makes the day table the only part that changes the selected date;
     * DAY_MONTH_YEAR_CHOOSER lets the month and year choosers change it too.
     */
    public enum ValueChangeSource {
        DAY_CHOOSER, DAY_MONTH_YEAR_CHOOSER
    }

    /**
     * Chooser types pick the year and month widgets: spinners, drop-down menus, a year spinner
     * with a month drop-down, a month spinner with a year drop-down, or arrow choosers.
     */
    public static final int SPINNERS = 0;

    public static final int DROP_DOWN_MENUS = 1;

    public static final int YEAR_SPINNER = 2;

    public static final int MONTH_SPINNER = 3;

    public static final int ARROW_CHOOSERS = 4;

    private CalendarComponent year;
    private CalendarComponent month;
    private DayTable day;
    private CalendarComponent time; // may be programmatically added

    /**
     * The panel holding the month/year choosers and the day table.
     */
    private JPanel panel;
    private JPanel centerPanel;

    /**
     * Whether the month and year choosers navigate on their own copy of the
     * value instead of the shared model.
     */
    private boolean privateMonthYearValue;

    private boolean timeChooser;

    public DateChooser() {
        this(new CalendarValueModel(Calendar.getInstance()), Locale.getDefault(), ARROW_CHOOSERS,
                ValueChangeSource.DAY_CHOOSER);
    }

    public DateChooser(CalendarValueModel current_date) {
        this(current_date, Locale.getDefault(), ARROW_CHOOSERS, ValueChangeSource.DAY_CHOOSER);
    }

    public DateChooser(CalendarValueModel current_date, Locale locale, int chooser_type) {
        this(current_date, locale != null ? locale : Locale.getDefault(), chooser_type,
                ValueChangeSource.DAY_CHOOSER);
    }

    public DateChooser(CalendarValueModel current_date, Locale locale, int chooser_type,
            ValueChangeSource value_change_source) {
        // The model must be set before the day table is added, or addCalendarComponent throws. At
        // this point year is still null, so valueChanged skips the navigation sync.
        setCalendarModel(current_date);
        // A null locale fails here; only the three-argument constructor substitutes the default.
        setLocale(locale);

        privateMonthYearValue = value_change_source == ValueChangeSource.DAY_CHOOSER;
        CalendarValueModel navigationModel;
        if (privateMonthYearValue) {
            // A clone keeps navigation from changing the selected date.
            navigationModel = new CalendarValueModel(current_date.copyCalendar());
        } else {
            navigationModel = current_date;
        }

        // Any other chooser_type leaves year and month null, and the constructor then fails when
        // it reads their components.
        switch (chooser_type) {
            case SPINNERS:
                year = new YearSpinner(navigationModel, locale);
                month = new MonthSpinner(navigationModel, locale);
                break;
            case DROP_DOWN_MENUS:
                year = new YearPopdown(navigationModel, locale);
                month = new MonthPopdown(navigationModel, locale);
                break;
            case YEAR_SPINNER:
                year = new YearSpinner(navigationModel, locale);
                month = new MonthPopdown(navigationModel, locale);
                break;
            case MONTH_SPINNER:
                year = new YearPopdown(navigationModel, locale);
                month = new MonthSpinner(navigationModel, locale);
                break;
            case ARROW_CHOOSERS:
                year = new YearChooser(navigationModel, locale);
                month = new MonthChooser(navigationModel, locale);
                break;
        }

        day = new DayTable(current_date, specialDates, locale);
        // Only the day table is registered as a child, so later container settings reach it but
        // not the year and month choosers.
        addCalendarComponent(day);

        if (privateMonthYearValue) {
            navigationModel.addValueListener(new NavigationListener());
        }

        Color bg = day.getComponent().getBackground();
        month.getComponent().setBackground(bg);
        year.getComponent().setBackground(bg);

        panel = new JPanel();
        panel.setBorder(BorderFactory.createMatteBorder(0, 0, 10, 5, bg));
        JPanel monthyear = new JPanel(new GridLayout());
        // Drop-down menus are laid out left-aligned with 5-pixel gaps instead of in equal grid
        // cells.
        if (chooser_type == DROP_DOWN_MENUS) {
            monthyear.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        }
        monthyear.add(year.getComponent());
        monthyear.add(month.getComponent());
        monthyear.setBorder(BorderFactory.createMatteBorder(0, 5, 0, 0, bg));
        panel.setLayout(new VerticalLayout());
        panel.add(monthyear);
        centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBackground(bg);
        centerPanel.add(day.getComponent(), BorderLayout.CENTER);
        panel.add(centerPanel);
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    public boolean isTimeChooser() {
        return timeChooser;
    }

    public void setTimeChooser(boolean use_time_chooser) {
        if (timeChooser == use_time_chooser) {
            return;
        }

        timeChooser = use_time_chooser;
        // The time chooser is built on the shared model and the current locale, and is placed
        // under the day table.
        if (timeChooser) {
            time = new TimeChooser(getCalendarModel(), getLocale());
            Component component = time.getComponent();
            centerPanel.add(component, BorderLayout.SOUTH);
        } else {
            removeCalendarComponent(time);
            centerPanel.remove(time.getComponent());
            time = null;
        }
    }

    public Calendar getValue() {
        return model.getValue();
    }

    public void setValue(Calendar calendar) {
        model.setValue(calendar);
    }

    public CalendarComponent getDayComponent() {
        return day;
    }

    public CalendarComponent getMonthComponent() {
        return month;
    }

    public CalendarComponent getYearComponent() {
        return year;
    }

    @Override
    public void valueChanged(ValueEvent e) {
        super.valueChanged(e);

        // keep the private navigation value in sync with the selected date
        if (privateMonthYearValue && year != null) {
            // A change of selection reaches the navigation model as a clone, whose listener then
            // moves the day table's cursor; the navigation model is read from the year chooser,
            // which was built on it.
            CalendarValueModel navigationModel = year.getCalendarModel();
            navigationModel.setValue((Calendar) e.getNewValue().clone());
        }
    }

    private class NavigationListener implements ValueListener {
        @Override
        public void valueChanged(ValueEvent e) {
            // Cloned so the cursor does not share the navigation model's Calendar instance.
            day.setCursor((Calendar) e.newValue.clone());
        }
    }

}
