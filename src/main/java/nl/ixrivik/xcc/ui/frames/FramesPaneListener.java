package nl.ixrivik.xcc.ui.frames;

import java.util.EventListener;

public interface FramesPaneListener extends EventListener {
    /**
     * The frame affected is in evt.getFrame(). The pane is in evt.getFormFramesPane().
     */
    public void frameAdded(FramesPaneEvent evt);

    /**
     * In this event, the {@link FramesPaneEvent#getFrame} could already be <code>null</code>!
     * 
     * @param evt the frames pane event
     */
    public void frameRemoved(FramesPaneEvent evt);

    public void framesPaneChanged(FramesPaneEvent evt);
}
