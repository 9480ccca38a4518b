/*
 * Base for form frames that keeps one active form, a frame id and an active flag, and reports
 * changes to registered frame listeners. setActiveForm moves one shared FormHandler from the old
 * form to the new one and flips their active state, so close and change events from the current
 * form reach the subclass hooks activeFormClosed and activeFormChanged. setId and setActive
 * publish FormFrameEvents through fireFrameEvent, which maps each event type to a listener method.
 * close only detaches the handler from the current form.
 */
package nl.ixrivik.xcc.ui.frames.internal;

import javax.swing.event.EventListenerList;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFrameEvent;
import nl.ixrivik.xcc.ui.frames.FormFrameListener;

/**
 * Abstract Form frame implementation.
 * <p/>
 * Takes care of events sent by an active form.
 * <p/>
 * Extended by other form frame implementations
 */
public abstract class AbstractFormFrame implements FormFrame {

    private int frameId;

    private boolean active;

    private Form activeForm;

    private EventListenerList formFrameEventsListenerList = new EventListenerList();

    /**
     * One instance is added to and removed from every form, so removeFormListener finds the same
     * object that setActiveForm registered.
     */
    private FormListener formListener = new FormHandler();

    public int getId() {
        return frameId;
    }

    public void setId(int id) {
        frameId = id;
        // Fires on every call, even when the id does not change, and listeners receive it through
        // formFrameContentsChanged.
        fireFrameEvent(FormFrameEvent.FormFrameEventType.FRAME_CHANGED);
    }

    public String getTitle() {
        Form f = getForm();
        if (f == null) {
            return "";
        } else {
            return f.getUIForm().getTitle();
        }
    }

    public void close() {
        if (getForm() != null) {
            getForm().removeFormListener(formListener);
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * An event is fired on every call, so setting the same state twice notifies listeners twice.
     */
    public void setActive(boolean is_active) {
        active = is_active;

        if (active) {
            fireFrameEvent(FormFrameEvent.FormFrameEventType.FRAME_ACTIVATED);
        } else {
            fireFrameEvent(FormFrameEvent.FormFrameEventType.FRAME_DEACTIVATED);
        }
    }

    public Form getForm() {
        return activeForm;
    }

    protected void setActiveForm(Form form) {
        Form currentForm = getForm();

        // The old form is detached before the new one is attached, so a form that is no longer
        // active cannot trigger the subclass hooks; passing null only clears the active form.
        if (currentForm != null) {
            currentForm.removeFormListener(formListener);
            currentForm.setActive(false);
        }

        if (form != null) {
            form.setActive(true);
            form.addFormListener(formListener);
        }

        // Stored last, so during the calls above getForm still returns the previous form.
        this.activeForm = form;
    }

    protected abstract void activeFormClosed();

    protected void activeFormChanged() {
        // does nothing
    }

    public void addFormFrameListener(FormFrameListener l) {
        formFrameEventsListenerList.add(FormFrameListener.class, l);
    }

    public void removeFormFrameListener(FormFrameListener l) {
        formFrameEventsListenerList.remove(FormFrameListener.class, l);
    }

    protected void fireFrameEvent(
            FormFrameEvent.FormFrameEventType type) {
        // Guaranteed to return a non-null array
        Object[] listeners = formFrameEventsListenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        FormFrameEvent event = null;
        // The listener list holds (class, listener) pairs, hence the step of 2; with two listeners
        // the length is 4 and i visits 2 then 0, so the most recently added listener is notified
        // first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {

            if (listeners[i] == FormFrameListener.class) {

                // Lazily create the event:
                if (event == null) {
                    event = new FormFrameEvent(this, type);
                }

                // FORM_ACTIVATED and FORM_ADDED are reported as contents changes; a type matching
                // no branch creates the event but calls no listener.
                if (type == FormFrameEvent.FormFrameEventType.FRAME_ACTIVATED) {
                    ((FormFrameListener) listeners[i + 1]).formFrameActivated(event);
                } else if (type == FormFrameEvent.FormFrameEventType.FRAME_DEACTIVATED) {
                    ((FormFrameListener) listeners[i + 1]).formFrameDeactivated(event);
                } else if (type == FormFrameEvent.FormFrameEventType.FRAME_CHANGED ||
                        type == FormFrameEvent.FormFrameEventType.FORM_ACTIVATED ||
                        type == FormFrameEvent.FormFrameEventType.FORM_ADDED) {
                    ((FormFrameListener) listeners[i + 1]).formFrameContentsChanged(event);
                }
            }
        }
    }

    private class FormHandler extends FormAdapter {

        public void formClosed(FormEvent e) {
            activeFormClosed();
        }

        public void formChanged(FormEvent e) {
            activeFormChanged();
        }

    }

}
