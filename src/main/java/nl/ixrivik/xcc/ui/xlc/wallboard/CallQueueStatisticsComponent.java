/*
 * Builds a three-by-three wallboard grid of attribute tiles from the queue's wallboard entries,
 * placing each entry at the next slot in order. Tiles for dynamic_time entries with a non-negative
 * value get a QueueAttributeTimer, which registers itself with one shared one-second Swing Timer
 * that is created on first registration. Each tick updates every registered timer, so the
 * displayed values keep counting up until close() stops the shared timer.
 */
package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.Timer;

import nl.ixrivik.xcc.common.forms.WallboardCallQueueFormDefinitions;
import nl.ixrivik.xcc.ui.util.format.Formatter;
import nl.ixrivik.xcc.ui.util.format.TimeIntervalFormatter;

/**
 * A component that displays statistics about a call queue.
 *
 */
public class CallQueueStatisticsComponent {
    /**
     * The grid holds rows times columns slots, 9 here; entries after the ninth are ignored.
     */
    private static final int WALLBOARD_NUM_COLUMNS = 3;
    private static final int WALLBOARD_NUM_ROWS = 3;

    private GridPanel panel;
    private CallQueue queue;
    private Timer timer;
    /**
     * Filled during build(); every entry is updated on each tick, in creation order.
     */
    private List<QueueAttributeTimer> timerAttributes = new ArrayList<>();
    private Zoom zoom;

    public CallQueueStatisticsComponent(CallQueue queue, Zoom zoom) {
        this.queue = queue;
        this.zoom = zoom;
        build();
    }

    public JComponent getComponent() {
        return panel;
    }

    public void close() {
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * The Swing Timer is created only once, on the first registration, however many timed tiles
     * exist; if no entry is timed, no timer exists and close() does nothing.
     */
    private void addTimerComponent(QueueAttributeTimer t) {
        timerAttributes.add(t);
        if (timer == null) {
            timer = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    CallQueueStatisticsComponent.this.updateTimers();
                }
            });
            timer.setRepeats(true);
            timer.start();
        }
    }

    private void updateTimers() {
        for (QueueAttributeTimer t : timerAttributes) {
            t.update();
        }
    }

    private void build() {
        panel = new GridPanel(WALLBOARD_NUM_ROWS, WALLBOARD_NUM_COLUMNS, zoom);
        panel.setForeground(Color.lightGray);
        Formatter formatter = new TimeIntervalFormatter();
        int position = 0;
        // The position advances for every entry, named or not, so an entry with an empty display
        // name leaves the grid's placeholder in its slot. Example: entries "A", "", "B" fill slots
        // 0 and 2.
        for (CallQueue.WallboardEntry entry : queue.getWallboardEntries()) {
            if (!entry.displayName.isEmpty()) {
                Component c = createQueueAttributeComponent(entry, formatter);
                panel.setComponentAt(position, c);
            }
            if (++position >= WALLBOARD_NUM_COLUMNS * WALLBOARD_NUM_ROWS) {
                break;
            }
        }
    }

    private Component createQueueAttributeComponent(CallQueue.WallboardEntry entry, Formatter formatter) {
        boolean isTimed = isTimedEntry(entry.format);
        // Only dynamic_time entries with a value of 0 or more count up; a negative value is shown
        // as 0 and stays static.
        boolean active = isTimed && entry.value >= 0;
        int v = entry.value >= 0 ? entry.value : 0;
        if (!useTimeFormat(entry.format)) {
            formatter = null;
        }
        Threshold threshold = null;
        // A threshold is made when either limit is positive, but never for a timed entry that is
        // inactive. Example: dynamic_time, value -1, limits 10/20 gives no threshold.
        if ((!isTimed || active) && (entry.threshold1 > 0 || entry.threshold2 > 0)) {
            threshold = new Threshold(entry.threshold1, entry.threshold2);
        }
        CallQueueAttributeComponent c = new CallQueueAttributeComponent(entry.displayName, v, null, threshold,
                formatter, zoom, entry.formId);
        if (active) {
            // The timer's constructor registers itself via addTimerComponent, so no reference is
            // needed here.
            new QueueAttributeTimer(c, entry.value);
        }
        return c.getComponent();
    }

    private boolean isTimedEntry(WallboardCallQueueFormDefinitions.WallboardFormat format) {
        return format == WallboardCallQueueFormDefinitions.WallboardFormat.dynamic_time;
    }

    private boolean useTimeFormat(WallboardCallQueueFormDefinitions.WallboardFormat format) {
        return format == WallboardCallQueueFormDefinitions.WallboardFormat.dynamic_time
                || format == WallboardCallQueueFormDefinitions.WallboardFormat.static_time;
    }

    /**
     * Counts up the value displayed in a CallQueueAttributeComponent every second.
     */
    private class QueueAttributeTimer {
        private CallQueueAttributeComponent component;
        private int initialValue;
        private long startTime;

        public QueueAttributeTimer(CallQueueAttributeComponent c, int value) {
            this.component = c;
            this.initialValue = value;
            // Counting starts from when the queue's entries were read, not from when this tile was
            // built.
            this.startTime = queue.getWallboardEntriesReadTime();
            addTimerComponent(this);
        }

        private void update() {
            // Elapsed time is taken from the time the entries were read, not by counting ticks, so
            // a rebuild loses no time and late ticks don't drift. Example: value 30 after 2.9 s
            // gives 32.
            long elapsed = (System.currentTimeMillis() - startTime) / 1000;
            this.component.setValue(initialValue + (int)elapsed);
        }
    }
}
