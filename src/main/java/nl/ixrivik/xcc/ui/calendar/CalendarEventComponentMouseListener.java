/*
 * Drives hover previews and click-to-open for calendar event components. Entering or moving over a
 * component restarts a one-shot Swing timer and remembers that mouse event; when the timer fires,
 * a preview is shown for the remembered event. A click stops the timer and opens the event's form,
 * while dragging or leaving also stop it. The source of each event must be an EventComponent.
 */
package nl.ixrivik.xcc.ui.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.calendar.components.EventComponent;

public class CalendarEventComponentMouseListener extends MouseAdapter {

    /**
     * The delay is read once, when the listener is constructed; UIManager.getInt returns 0 if the
     * key holds no Integer. Swing timers fire on the event dispatch thread.
     */
    private Timer timer = new Timer(UIManager.getInt("xcc.hyperlinkPreview.timerDelay"), new PreviewAction());
    private MouseEvent previewMouseEvent;

    public CalendarEventComponentMouseListener() {
        // One-shot, so each hover shows at most one preview.
        timer.setRepeats(false);
    }

    public void mouseClicked(MouseEvent e) {
        timer.stop();
        if (isMouseOverHyperlink(e))
            showForm(e);
    }

    public void mouseMoved(MouseEvent e) {
        if (isMouseOverHyperlink(e)) {
            // Restarting resets the countdown, so the preview only fires after the mouse has
            // rested for the full delay.
            timer.restart();
            previewMouseEvent = e;
        }
    }

    public void mouseDragged(MouseEvent e) {
        timer.stop();
    }

    public void mouseEntered(MouseEvent e) {
        if (isMouseOverHyperlink(e)) {
            timer.restart();
            previewMouseEvent = e;
        }
    }

    public void mouseExited(MouseEvent e) {
        timer.stop();
    }

    /**
     * Always true here; subclasses can override it to limit which mouse positions trigger previews
     * and clicks.
     */
    protected boolean isMouseOverHyperlink(MouseEvent e) {
        return true;
    }

    protected void showForm(MouseEvent e) {
        EventComponent event = (EventComponent) e.getSource();
        EventForms.openForm(event.getEvent());
    }

    protected void showPreview() {
        // Stays null until the first enter or move over a component.
        if (previewMouseEvent == null)
            return;

        // The cast requires this listener to be registered only on EventComponent instances.
        EventComponent event = (EventComponent) previewMouseEvent.getSource();
        EventForms.showPreview(event.getEvent(), previewMouseEvent);
    }

    private class PreviewAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            showPreview();
        }
    }

}
