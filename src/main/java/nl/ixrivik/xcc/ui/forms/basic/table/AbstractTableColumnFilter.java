/*
 * Keeps the action listeners of a table column filter and calls them in order of registration, so
 * subclasses only need to call fireActionEvent when the filter changes.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public abstract class AbstractTableColumnFilter implements TableColumnFilter {
	private Vector<ActionListener> listeners = new Vector<ActionListener>();

	@Override
	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeActionListener(ActionListener listener) {
		listeners.remove(listener);
	}

	protected void fireActionEvent() {
		// The event source is the filter's component and the command is always "action".
		ActionEvent e = new ActionEvent(getComponent(), ActionEvent.ACTION_PERFORMED, "action");
		fireActionEvent(e);
	}

	protected void fireActionEvent(ActionEvent e) {
		for (ActionListener listener : listeners) {
			listener.actionPerformed(e);
		}
	}
}
