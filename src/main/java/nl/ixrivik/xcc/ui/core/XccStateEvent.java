/*
 * Carries the current state together with the previous state for stateChanged, or with the added
 * or removed event for the other callbacks. The field that does not apply is null. Fire methods
 * build it after the change, so getState reflects the new state.
 */
package nl.ixrivik.xcc.ui.core;

import java.util.EventObject;

import nl.ixrivik.xcc.ui.core.XccState.EventInfo;
import nl.ixrivik.xcc.ui.core.XccState.State;

public class XccStateEvent extends EventObject {

    private State state;
    private State oldState;
    private EventInfo warning;

    public XccStateEvent(Object source, State state, State oldState) {
        this(source, state, oldState, null);
    }

    public XccStateEvent(Object source, State state, EventInfo warning) {
        this(source, state, null, warning);
    }

    public XccStateEvent(Object source, State state, State oldState, EventInfo warning) {
        super(source);
        this.state = state;
        this.oldState = oldState;
        this.warning = warning;
    }

    public State getState() {
        return state;
    }

    public State getOldState() {
        return oldState;
    }

    public EventInfo getWarning() {
        return warning;
    }
}
