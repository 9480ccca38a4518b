/*
 * Swing frames pane that lays out up to four frames as nested JSplitPanes inside a BorderLayout
 * panel. build puts the first frame in the centre and splits each following frame off the one
 * before it. split puts a new two-child split in the frame's place, and remove puts the frame's
 * sibling in place of its split. List order and ids stay matched, 1-based and without gaps, after
 * every change. A focus-owner listener on the global keyboard focus manager makes the frame
 * holding the focused component the active one.
 */
package nl.ixrivik.xcc.ui.frames.basic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;
import nl.ixrivik.xcc.ui.frames.tabbedframe.TabbedFormFrame;

public class BasicFormFramesPane extends AbstractFormFramesPane {
    
    private static final String focusOwnerEventName = "focusOwner";
    /**
     * isSplittable compares the frame count against this limit.
     */
    private static final int maxFrames = 4;
    
    private JPanel pane = new JPanel(new BorderLayout());
    
    public BasicFormFramesPane() {
        // The listener on the global focus manager is registered only while the pane is
        // displayable, so the manager does not keep a reference to a discarded pane.
        final KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        final PropertyChangeListener focusListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                handleFocusChangeEvnet(e);
            }
        };
        pane.addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                // Only displayability changes matter; other hierarchy events leave the focus
                // listener as it is.
                if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0) {
                    if (pane.isDisplayable()) {
                        focusManager.addPropertyChangeListener(focusOwnerEventName, focusListener);
                    }
                    else {
                        focusManager.removePropertyChangeListener(focusOwnerEventName, focusListener);
                    }
                }
            }
        });
    }
    
    @Override
    public Component getComponent() {
        return pane;
    }

    @Override
    public int getMaxSize() {
        return maxFrames;
    }
    
    @Override
    public void build(List<FormFrame> frameList, SplitPolicy splitPolicy, SplitOrientation orientation) {
        // An empty list leaves the panel empty and no frame active.
        if (frameList.isEmpty()) {
            return;
        }
        Iterator<FormFrame> it = frameList.iterator();
        FormFrame frame = it.next();
        pane.add(frame.getFrameComponent(), BorderLayout.CENTER);
        frames.add(frame);
        frame.setId(1);
        fireFrameAddedEvent(frame);
        while (it.hasNext()) {
            FormFrame nextFrame = it.next();
            // Each frame is split off the previous one, and split inserts right after its source,
            // so the list keeps the input order. With A, B, C: A|B comes first, then B is replaced
            // by a nested B|C split, giving ids 1, 2, 3.
            split(frame, nextFrame, orientation);
            frame = nextFrame;
        }
        // Activity is set only after every frame is placed.
        setActiveFrame(frames.get(0));
    }

    @Override
    public FormFrame getTargetFrame(FormFrame frame) {
        int index = frames.indexOf(frame);
        if (index < 0) {
            return null;
        }
        // Cycles to the next frame: with 3 frames, index 2 gives (2+1)%3 = 0, the first frame; a
        // lone frame targets itself.
        return frames.get((index+1) % frames.size());
    }

    @Override
    public FormFrame getFrameForComponent(Component c) {
        // Walks up from c to the nearest FormFrameComponent ancestor.
        FormFrame.FormFrameComponent frameComponent = (FormFrame.FormFrameComponent)SwingUtilities.getAncestorOfClass(FormFrame.FormFrameComponent.class, c);
        if (frameComponent==null) {
            return null;
        }
        for (FormFrame frame: frames) {
            // A component under a frame that is not in this pane's list yields null.
            if (frame.getFrameComponent().equals(frameComponent)) {
                return frame;
            }
        }
        return null;
    }

    @Override
    public boolean isSplittable(FormFrame frame) {
        // The argument is ignored; the limit is on the total frame count.
        return frames.size() < maxFrames;
    }
    
    @Override
    public void remove(FormFrame frame) {
        if (frame == null) {
            throw new NullPointerException("frame");
        }
        int index = frames.indexOf(frame);
        if (index < 0) {
            throw new IllegalArgumentException("Frame not found");
        }
        // Unlike the base class, membership is checked before the single-frame rule.
        if (frames.size()==1) {
            throw new IllegalStateException("Cannot remove last frame");
        }
        // With more than one frame, every frame component sits in a split, because split is the
        // only way frames are added.
        JSplitPane split = getParentSplitPane(frame.getFrameComponent());
        if (split == null) {
            throw new IllegalStateException("Frame is not in a split pane");
        }
        // The sibling is what stays in the removed split's place.
        Component comp = split.getLeftComponent() == frame.getFrameComponent() 
                       ? split.getRightComponent() 
                       : split.getLeftComponent();
        if (comp == null) {
            throw new IllegalStateException("Split pane has only 1 child");
        }
        JSplitPane parent = getParentSplitPane(split);
        // A top-level split sits directly in the panel centre, so the sibling replaces it there;
        // otherwise the sibling takes the split's side in the outer split.
        if (parent == null) {
            pane.remove(split);
            pane.add(comp, BorderLayout.CENTER);
            pane.revalidate();
            pane.repaint();
        }
        else {
            if (parent.getLeftComponent() == split) {
                parent.setLeftComponent(comp);
            }
            else {
                parent.setRightComponent(comp);
            }
        }
        frames.remove(index);
        // Renumber the frames that followed the removed one
        for (int i=index; i<frames.size(); i++) {
            // For example, removing id 2 of 4 renumbers former ids 3 and 4 to 2 and 3.
            frames.get(i).setId(i+1);
        }
        if (frame == activeFrame) {
            setActiveFrame(frames.get(0));
        }
        fireFrameRemovedEvent(frame);
    }
    
    @Override
    public void split(FormFrame frame, FormFrame newFrame, SplitOrientation orientation) {
        if (frame == null) {
            throw new NullPointerException("frame");
        }
        int index = frames.indexOf(frame);
        if (index < 0) {
            throw new IllegalArgumentException("Frame not found");
        }
        if (newFrame == null) {
            // A null new frame is replaced by a fresh TabbedFormFrame.
            newFrame = new TabbedFormFrame();
        }
        // A lone frame sits directly in the panel; the JSplitPane constructor reparents its
        // component into the new split, which then takes the centre.
        if (frames.size()==1) {
            JSplitPane split = createSplit(convertToJSplitOrientation(orientation), frame.getFrameComponent(), newFrame.getFrameComponent());
            pane.add(split, BorderLayout.CENTER);
            pane.invalidate();
            pane.revalidate();
            pane.repaint();
        }
        else {
            JSplitPane parent = getParentSplitPane(frame.getFrameComponent());
            if (parent == null) {
                throw new IllegalStateException("Frame is not in a split pane");
            }
            // The side must be read before createSplit, because building the split moves the frame
            // component out of parent and the comparison would then fail.
            boolean isLeft = parent.getLeftComponent() == frame.getFrameComponent(); 
            JSplitPane split = createSplit(convertToJSplitOrientation(orientation), frame.getFrameComponent(), newFrame.getFrameComponent());
            if (isLeft) {
                parent.setLeftComponent(split);
            }
            else {
                parent.setRightComponent(split);
            }
        }
        // The new frame goes right after its source: splitting id 2 of 3 gives the new frame id 3,
        // and the old id 3 becomes 4. The maxFrames limit is not checked here, only by
        // isSplittable.
        frames.add(index+1, newFrame);
        newFrame.setId(index+2);
        for (int i=index+2; i<frames.size(); i++) {
            frames.get(i).setId(i+1);
        }
        fireFrameAddedEvent(newFrame);
    }
    
    @Override
    public void splitActiveFrame(FormFrame frame, SplitOrientation orientation) {
        if (this.activeFrame==null) {
            throw new IllegalStateException("no active frame");
        }
        // Here frame is the frame to add (null gives a TabbedFormFrame), and the active frame is
        // the one split.
        split(activeFrame, frame, orientation);
    }
    
    private static final JSplitPane createSplit(int orientation, Component top, Component bottom) {
        JSplitPane split = new JSplitPane(orientation, top, bottom);
        // A weight of 0.5 shares extra space equally between both sides.
        split.setResizeWeight(0.5);
        split.setOneTouchExpandable(true);
        return split;
    }

    private void handleFocusChangeEvnet(PropertyChangeEvent e) {
        FormFrame focused = getFrameForComponent((Component)e.getNewValue());
        // When focus moves outside this pane's frames the lookup gives null, and the last active
        // frame keeps its state.
        if (focused == null || focused == activeFrame) {
            return;
        }
        setActiveFrame(focused);
        
    }
    
    private static final int convertToJSplitOrientation(SplitOrientation orientation) {
        // HORIZONTAL maps to VERTICAL_SPLIT, which stacks the two components one above the other
        // with a horizontal divider.
        return orientation==SplitOrientation.HORIZONTAL ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT;
    }
    
    // Nearest enclosing split pane inside this pane, or null if none.
    private JSplitPane getParentSplitPane(Component comp) {
        if (comp == null) {
            return null;
        }
        Container parent = comp.getParent();
        while (parent != null && (!JSplitPane.class.isInstance(parent))) {
            // Stopping at the panel keeps split panes outside this pane from being returned; a
            // component not under the panel gives null.
            if (parent == pane) {
                return null;
            }
            parent = parent.getParent();
        }
        return (JSplitPane)parent;
    }
    
}
