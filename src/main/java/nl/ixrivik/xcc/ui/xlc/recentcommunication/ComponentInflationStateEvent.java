/*
 * Event handed to inflation listeners that carries the previous and the new state;
 * ComponentInflationState passes itself as the source.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.util.EventObject;

public class ComponentInflationStateEvent extends EventObject {
    private ComponentInflationState.InflationState newState;
    private ComponentInflationState.InflationState oldState;

    public ComponentInflationStateEvent(Object source, ComponentInflationState.InflationState oldState, ComponentInflationState.InflationState newState) {
        super(source);
        // The constructor takes old then new, the reverse of the field order.
        this.newState = newState;
        this.oldState = oldState;
    }

    public ComponentInflationState.InflationState getNewState() {
        return newState;
    }

    public ComponentInflationState.InflationState getOldState() {
        return oldState;
    }
}
