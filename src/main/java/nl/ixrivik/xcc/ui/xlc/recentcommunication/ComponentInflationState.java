/*
 * Holds a three-level display state (collapsed, compressed, inflated) and tells registered
 * listeners when it changes. setState is the single point of change: inflate and deflate move one
 * level toward either end through it. Listeners hear about a change only when the new value
 * differs from the old one.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.util.Vector;

public class ComponentInflationState {
    public enum InflationState {
        COLLAPSED,
        COMPRESSED,
        INFLATED,
    }

    private InflationState state;
    private Vector<ComponentInflationStateListener> listeners = new Vector<>();

    public ComponentInflationState() {
        // Without an argument the state starts fully inflated.
        this(InflationState.INFLATED);
    }

    public ComponentInflationState(InflationState state) {
        this.state = state;
    }

    public InflationState getState() {
        return state;
    }

    public void setState(InflationState newState) {
        // Setting the current value again does nothing, so no event fires for a repeated value.
        if (this.state != newState) {
            InflationState oldState = state;
            state = newState;
            fireStateEvent(oldState);
        }
    }

    private void fireStateEvent(InflationState oldState) {
        ComponentInflationStateEvent event = new ComponentInflationStateEvent(this, oldState, state);
        for (ComponentInflationStateListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    public void inflate() {
        // Steps stop at the ends: inflate on INFLATED and deflate on COLLAPSED change nothing and
        // fire nothing.
        if (state == InflationState.COLLAPSED) {
            setState(InflationState.COMPRESSED);
        } else if (state == InflationState.COMPRESSED) {
            setState(InflationState.INFLATED);
        }
    }

    public void deflate() {
        if (state == InflationState.INFLATED) {
            setState(InflationState.COMPRESSED);
        } else if (state == InflationState.COMPRESSED) {
            setState(InflationState.COLLAPSED);
        }
    }

    public void addInflationListener(ComponentInflationStateListener listener) {
        listeners.add(listener);
    }

    public void removeInflationListener(ComponentInflationStateListener listener) {
        listeners.remove(listener);
    }
}
