/*
 * Callback for listeners told when a presence list changes.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.util.EventListener;

public interface PresenceListListener extends EventListener {
	public void presenceListChanged(PresenceListEvent presenceListEvent);
}
