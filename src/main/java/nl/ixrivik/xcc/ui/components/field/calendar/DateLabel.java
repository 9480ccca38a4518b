/*
 * Label that shows the model's date in a fixed pattern. When given a positive Calendar field as
 * the scroll unit, it steps the date by that field on each mouse-wheel unit scroll.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Shows a label with the date.
 */
public class DateLabel extends AbstractCalendarComponent {

    private SimpleDateFormat format;
    private int scrollUnit;
    private JLabel label = new JLabel();
    private MouseWheelListener wheelListener;

    public DateLabel(CalendarValueModel model,
            Locale l,
            String date_format,
            int scroll_unit) {
        // The pattern uses the default locale, and setLocale does not change it.
        format = new SimpleDateFormat(date_format);
        setLocale(l);
        // Attaching the model renders the current date at once.
        setCalendarModel(model);
        scrollUnit = scroll_unit;
        // A unit of zero or less installs no wheel listener, so enabling later adds none either.
        if (scrollUnit > 0) {
            wheelListener = new WheelListener();
            label.addMouseWheelListener(wheelListener);
        }
    }

    @Override
    public JComponent getComponent() {
        return label;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (wheelListener != null) {
            if (enabled) {
                // avoid registering the same listener twice
                label.removeMouseWheelListener(wheelListener);
                label.addMouseWheelListener(wheelListener);
            } else {
                label.removeMouseWheelListener(wheelListener);
            }
        }
    }

    @Override
    public void valueChanged(ValueEvent event) {
        Calendar c = event.getNewValue();
        label.setText(format.format(c.getTime()));
    }

    public void scroll(int scroll) {
        boolean ignoreChange = false;
        if (ignoreChange) {
            return;
        }
        ignoreChange = true;
        // Works on a copy so that the event's old value stays distinct from the new one. For a
        // MONTH unit and a scroll of 3, the date moves three months forward, and the model's
        // listeners, this label included, redraw.
        Calendar c = model.copyCalendar();
        c.add(scrollUnit, scroll);
        model.setValue(c);
        ignoreChange = false;
    }

    public class WheelListener implements MouseWheelListener {

        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            // Block scrolls, such as page-wise wheel movement, are ignored.
            if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                scroll(e.getUnitsToScroll());
            }
        }

    }
}
