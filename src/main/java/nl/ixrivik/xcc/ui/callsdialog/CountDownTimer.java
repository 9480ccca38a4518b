/*
 * Wraps a one-shot Swing timer that calls the subclass's actionPerformed once, on the event
 * thread, after the delay. start creates the timer lazily and restarts it on later calls,
 * resetting the start time. Only stop clears the active flag, so isActive stays true after the
 * timer fires while isRunning becomes false.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Timer;

public abstract class CountDownTimer
{
    private Timer timer;
    private Date  startTime;
    private boolean active;
    private int delay;

    /**
     * Creates the count-down timer.
     * 
     * @param delay
     *            Delay in ms.
     */
    public CountDownTimer(int delay)
    {
        this.delay = delay;
    }

    protected abstract void actionPerformed();

    public boolean isRunning()
    {
        return timer != null && timer.isRunning();
    }

    public boolean isActive()
    {
        return active;
    }

    public void start()
    {
        if (timer == null)
        {
            timer = new Timer(delay, new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    CountDownTimer.this.actionPerformed();
                }
            });

            timer.setRepeats(false);
        }
        else
        {
            timer.stop();
        }

        active = true;
        timer.start();
        startTime = new Date();
    }

    public void stop()
    {
        if (timer != null)
        {
            timer.stop();
        }
        active = false;
    }

    public long secondsLeft()
    {
        if (startTime == null)
        {
            return -1;
        }

        // Integer division rounds toward zero: with a 10,000 ms delay and 2,500 ms elapsed, 7,500
        // ms gives 7.
        long msec = delay - (System.currentTimeMillis() - startTime.getTime()); // remaining time in ms
        return msec / 1000;
    }
}
