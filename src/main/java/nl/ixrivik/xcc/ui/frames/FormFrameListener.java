package nl.ixrivik.xcc.ui.frames;

import java.util.EventListener;

/**
 * Interface to receive events when a {@link FormFrame} changes.
 */
public interface FormFrameListener extends EventListener {
    /**
     * Notification that a frame is activated.
     *
     * @param evt Form frame event
     */
    public void formFrameActivated(FormFrameEvent evt);

    /**
     * Notification that a frame is deactivated.
     *
     * @param evt Form frame event
     */
    public void formFrameDeactivated(FormFrameEvent evt);

    /**
     * Notification that the contents of the frame has changed.
     *
     * @param evt Form frame event
     */
    public void formFrameContentsChanged(FormFrameEvent evt);

}
