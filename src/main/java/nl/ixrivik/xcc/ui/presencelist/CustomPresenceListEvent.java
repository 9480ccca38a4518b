/*
 * Event sent by a custom presence list after a refresh, with its source available as a typed list
 * so listeners need no cast.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventObject;

public class CustomPresenceListEvent extends EventObject
{
	private CustomPresenceList customPresenceList;

	public CustomPresenceListEvent(CustomPresenceList customPresenceList)
	{
		super(customPresenceList);
		this.customPresenceList = customPresenceList;
	}

	public CustomPresenceList getCustomPresenceList()
	{
		return this.customPresenceList;
	}
}
