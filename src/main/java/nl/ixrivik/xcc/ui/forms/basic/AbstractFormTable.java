package nl.ixrivik.xcc.ui.forms.basic;

import java.io.Writer;

import javax.swing.event.ListSelectionEvent;

import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.FormTableEditor;
import nl.ixrivik.xcc.ui.forms.action.ExportTableDocumentAction;
import nl.ixrivik.xcc.ui.forms.event.FormTableEvent;
import nl.ixrivik.xcc.ui.forms.event.FormTableListener;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.ListenerList;
import nl.ixrivik.xcc.ui.util.OSDependent;

/**
 * Base class for form tables. It provides common table behavior such as sorting events and commands asociated with tables.
 */
public abstract class AbstractFormTable extends BasicFormComponent implements FormTable
{
	/** Table event listeners */
	private ListenerList<FormTableListener> listeners;

	/** Custom table editors for table cells */
	private FormTableEditor[] editors;

	protected UITable uiTable;

	/** Basic formtable initialization */
	public AbstractFormTable(Form form, UITable uiTable)
	{
		super(form, uiTable);
		this.uiTable = uiTable;

		// Listeners are added and removed under a lock on this list. The fire methods below
		// iterate getListeners() without that lock.
		this.listeners = new ListenerList<FormTableListener>(FormTableListener[].class);
		// There is one editor slot per column header, fixed at construction. Column indexes passed
		// to the editor accessors must be in [0, header count), otherwise
		// ArrayIndexOutOfBoundsException.
		this.editors = new FormTableEditor[uiTable.getHeaders().length];
	}

	/** Table specific command supports "exportTableDocuments" meta command parameter to invoke the export function */
	public boolean executeCommand(String command) throws FormException
	{
		// Only the command id is compared. Any other command returns false so the caller can
		// handle it.
		FormCommandFormat cmd = new FormCommandFormat(command);
		if ("exportTableDocuments".equals(cmd.getId()))
		{
			ExportTableDocumentAction.export(getForm().getUIForm(), uiTable);
			return true;
		}
		return false;
	}

	public boolean export(Writer writer)
	{
		ComponentUtil.setWaitCursor(true);
		try
		{
			// Do export
			UIForm uiForm = getForm().getUIForm();
			// The CSV separator is OS dependent, so the exported delimiter varies between
			// platforms.
			CsiUtil.exportToCSV(uiForm, uiTable, writer, OSDependent.getListSeparator());
			return true;
		}
		catch (Throwable e)
		{
			// Export failures are reported and returned as false instead of being thrown. The
			// cursor is still reset in finally.
			ErrorHandler.handleError(e);
			return false;
		}
		finally
		{
			ComponentUtil.setWaitCursor(false);
		}
	}

	/**
	 * Adds the given listener to the listener collection
	 * 
	 * @param listener table listener to add.
	 */
	public void addTableListener(FormTableListener listener)
	{
		synchronized (listeners)
		{
			listeners.add(listener);
		}
	}

	public void removeTableListener(FormTableListener listener)
	{
		synchronized (listeners)
		{
			listeners.remove(listener);
		}
	}

	/**
	 * Obtains a table column specific custom editor, if one has been assigned.
	 * 
	 * @param index table column index
	 * @return custom editor or null.
	 * @see #setColumnEditor(FormTableEditor, int)
	 */
	public FormTableEditor getColumnEditor(int index)
	{
		return editors[index];
	}

	public FormTableEditor[] getColumnEditors()
	{
		// Returns the internal array, not a copy. Writes into it change this table's editors.
		return editors;
	}

	/**
	 * Assigns a table column specific custom editor.
	 * 
	 * @param editor custom editor to assign.
	 * @param index index of the column that uses the specified editor to render the cells.
	 * @see #getColumnEditor(int)
	 */
	public void setColumnEditor(FormTableEditor editor, int index)
	{
		editors[index] = editor;
	}

	/*
	 * ======================================================== PROTECTED AND PRIVATE METHODS. ========================================================
	 */

	/**
	 * Fires event corresponding to row action execution such as double click on a row.
	 * 
	 * @param tableEvent table event to fire
	 */
	protected void fireActionInvoked(FormTableEvent tableEvent)
	{
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.cellActionInvoked(tableEvent);
		}
	}

	protected void fireContextMenuRequested(FormTableEvent tableEvent)
	{
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.cellContextMenuRequested(tableEvent);
		}
	}

	protected void fireCellHyperlinkSelected(FormTableEvent tableEvent)
	{
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.cellHyperlinkSelected(tableEvent);
		}
	}

	/**
	 * Fires event corresponding to a request to preview the contents of the cell.
	 * 
	 * @param tableEvent table event to fire
	 */
	protected void fireCellPreviewRequested(FormTableEvent tableEvent)
	{
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.cellPreviewRequested(tableEvent);
		}
	}

	/**
	 * Fires event corresponding selection change within the associated table instance.
	 * 
	 * @param selectedRows current row selection
	 */
	protected void fireSelectionEvent(int[] selectedRows, ListSelectionEvent e)
	{
		// A single event instance is shared by all listeners.
		FormTableEvent tableEvent = new FormTableEvent(this, selectedRows, e);
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.selectionChanged(tableEvent);
		}
	}

	/**
	 * Fires event corresponding table sorting operation.
	 */
	protected void fireSortingChangedEvent(int col, UITableColumnHeader header, UITableColumnHeader.SortType sortType)
	{
		// Sorting and sort-criterion changes build the same event shape and differ only in which
		// listener method is called.
		FormTableEvent tableEvent = new FormTableEvent(this, col, header, sortType);
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.sortingChanged(tableEvent);
		}
	}

	/**
	 * Fires event corresponding sort criterion change operation.
	 */
	protected void fireSortCriterionChangedEvent(int col, UITableColumnHeader header, UITableColumnHeader.SortType sortType)
	{
		FormTableEvent tableEvent = new FormTableEvent(this, col, header, sortType);
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.sortingCriterionChanged(tableEvent);
		}
	}

	/**
	 * Fires the insertion of a new row at the given index.
	 */
	protected void fireRowInserted(int row)
	{
		FormTableEvent tableEvent = new FormTableEvent(this, new int[] { row }, null);
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.rowInserted(tableEvent);
		}
	}

	/**
	 * Fires the deletion of the given rows.
	 */
	protected void fireRowsDeleted(int[] rows)
	{
		FormTableEvent tableEvent = new FormTableEvent(this, rows, null);
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.rowsDeleted(tableEvent);
		}
	}

	/**
	 * Fires filter change event.
	 */
	protected void fireFilterChangedEvent(int col, UITableColumnHeader header, String filter)
	{
		// The filter text goes into the event unchanged, whether null or empty.
		FormTableEvent tableEvent = new FormTableEvent(this, col, header, filter);
		for (FormTableListener listener : listeners.getListeners())
		{
			listener.filterChanged(tableEvent);
		}
	}
}
