/*
 * Describes a change to a presence list: the list it came from, whether individual entries or the
 * whole list changed, and the affected entries. The constructors turn a null type into listChanged
 * and null entries into an empty array, so the getters never return null. The one-argument form
 * means listChanged with no entries, while passing entries without a type means entriesChanged.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventObject;

public class PresenceListEvent extends EventObject {

	public enum EventType {
		entriesChanged, listChanged
	}

	private PresenceList presenceList;
	private EventType eventType;
	private PresenceListEntry[] entries;

	public PresenceListEvent(PresenceList presenceList) {
		// The cast passes a null array rather than a one-element array holding null, so the
		// entries end up as an empty array.
		this(presenceList, null, (PresenceListEntry[]) null);
	}

	public PresenceListEvent(PresenceList presenceList, PresenceListEntry... entries) {
		this(presenceList, EventType.entriesChanged, entries);
	}

	public PresenceListEvent(PresenceList presenceList, EventType eventType, PresenceListEntry... entries) {
		super(presenceList);
		this.presenceList = presenceList;
		this.eventType = eventType == null ? EventType.listChanged : eventType;
		if (entries == null) {
			this.entries = new PresenceListEntry[0];
		} else {
			this.entries = entries;
		}
	}

	public PresenceList getPresenceList() {
		return presenceList;
	}

	public PresenceListEntry[] getPresenceListEntries() {
		return entries;
	}

	public EventType getEventType() {
		return eventType;
	}
}
