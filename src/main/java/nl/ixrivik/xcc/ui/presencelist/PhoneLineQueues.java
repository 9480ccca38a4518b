/*
 * Keeps the queues read from a form table and tells listeners when they change. Rows are turned
 * into queue objects at construction and again on refresh. update patches call counts and wait
 * times in place from notification entries. Both refresh and update end by notifying each
 * registered listener with an event whose source is this object.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.ArrayList;

import nl.ixrivik.xcc.common.notifications.CallQueuesNotificationProperty;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.util.ListenerList;

public class PhoneLineQueues
{
	private PhoneLineQueue[] queues;
	private UIForm uiForm;
	private UITable uiTable;
	private ListenerList<PhoneLineQueuesListener> listeners;

	public PhoneLineQueues(UIForm uiForm, UITable uiTable) throws CsiException
	{
		this.uiForm = uiForm;
		this.uiTable = uiTable;
		loadTable();
		this.listeners = new ListenerList<PhoneLineQueuesListener>(PhoneLineQueuesListener[].class);
	}

	/**
	 * Linear search by id that returns null when no queue matches; id must not be null, since
	 * equals is called on it.
	 */
	public PhoneLineQueue getQueue(String id)
	{
		for (PhoneLineQueue queue : this.queues) {
			if (id.equals(queue.getId())) {
				return queue;
			}
		}
		return null;
	}

	public PhoneLineQueue[] getQueues()
	{
		return this.queues;
	}

	public void addPhoneLineQueuesListener(PhoneLineQueuesListener listener)
	{
		this.listeners.add(listener);
	}

	public void removePhoneLineQueuesListener(PhoneLineQueuesListener listener)
	{
		this.listeners.remove(listener);
	}

	public void refresh() throws CsiException
	{
		loadTable();
		firePhoneLineQueuesChangedEvent();
	}

	/**
	 * Entries whose queue id is unknown are skipped, and listeners are notified even when no entry
	 * matched.
	 */
	public void update(CallQueuesNotificationProperty[] entries)
	{
		for (CallQueuesNotificationProperty property : entries)
		{
			PhoneLineQueue queue = getQueue(property.getQueueId());
			if (queue != null)
			{
				queue.setCallCount(property.getCallCount());
				queue.setWaitTime(property.getWaitingTime());
			}
		}
		firePhoneLineQueuesChangedEvent();
	}

	private void firePhoneLineQueuesChangedEvent()
	{
		PhoneLineQueuesEvent event = new PhoneLineQueuesEvent(this);
		for (PhoneLineQueuesListener l : this.listeners.getListeners()) {
			l.phoneLineQueuesChanged(event);
		}
	}

	private void loadTable() throws CsiException
	{
		ArrayList<PhoneLineQueue> queueList = new ArrayList<PhoneLineQueue>();
		// All queues are read with a single request for up to 10000 rows, starting at row 0.
		String[][] rows = this.uiForm.getRows(this.uiTable.getComponentId(), 0, 10000);
		for (String[] row : rows)
		{
			PhoneLineQueue queue = entryFromRow(row);
			queueList.add(queue);
		}
		this.queues = queueList.toArray(new PhoneLineQueue[queueList.size()]);
	}

	/**
	 * Columns are 0 id, 1 name, 2 form id, 3 call count (0 when it cannot be converted) and 4 wait
	 * time in seconds.
	 */
	private static PhoneLineQueue entryFromRow(String[] row)
	{
		PhoneLineQueue entry = new PhoneLineQueue(row[0]);
		entry.setCallCount(Convert.toInt(row[3], 0));
		entry.setQueueName(row[1]);
		entry.setFormId(row[2]);
		try
		{
			int seconds = Integer.parseInt(row[4]);
			entry.setWaitTime(seconds);
		}
		catch (Throwable e)
		{
			ErrorHandler.handleError(e, false);
		}
		return entry;
	}
}
