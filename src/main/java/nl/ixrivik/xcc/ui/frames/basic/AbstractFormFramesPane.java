/*
 * Base frames pane that holds an ordered list of form frames, tracks one active frame, and tells
 * registered listeners when frames are added or removed. setActiveFrame clears the active flag on
 * the old frame and sets it on the new one. remove takes a frame out of the list, passes activity
 * to the first remaining frame and then notifies listeners. Here isSplittable returns false and
 * both split methods do nothing, so subclasses are the ones that add frames and call
 * fireFrameAddedEvent.
 */
package nl.ixrivik.xcc.ui.frames.basic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.EventListenerList;

import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;
import nl.ixrivik.xcc.ui.frames.FramesPaneEvent;
import nl.ixrivik.xcc.ui.frames.FramesPaneListener;

public abstract class AbstractFormFramesPane implements FormFramesPane {
    
    /**
     * Both fire methods read this list.
     */
    protected EventListenerList paneEventsListenerList = new EventListenerList();
    protected List<FormFrame> frames = new ArrayList<FormFrame>();
    protected FormFrame activeFrame;
    
    @Override
    public FormFrame getActiveFrame() {
        return activeFrame;
    }

    @Override
    public void setActiveFrame(FormFrame frame) {
        // Returning early stops the same frame from being switched off and on again; a null frame
        // turns off the current one and leaves none active.
        if (frame == activeFrame) {
            return;
        }
        if (activeFrame != null) {
            activeFrame.setActive(false);
        }
        this.activeFrame = frame;
        if (activeFrame != null) {
            activeFrame.setActive(true);
        }
    } 
    
    // Returns a 1-based position, or -1 when the frame is not in this pane.
    @Override
    public int getIndexOfFrame(FormFrame frame) {
        int index = frames.indexOf(frame);
        // For example, the second frame in the list has indexOf 1 and gets 2.
        return index < 0 ? -1 : index + 1;
    }
    
    @Override
    public FormFrame getFrameAt(int index) {
        // Unlike getIndexOfFrame, this takes a zero-based index; an index out of range makes the
        // list throw IndexOutOfBoundsException.
        return frames.get(index);
    }
    
    @Override
    public List<FormFrame> getFormFrames() {
        // Read-only view backed by the live list, so later additions and removals show through it.
        return Collections.unmodifiableList(frames);
    }

    @Override
    public boolean isSplittable(FormFrame frame) {
        return false;
    }

    @Override
    public void splitActiveFrame(FormFrame frame, SplitOrientation orientation) {
        
    }

    @Override
    public void split(FormFrame frame, FormFrame newFrame, SplitOrientation orientation) {
        
    }

    @Override
    public void removeActiveFrame() {
        // If no frame is active, remove throws NullPointerException.
        remove(activeFrame);
    }

    @Override
    public void remove(FormFrame frame) {
        if (frame == null) {
            throw new NullPointerException("frame");
        }
        // The count is checked before membership, so with one frame even an unknown frame is
        // refused with IllegalStateException.
        if (frames.size() == 1) {
            throw new IllegalStateException("Cannot remove last frame");
        }
        int index = frames.indexOf(frame);
        if (index < 0) {
            throw new IllegalArgumentException("Frame not found");
        }
        frames.remove(index);
        if (frame == activeFrame) {
            // The size check above ensures at least one frame is left to receive activity.
            setActiveFrame(frames.get(0));
        }
        // The event fires after the list and the active frame are updated, so listeners see the
        // new state.
        fireFrameRemovedEvent(frame);
    }

    @Override
    public int getFrameCount() {
        return frames.size();
    }
    
    @Override
    public FormFrame getTargetFrame(FormFrame frame) {
        // The base version ignores its argument.
        return activeFrame;
    }
    
    @Override
    public void addFramesPaneListener(FramesPaneListener l) {
        paneEventsListenerList.add(FramesPaneListener.class, l);
    }

    @Override
    public void removeFramesPaneListener(FramesPaneListener l) {
        paneEventsListenerList.remove(FramesPaneListener.class, l);
    }

    protected void fireFrameRemovedEvent(FormFrame frame) {
        Object [] listeners = paneEventsListenerList.getListenerList();
        FramesPaneEvent event = new FramesPaneEvent(this, frame);
        // EventListenerList keeps a flat array of (class, listener) pairs; stepping back two at a
        // time notifies the most recently added listener first.
        for (int i= listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==FramesPaneListener.class) {
                ((FramesPaneListener)listeners[i+1]).frameRemoved(event);
            }
        }
    }
    
    protected void fireFrameAddedEvent(FormFrame frame) {
        Object [] listeners = paneEventsListenerList.getListenerList();
        FramesPaneEvent event = new FramesPaneEvent(this, frame);
        for (int i= listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==FramesPaneListener.class) {
                ((FramesPaneListener)listeners[i+1]).frameAdded(event);
            }
        }
    }

}
