/*
 * Loads the ids in the first column of a form table into an array and tells registered listeners
 * when a refresh replaces it. The constructor loads the table once without firing, since the
 * listener list is only created afterwards. refresh reloads the table and then notifies each
 * listener with an event whose source is this object.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.ArrayList;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.util.ListenerList;

public class CustomPresenceList
{
	private String[] lineOids;
	private UIForm uiForm;
	private UITable uiTable;
	private ListenerList<CustomPresenceListListener> listeners;

	public CustomPresenceList(UIForm uiForm, UITable uiTable) throws CsiException
	{
		this.uiForm = uiForm;
		this.uiTable = uiTable;
		loadTable();
		this.listeners = new ListenerList<CustomPresenceListListener>(CustomPresenceListListener[].class);
	}

	public String[] getLineOids()
	{
		return this.lineOids;
	}

	/**
	 * Reads in batches of 100 rows, and a batch shorter than 100 ends the loop. So 230 rows take
	 * three calls (100, 100, 30), and exactly 200 rows take a third call that returns no rows.
	 */
	private void loadTable() throws CsiException
	{
		ArrayList<String> list = new ArrayList<String>();
		int bufSize = 100;
		boolean endOfTable = false;
		for (int i = 0; !endOfTable; i += bufSize)
		{
			String[][] rows = this.uiForm.getRows(this.uiTable.getComponentId(), i, bufSize);
			endOfTable = rows.length < bufSize;
			for (String[] row : rows)
			{
				list.add(row[0]);
			}
		}
		this.lineOids = list.toArray(new String[list.size()]);
	}

	public void refresh() throws CsiException
	{
		loadTable();
		firePresenceListChangedEvent();
	}

	private void firePresenceListChangedEvent()
	{
		CustomPresenceListEvent event = new CustomPresenceListEvent(this);
		for (CustomPresenceListListener listener : this.listeners.getListeners()) {
			listener.customPresenceListChanged(event);
		}
	}

	public void addCustomPresenceListListener(CustomPresenceListListener customPresenceListListener)
	{
		this.listeners.add(customPresenceListListener);
	}

	public void removeCustomPresenceListListener(CustomPresenceListListener customPresenceListListener)
	{
		this.listeners.remove(customPresenceListListener);
	}
}
