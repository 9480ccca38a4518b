/*
 * Observable holder of a Calendar shared by calendar parts: setValue replaces the value and
 * synchronously tells every registered listener the old and new values.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;

public class CalendarValueModel implements Serializable {

    protected Calendar value;

    protected ListenerList<ValueListener> listeners;

    public CalendarValueModel() {
        // Starts at the current date and time in the default time zone and locale.
        this(Calendar.getInstance());
    }

    public CalendarValueModel(Calendar c) {
        value = c;
    }

    public void addValueListener(ValueListener listener) {
        listeners = ListenerList.add(listeners, listener);
    }

    public void removeValueListener(ValueListener listener) {
        listeners = ListenerList.remove(listeners, listener);
    }

    public void setValue(Calendar c) {
        // The event captures the previous value before it is replaced. No equality check is made,
        // so setting an equal value still notifies.
        ValueEvent event = new ValueEvent(this, value, c);
        value = c;
        Iterator<ValueListener> it = ListenerList.iterator(listeners);
        while (it.hasNext()) {
            it.next().valueChanged(event);
        }
    }

    public Calendar getValue() {
        // Returns the stored instance, so changing it in place bypasses the listeners;
        // copyCalendar gives an independent clone, or null when no value is set.
        return value;
    }

    public Calendar copyCalendar() {
        if (value == null) {
            return null;
        }
        return (Calendar) value.clone();
    }

}
