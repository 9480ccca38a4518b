package nl.ixrivik.xcc.ui.frames;

import java.awt.Component;
import java.util.List;

/**
 * A pane holding one or more FormFrames that can be split, removed and activated.
 */
public interface FormFramesPane {

    public static enum SplitOrientation {
        /** A vertical split line dividing the pane into a left and right component. */
        VERTICAL,
        /** A horizontal split line dividing the pane into a top and bottom component. */
        HORIZONTAL        
    }
	
	public static enum SplitPolicy {
		LEADING,
		TRAILING
	} 

    /**
     * Lays out the given frames using the given split policy and orientation.
     */
    public void build(List<FormFrame> formFrames, SplitPolicy policy, SplitOrientation orientation);

    public Component getComponent();
	
	public FormFrame getActiveFrame();
	
	public void setActiveFrame(FormFrame frame);
	
	public int getIndexOfFrame(FormFrame frame);
	
	public FormFrame getFrameAt(int index);
	
	/**
	 * Maps a Swing component back to the frame that owns it.
	 */
	public FormFrame getFrameForComponent(Component component);
	
	public List<FormFrame> getFormFrames();

    /**
     * Checks whether there is enough real estate to split the frame.
     * @param frame the frame to check for splittability.
     * @return true if the frame is splittable.
     */
    public boolean isSplittable(FormFrame frame);

    /**
     * Same as {@link FormFramesPane#split(nl.ixrivik.xcc.ui.frames.FormFrame,
     * nl.ixrivik.xcc.ui.frames.FormFrame, nl.ixrivik.xcc.ui.frames.FormFramesPane.SplitOrientation)}
     * and assumes that a new frame should be created.
     *
     * @param frame the frame to split.
     * @param orientation the orientation for the split operation.
     */
    public void splitActiveFrame(FormFrame frame, SplitOrientation orientation);

    /**
     * Splits the frame horizontally or vertically.
     *
     * @param activeFrame the frame to split.
     * @param newFrame the frame to place beside it, may be <code>null</code>.
     * @param orientation the orientation for the split operation.
     */
    public void split(FormFrame activeFrame, FormFrame newFrame, SplitOrientation orientation);

    /**
     * Removes the active frame.
     */
    public void removeActiveFrame();

    /**
     * Removes the frame.
     * 
     * @param frame the frame to remove
     */
    public void remove(FormFrame frame);

    /**
     * The limit meaning is defined by implementations. Callers compare it with getFrameCount().
     */
    public int getMaxSize();

    /**
     * FramesManagementMenu disables closing when this returns 1, so the last frame cannot be
     * closed from that menu.
     */
    public int getFrameCount();

    /**
     * Gets the frame to which a change must be delegated.
     * This is not necessarily the active frame.
     *
     * @param frame the frame to start with.
     * @return the frame which should receive the delegated operation.
     */
    public FormFrame getTargetFrame(FormFrame frame);

    /**
     * Registers the listener which can be informed about the actions which are
     * happening inside the frames pane.
     *
     * @param framesPaneListener the framesPaneListener
     */
    public void addFramesPaneListener(FramesPaneListener framesPaneListener);

    /**
     * Removes the registered listener.
     * 
     * @param framesPaneListener the frames pane listener to remove.
     */
    public void removeFramesPaneListener(FramesPaneListener framesPaneListener);
}
