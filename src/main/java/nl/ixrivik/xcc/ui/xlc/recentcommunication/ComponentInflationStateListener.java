/*
 * Callback that ComponentInflationState calls directly, in turn, after each real state change.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

public interface ComponentInflationStateListener {
    void stateChanged(ComponentInflationStateEvent event);
}
