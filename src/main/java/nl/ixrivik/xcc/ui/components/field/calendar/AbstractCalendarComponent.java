/*
 * Base for calendar parts: it keeps the shared value model, locale, perspective, special dates and
 * enabled flag, and sends date-selection events to registered action listeners. Attaching a model
 * unhooks the old one, replays the model's current value once through valueChanged with no old
 * value, and then subscribes, so a subclass renders the current date before it hears any later
 * change.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Locale;

public abstract class AbstractCalendarComponent implements CalendarComponent, ValueListener {

    protected CalendarValueModel model;
    protected SpecialDates specialDates;
    protected Locale locale;
    /**
     * Starts null and is reassigned with the result of every ListenerList add or remove.
     */
    protected ListenerList<ActionListener> actionListeners = null;
    protected CalendarPerspective perspective;
    protected boolean enabled = true;

    @Override
    public void addActionListener(ActionListener l) {
        actionListeners = ListenerList.add(actionListeners, l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        actionListeners = ListenerList.remove(actionListeners, l);
    }

    @Override
    public void setCalendarModel(CalendarValueModel model) {
        // Reattaching the same model does nothing, so no redundant replay happens.
        if (this.model == model) {
            return;
        }
        if (this.model != null) {
            this.model.removeValueListener(this);
        }
        // The new model must be non-null, because its value is read on the next line.
        this.model = model;
        // The replay runs before subscribing, so the component sees the current value exactly once
        // on attach.
        valueChanged(new ValueEvent(model, null, model.getValue()));
        model.addValueListener(this);
    }

    @Override
    public CalendarValueModel getCalendarModel() {
        return model;
    }

    @Override
    public void setCalendarPerspective(CalendarPerspective perspective) {
        this.perspective = perspective;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setLocale(Locale locale) {
        if (locale == null) {
            throw new NullPointerException("locale");
        }
        this.locale = locale;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public void setSpecialDates(SpecialDates special_dates) {
        this.specialDates = special_dates;
    }

    @Override
    public void valueChanged(ValueEvent e) {}

    protected void fireActionPerformed() {
        // Listeners receive this component as the source and DATE_SELECTED_ACTION as the command.
        ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CalendarComponent.DATE_SELECTED_ACTION);
        fireActionPerformed(ae);
    }

    protected void fireActionPerformed(ActionEvent e) {
        // Listeners are called synchronously on the caller's thread, in the order ListenerList
        // iterates them.
        Iterator<ActionListener> it = ListenerList.iterator(actionListeners);
        while (it.hasNext()) {
            it.next().actionPerformed(e);
        }
    }
}
