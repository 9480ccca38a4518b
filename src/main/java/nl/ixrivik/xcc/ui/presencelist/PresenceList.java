/*
 * Keeps presence entries read from a form table in a map keyed by entry id, plus an index from
 * addressable oid to the ids of its entries. The table is loaded at construction and reloaded by
 * refresh or setForm. update applies incremental notifications to the map. A refresh notifies
 * listeners with a null type and null entries. A non-empty update notifies them with the change
 * type and the entries it added or changed.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.common.notifications.PresenceListEntryNotificationProperty;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.util.ListenerList;

public class PresenceList
{
	private Map<String, PresenceListEntry> list;

	/**
	 * Built only while loading the table; an addressable with several lines maps to all of their
	 * entry ids.
	 */
	private Map<String, List<String>> addressableToLineMapping;

	private UIForm uiForm;
	private UITable uiTable;
	private ListenerList<PresenceListListener> listeners;

	public PresenceList(UIForm uiForm, UITable uiTable) throws CsiException
	{
		this.uiForm = uiForm;
		this.uiTable = uiTable;
		loadTable();
		this.listeners = new ListenerList<PresenceListListener>(PresenceListListener[].class);
	}

	public void setForm(UIForm uiForm, UITable uiTable) throws CsiException
	{
		this.uiForm = uiForm;
		this.uiTable = uiTable;
		refresh();
	}

	public PresenceListEntry getEntry(String id)
	{
		return this.list.get(id);
	}

	/**
	 * Prefers an entry shown in the presence list, and the first such id found wins. Otherwise it
	 * returns the last existing hidden entry, or null when the oid is unknown or none of its ids
	 * remain in the map. For ids [a, b] where a is hidden and b is shown, b is returned.
	 */
	public PresenceListEntry getAddressableEntry(String addressableOid)
	{
		List<String> ids = this.addressableToLineMapping.get(addressableOid);
		PresenceListEntry entry = null;
		if (ids != null) {
			for (String id : ids)
			{
				PresenceListEntry e = getEntry(id);
				if (e != null)
				{
					if (e.showInPresenceList()) {
						return e;
					}
					entry = e;
				}
			}
		}
		return entry;
	}

	public int size()
	{
		return this.list.size();
	}

	public PresenceListEntry[] getEntries()
	{
		Collection<PresenceListEntry> entries = this.list.values();
		PresenceListEntry[] sorted = entries.toArray(new PresenceListEntry[entries.size()]);
		// The map's values come out in no set order, so they are sorted by addressable name on
		// every call.
		Arrays.sort(sorted, new PresenceListEntryAddressableComparator());
		return sorted;
	}

	public void addPresenceListListener(PresenceListListener listener)
	{
		this.listeners.add(listener);
	}

	public void removePresenceListListener(PresenceListListener listener)
	{
		this.listeners.remove(listener);
	}

	public void refresh() throws CsiException
	{
		// The form refreshes its table first, so the rows read next reflect its current state.
		this.uiForm.refreshTable(this.uiTable.getComponentId());
		loadTable();
		firePresenceListChangedEvent(null, null);
	}

	public void update(PresenceListEntryNotificationProperty[] notifications)
	{
		// An empty batch returns without notifying listeners.
		if (notifications.length == 0) {
			return;
		}
		// The type stays entriesChanged unless an entry is added or an existing one removed, which
		// makes it listChanged. Removed entries are not included in the event's entries.
		PresenceListEvent.EventType type = PresenceListEvent.EventType.entriesChanged;
		List<PresenceListEntry> entries = new ArrayList<PresenceListEntry>();
		for (PresenceListEntryNotificationProperty values : notifications) {
			if (values.getUpdateType() == PresenceListEntryNotificationProperty.UpdateType.remove)
			{
				if (this.list.remove(values.getEntryId()) != null) {
					type = PresenceListEvent.EventType.listChanged;
				}
			}
			else
			{
				PresenceListEntry entry = getEntry(values.getEntryId());
				if (entry == null)
				{
					type = PresenceListEvent.EventType.listChanged;
					entry = new PresenceListEntry(values);
					this.list.put(entry.getId(), entry);
				}
				else
				{
					entry.update(values);
				}
				entries.add(entry);
			}
		}
		firePresenceListChangedEvent(type, entries.toArray(new PresenceListEntry[entries.size()]));
	}

	private void firePresenceListChangedEvent(PresenceListEvent.EventType type, PresenceListEntry[] entries)
	{
		PresenceListEvent event = new PresenceListEvent(this, type, entries);
		for (PresenceListListener listener : this.listeners.getListeners()) {
			listener.presenceListChanged(event);
		}
	}

	private void loadTable() throws CsiException
	{
		// Replaces the map rather than clearing it, then reads rows in batches of 100 until a
		// batch comes back shorter.
		this.list = new HashMap<String, PresenceListEntry>();

		int bufSize = 100;
		boolean endOfTable = false;
		for (int i = 0; !endOfTable; i += bufSize)
		{
			String[][] rows = this.uiForm.getRows(this.uiTable.getComponentId(), i, bufSize);
			endOfTable = rows.length < bufSize;
			for (String[] row : rows)
			{
				PresenceListEntry entry = entryFromRow(row);
				this.list.put(entry.getId(), entry);
			}
		}
		createAddressableToLineMapping();
	}

	private void createAddressableToLineMapping()
	{
		this.addressableToLineMapping = new HashMap<String, List<String>>();
		for (PresenceListEntry entry : this.list.values())
		{
			String addr = entry.getAddressableOid();
			if ((addr != null) && (!addr.isEmpty()))
			{
				List<String> lines = this.addressableToLineMapping.get(addr);
				if (lines == null) {
					lines = new ArrayList<String>();
				}
				lines.add(entry.getId());
				// The order of ids for each addressable follows HashMap iteration over the
				// entries, so it is not fixed.
				this.addressableToLineMapping.put(addr, lines);
			}
		}
	}

	/**
	 * Column 12 sets busy; when that is false and the row has more than 16 columns, column 16
	 * decides instead. Column 13 is inverted, so a true value there hides the entry from the
	 * presence list.
	 */
	private static PresenceListEntry entryFromRow(String[] row)
	{
		PresenceListEntry entry = new PresenceListEntry(row[0]);
		entry.setCallerName(row[1]);
		entry.setAddressableName(row[3]);
		entry.setAddressableOid(row[4]);
		entry.setAddressableClass(row[5]);
		entry.setExtension(row[6]);
		entry.setBusy(Convert.toBoolean(row[12]));
		if ((!entry.isBusy()) && (row.length > 16)) {
			entry.setBusy(Convert.toBoolean(row[16]));
		}
		entry.setMessage(row[7]);
		entry.setStatusMessage(row[8]);
		entry.setDnd(Convert.toBoolean(row[9]));
		entry.setStatus(row[10]);
		entry.setAddrssableIconId(row[11]);
		entry.setIcon(row[2]);
		entry.setShowInPresenceList(!Convert.toBoolean(row[13]));
		entry.setLocation(row[14]);
		entry.setLocationOrganisation(row[15]);
		return entry;
	}

	/**
	 * Orders entries by addressable name, placing null names before all others and treating two
	 * nulls as equal.
	 */
	public static class PresenceListEntryAddressableComparator
			implements Comparator<PresenceListEntry>
	{
		public int compare(PresenceListEntry o1, PresenceListEntry o2)
		{
			String name1 = o1.getAddressableName();
			String name2 = o2.getAddressableName();
			if (name1 == null) {
				return name2 == null ? 0 : -1;
			}
			if (name2 == null) {
				return 1;
			}
			return name1.compareTo(name2);
		}
	}
}
