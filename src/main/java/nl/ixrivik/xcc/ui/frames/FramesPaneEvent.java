/*
 * Event raised by a FormFramesPane. It carries the pane as its typed source and, optionally, the
 * frame involved; the single-argument constructor leaves the frame null.
 */
package nl.ixrivik.xcc.ui.frames;

import java.util.EventObject;

public class FramesPaneEvent extends EventObject {
    /**
     * Package-private typed copy of the event source, returned by getFormFramesPane.
     */
    FormFramesPane formFramesPane;
    private FormFrame frame;

    public FramesPaneEvent(FormFramesPane source) {
        this(source, null);
    }

    public FramesPaneEvent(FormFramesPane source, FormFrame frame) {
        super(source);
        this.formFramesPane = source;
        this.frame = frame;
    }

    public FormFrame getFrame() {
        return frame;
    }

    public FormFramesPane getFormFramesPane() {
        return formFramesPane;
    }
}
