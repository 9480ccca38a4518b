/*
 * Holds the display state of one line component and notifies registered listeners when it changes.
 * It starts at INITIAL, and setState fires an event only when the new value differs from the
 * current one. Listeners are called synchronously on the caller's thread, before setState returns.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import nl.ixrivik.xcc.ui.util.ListenerList;

public class LineComponentState
{

	public enum LineComponentStateType
	{
		INITIAL,
		INCOMING,
		TWINNING,
		RINGING,
		CONNECTED,
		AUTO_REDIAL,
		REDIAL,
		AUTO_HANGUP,
		DISCONNECTED,
		HANGUP,
		WRAPUP_TIME
	}
	
	private LineComponentStateType state;

	private ListenerList<LineComponentStateListener> listeners = new ListenerList<>(LineComponentStateListener[].class);

	public LineComponentState()
	{
		state = LineComponentStateType.INITIAL;
	}

	public LineComponentStateType getState()
	{
		return state;
	}

	/**
	 * Setting the current state again does nothing and fires nothing. The field is updated before
	 * listeners run, so a listener that calls getState sees the new value.
	 */
	public void setState(LineComponentStateType newState)
	{
		if (state != newState)
		{
			LineComponentStateType oldState = state;
			state = newState;
			fireStateChanged(oldState, state);
		}
	}

	public void addLineComponentStateListener(LineComponentStateListener listener)
	{
		listeners.add(listener);
	}

	public void removeLineComponentStateListener(LineComponentStateListener listener)
	{
		listeners.remove(listener);
	}

	private void fireStateChanged(LineComponentStateType oldState, LineComponentStateType newState)
	{
		LineComponentStateEvent event = new LineComponentStateEvent(this, oldState, newState);
		for (LineComponentStateListener listener : listeners.getListeners())
		{
			listener.lineStateChanged(event);
		}
	}

	@Override
	public String toString()
	{
		return state == null ? "<>" : state.toString();
	}
}
