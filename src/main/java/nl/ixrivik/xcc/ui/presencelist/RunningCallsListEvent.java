package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventObject;

/**
 * Event to notify listeners that the list of {@link RunningCallsList running calls} has changed.
 * 
 */
public class RunningCallsListEvent extends EventObject {

	/** The {@link RunningCallsList} that triggered this event */
	private RunningCallsList runningCallsList;

	/**
	 * Creates a new instance of this class given the {@link RunningCallsList} that triggered the event.
	 * 
	 * @param list
	 *        The {@link RunningCallsList}
	 */
	public RunningCallsListEvent(RunningCallsList list) {
		// The source and the stored list are the same object, so getSource() and
		// getRunningCallsList() return the same list.
		super(list);
		this.runningCallsList = list;
	}

	/**
	 * Returns the {@link RunningCallsList running calls list} that triggered this event.
	 */
	public RunningCallsList getRunningCallsList() {
		return this.runningCallsList;
	}
}
