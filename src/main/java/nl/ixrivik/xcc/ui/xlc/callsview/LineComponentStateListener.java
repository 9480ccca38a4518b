/*
 * Callback interface that receives each LineComponentState transition as an event.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.util.EventListener;

public interface LineComponentStateListener extends EventListener
{
	void lineStateChanged(LineComponentStateEvent e);
}
