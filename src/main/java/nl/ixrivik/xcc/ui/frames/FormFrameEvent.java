package nl.ixrivik.xcc.ui.frames;

import java.util.EventObject;

/**
 * Every change to a frame, activation or just the form contents, will dispatch
 * an event. This class will transfer the frame that's involved and a type of
 * the event.
 */
public class FormFrameEvent extends EventObject {
	private FormFrame frame;
	private FormFrameEventType type;

    /**
     * Frame-level types describe the frame itself. Form-level types describe a form inside it.
     */
    public static enum FormFrameEventType {
        FRAME_ACTIVATED,
        FRAME_CHANGED,
        FRAME_DEACTIVATED,
        FORM_ACTIVATED,
        FORM_ADDED,
    }

	public FormFrameEvent(FormFrame frame, FormFrameEventType type) {
		// The frame is also the event source, so it must not be null: EventObject rejects a null
		// source. getFrame() returns it typed.
		super(frame);
		this.frame = frame;
		this.type = type;
	}

	public FormFrame getFrame() {
		return frame;
	}

	public FormFrameEventType getType() {
		return type;
	}

}
