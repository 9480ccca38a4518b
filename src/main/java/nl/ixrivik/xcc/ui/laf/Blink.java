/*
 * Toggles between calling open() and close() using a single non-repeating Swing Timer, which is
 * re-armed after every tick with the delay of the state just entered. Subclasses supply the two
 * states. start() assumes the open state is already shown, and stop() leaves the subclass open.
 */
package nl.ixrivik.xcc.ui.laf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public abstract class Blink {
    private boolean opened;
    private int openDelay;
    private int closeDelay;
    private Timer timer;

    public Blink() {
        this(500, 500);
    }

    public Blink(final int openDelay, final int closeDelay) {
        this.openDelay = openDelay;
        this.closeDelay = closeDelay;
    }

    /**
     * The first call creates the timer and assumes the open state without calling open(). Later
     * calls only restart the timer, so the current phase is kept.
     */
    public void start() {
        if (timer == null) {
            this.timer = new Timer(openDelay, new BlinkAction());
            this.opened = true;

            this.timer.setRepeats(false);
            this.timer.start();
        } else {
            this.timer.restart();
        }
    }

    public void stop() {
        if (timer != null) {
            this.timer.stop();
        }

        if (!opened) {
            open();
        }
    }

    protected abstract void open();

    protected abstract void close();


    private class BlinkAction implements ActionListener {
        public void actionPerformed(final ActionEvent e) {
            opened = !opened;

            if (opened) {
                open();
            } else {
                close();
            }

            // After opening, the next close() comes openDelay ms later. After closing, the next
            // open() comes closeDelay ms later. With the defaults, each phase lasts 500 ms.
            timer.setInitialDelay(opened ? openDelay : closeDelay);
            timer.start();
        }
    }
}
