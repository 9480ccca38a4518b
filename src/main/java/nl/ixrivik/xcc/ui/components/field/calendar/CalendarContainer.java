/*
 * Calendar part that owns child calendar parts and copies its own model, perspective, enabled
 * flag, special dates and locale onto each of them. A child is wired when it is added: it takes
 * the container's current settings and reports its actions to the container, which re-fires them
 * to its own listeners. A model must be set before any child is added.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class CalendarContainer extends AbstractCalendarComponent implements ActionListener {

    private List<CalendarComponent> subcomponents = new ArrayList<CalendarComponent>();

    public CalendarContainer() {
        setLocale(Locale.getDefault());
    }

    @Override
    public void setCalendarModel(CalendarValueModel new_model) {
        // Each setter skips the work when it gets the same object, so children are not notified
        // again; the container itself is updated before its children.
        if (model == new_model) {
            return;
        }

        super.setCalendarModel(new_model);
        for (CalendarComponent cc : subcomponents) {
            cc.setCalendarModel(new_model);
        }
    }

    @Override
    public void setCalendarPerspective(CalendarPerspective new_perspective) {
        if (perspective == new_perspective) {
            return;
        }

        super.setCalendarPerspective(new_perspective);
        for (CalendarComponent cc : subcomponents) {
            cc.setCalendarPerspective(new_perspective);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        for (CalendarComponent cc : subcomponents) {
            cc.setEnabled(enabled);
        }
    }

    @Override
    public void setSpecialDates(SpecialDates special_dates) {
        if (specialDates == special_dates) {
            return;
        }

        super.setSpecialDates(special_dates);
        for (CalendarComponent cc : subcomponents) {
            cc.setSpecialDates(special_dates);
        }
    }

    @Override
    public void setLocale(Locale locale) {
        // Null is rejected before the identity check, so a null locale fails even when no locale
        // is set yet.
        if (locale == null) {
            throw new NullPointerException("locale");
        }

        if (this.locale == locale) {
            return;
        }

        super.setLocale(locale);
        for (CalendarComponent cc : subcomponents) {
            cc.setLocale(locale);
        }
    }

    public synchronized void addCalendarComponent(CalendarComponent cal) {
        // A subclass must set a model first; DateChooser does this in its constructor before it
        // adds its day table.
        if (model == null) {
            throw new IllegalStateException("Component added to CalendarContainer without value");
        }
        // The locale is set first and the model before the enabled flag, special dates and
        // perspective; the child is listed only once it is fully configured.
        cal.setLocale(locale);
        cal.addActionListener(this);
        cal.setCalendarModel(model);
        cal.setEnabled(enabled);
        cal.setSpecialDates(specialDates);
        cal.setCalendarPerspective(perspective);
        subcomponents.add(cal);
    }

    public synchronized void removeCalendarComponent(CalendarComponent cal) {
        cal.removeActionListener(this);
        subcomponents.remove(cal);
    }

    protected List<CalendarComponent> getSubcomponents() {
        return subcomponents;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Passes on a child's event unchanged, so its source is the child and not this container.
        fireActionPerformed(event);
    }

}
