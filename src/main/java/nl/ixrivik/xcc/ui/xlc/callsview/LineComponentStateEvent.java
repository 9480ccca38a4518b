/*
 * Carries one state transition fired by LineComponentState.setState: the LineComponentState it
 * came from, which is also the EventObject source, and the states before and after the change.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.util.EventObject;

import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState.LineComponentStateType;

public class LineComponentStateEvent extends EventObject
{

	private LineComponentState lineComponentState;
	private LineComponentStateType oldState;
	private LineComponentStateType newState;

	public LineComponentStateEvent(LineComponentState lineComponentState, LineComponentStateType oldState, LineComponentStateType newState)
	{
		super(lineComponentState);
		this.lineComponentState = lineComponentState;
		this.oldState = oldState;
		this.newState = newState;
	}

	public LineComponentState getLineComponentState()
	{
		return lineComponentState;
	}

	public LineComponentStateType getOldState()
	{
		return oldState;
	}

	public LineComponentStateType getNewState()
	{
		return newState;
	}
}
