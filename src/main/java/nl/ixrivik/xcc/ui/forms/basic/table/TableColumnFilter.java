package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Abstract interface to provide a filter component for a table column.
 *
 */
public interface TableColumnFilter {

	/** Returns the GUI component of this column filter. */
	public JComponent getComponent();

	/**
	 * Sets the filter value.
	 */
	void setFilterValue(String value);

	/**
	 * Returns the currently entered filter string.
	 */
	public String getFilterValue();

	/**
	 * Makes the filter editable or read-only.
	 */
	public void setEditable(boolean editable);

	/** Returns true if the filter is editable. */
	public boolean isEditable();

	/**
	 * Adds an ActionListener.
	 */
	public void addActionListener(ActionListener l);

	/** Removes an ActionListener. */
	public void removeActionListener(ActionListener l);
}
