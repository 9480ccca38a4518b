package nl.ixrivik.xcc.ui.forms.predefined;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneEventListener;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;

/**
 * Basic class for offering phone event support for children of this class.
 * This class also ensures that the controls will be enabled or disabled on the correct moment.
 */
public class BasicPhoneForm extends BasicForm {
    private PhoneEventListener phoneListener;
    private boolean isActive;
    private volatile boolean isDirty;

    /**
     * Creates a new BasicPhoneForm.
     *
     * @param uiForm The uiForm
     */
    public BasicPhoneForm(UIForm uiForm) throws CsiException, FormException {
        super(uiForm);

        // Registration happens in the constructor, so every instance listens from creation until
        // close().
        init();
    }

    /**
     * Creates and registers the phone listener.
     */
    private void init() {
        // Without a phone, no listener is created, and close() skips the removal.
        if (Phone.get() != null) {
            // Create phone listener
            phoneListener = new PhoneListener();

            // Register phone listener
            Phone.get().registerPhoneEventListener(phoneListener);
        }
    }

    /**
     * Unregisters the phone listener.
     */
    public void close() {
        super.close();

        if (phoneListener != null && Phone.get() != null) {
            Phone.get().removePhoneEventListener(phoneListener);
        }
    }

    /**
     * Refreshes the form when the there was an event when the form wasn't active.
     */
    public void setActive(boolean flag) {
        isActive = flag;

        if (isActive) {
            // Line events that arrived while inactive are merged into one refresh on the next
            // activation.
            if (isDirty) {
                FormOperations.refresh(this);
                isDirty = false;
            }
        }
    }

    private class PhoneListener implements PhoneEventListener {
        public void lineStateChanged(PhoneEvent phoneEvent) {
            // While inactive, any line change marks the form dirty, not only the four states that
            // refresh an active form.
            if (!isActive) {
                isDirty = true;
                return;
            }

            Line line = phoneEvent.getLine();
            Line.LineState state = line.getState();
            // Only these states trigger a refresh. Other state changes leave the form as it is.
            if (state == Line.LineState.incoming ||
                state == Line.LineState.dialing ||
                state == Line.LineState.disconnected ||
                state == Line.LineState.hungup) {
                // The refresh runs on a new thread, not on the thread that delivered the event.
                new Thread("refresh phone form") {
                    @Override
                    public void run() {
                        isDirty = false;
                        FormOperations.refresh(BasicPhoneForm.this);
                    }
                }.start();
            }
        }

        public void linePropertyChanged(PhoneEvent phoneEvent) {
        }

		public void phoneEventOccurred(PhoneEvent phoneEvent) {
		}
    }
}
