/*
 * Shows the time elapsed since a start date as mm:ss, or h:mm:ss from one hour on, and refreshes
 * it every second with a Swing timer. setDate stores the start, updates the text at once, and
 * starts or stops the timer. A null date clears the text and stops the timer. close stops the
 * timer, and a later setDate starts it again.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Formatter;

import javax.swing.JLabel;
import javax.swing.Timer;

public class TimerLabel extends JLabel {

    private static final int DELAY = 1000;
    private Timer timer;
    private Date date;

    public TimerLabel() {
        this(0);
    }

    public TimerLabel(int seconds) {
        setSeconds(seconds);
    }

    public TimerLabel(Date date) {
        setDate(date);
    }

    public void close() {
        if (timer != null) {
            timer.stop();
        }
    }

    public Date getDate() {
        return date;
    }

    public void setSeconds(int seconds) {
        // The start is set that many seconds in the past, so 90 shows 01:30 at once; the long
        // multiplier keeps large values from overflowing int.
        setDate(new Date(System.currentTimeMillis() - seconds * 1000L));
    }

    public void setDate(Date date) {
        this.date = date;
        updateText();
        setTimerRunning(date != null);
    }

    private void setTimerRunning(boolean run) {
        if (run) {
            if (timer == null) {
                // The timer is created once and reused, so repeated setDate calls never stack
                // listeners.
                timer = new Timer(DELAY, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        updateText();
                    }
                });
                timer.start();
            } else if (!timer.isRunning()) {
                timer.start();
            }
        } else if (timer != null) {
            timer.stop();
        }
    }

    private void updateText() {
        if (date == null) {
            setText("");
        } else {
            setText(formatTime());
        }
    }

    private String formatTime() {
        // 3725 seconds elapsed gives hour 1, min 2 and sec 5, which prints 1:02:05.
        long ms = System.currentTimeMillis() - date.getTime();
        int tsec = (int) (ms / 1000);
        int sec = tsec % 60;
        int tmin = tsec / 60;
        int min = tmin % 60;
        int hour = tmin / 60;

        try (Formatter formatter = new Formatter()) {
            if (hour > 0) {
                return formatter.format("%d:%02d:%02d", hour, min, sec).out().toString();
            }

            return formatter.format("%02d:%02d", min, sec).out().toString();
        }
    }
}
