/*
 * Button model that repeats action events while the button is held down. Pressing starts a Swing
 * timer whose ticks fire actions, first at a slow rate and then at a faster one, and releasing
 * stops it.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultButtonModel;
import javax.swing.Timer;

public class AutoButtonModel extends DefaultButtonModel {

    private int numberActions;

    Timer timer;
    int initialDelay;
    int shortDelay;
    int longDelay;
    int numberLongDelays;

    public AutoButtonModel() {
        // By default the first repeat comes after 600 ms and the next ones every 800 ms, switching
        // to every 100 ms once 4 repeats have fired.
        this(600, 800, 100, 4);
    }

    public AutoButtonModel(int initial_delay, int long_delay, int short_delay, int nlong_delays) {
        initialDelay = initial_delay;
        shortDelay = short_delay;
        longDelay = long_delay;
        numberLongDelays = nlong_delays;
    }

    @Override
    public void setPressed(boolean b) {
        super.setPressed(b);

        if (isPressed()) {
            if (timer == null) {
                timer = new Timer(longDelay, new ActionShooter());
            }

            // A press while the timer still runs keeps the current rate; only a fresh start resets
            // the count and the slow delay.
            if (!timer.isRunning()) {
                timer.setDelay(longDelay);
                timer.setInitialDelay(initialDelay);
                numberActions = 0;
                timer.start();
            }
        } else {
            if (timer != null) {
                timer.stop();
            }
        }
    }

    public class ActionShooter implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            numberActions++;

            // With the defaults, the fourth tick drops the delay to 100 ms, so the repeats after
            // it come faster.
            if (numberActions >= numberLongDelays) {
                timer.setDelay(shortDelay);
            }
            fireActionPerformed(new ActionEvent(AutoButtonModel.this,
                    ActionEvent.ACTION_PERFORMED,
                    getActionCommand()));
        }
    }
}
