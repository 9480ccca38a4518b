package nl.ixrivik.xcc.ui.xlc.formsview;

import java.util.EventObject;

/**
 * FormFrameEvent object
 */
public class FormFrameEvent extends EventObject {

    private FormFrame formFrame;

    /**
     * @param formFrame The FormFrame causing the event
     */
    public FormFrameEvent(FormFrame formFrame) {
        // EventObject rejects a null source with IllegalArgumentException. getFormFrame() returns
        // the same object without a cast.
        super(formFrame);
        this.formFrame = formFrame;
    }

    /**
     * Returns the FormFrame instance causing the FormFrameEvent
     *
     * @return FormFrame
     */
    public FormFrame getFormFrame() {
        return formFrame;
    }
}
