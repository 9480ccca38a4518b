/*
 * Contract for calendar parts that share a value model, locale, perspective, special dates and
 * enabled state, expose a Swing component, and report a chosen date to action listeners under the
 * DATE_SELECTED_ACTION command.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComponent;

public interface CalendarComponent {

    public static final String DATE_SELECTED_ACTION = "Date Selected";

    void setCalendarModel(CalendarValueModel model);

    CalendarValueModel getCalendarModel();

    void setSpecialDates(SpecialDates specialDates);

    void setEnabled(boolean enabled);

    JComponent getComponent();

    void setLocale(Locale locale);

    Locale getLocale();

    void addActionListener(ActionListener l);

    void removeActionListener(ActionListener l);

    void valueChanged(ValueEvent e);

    void setCalendarPerspective(CalendarPerspective perspective);

}
