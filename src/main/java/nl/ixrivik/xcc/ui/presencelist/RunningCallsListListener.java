package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventListener;

/**
 * Interface for listeners interested in the list of {@link RunningCallsList running calls}.
 * 
 */
public interface RunningCallsListListener extends EventListener {

	/**
	 * Called whenever the list of {@link RunningCallsList running calls} changes.
	 * 
	 * @param event
	 *        The {@link RunningCallsListEvent}
	 */
	public void runningCallsChanged(RunningCallsListEvent event);
}
