/*
 * Callback that receives a UserAlertEvent through alertChanged.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.util.EventListener;

public interface UserAlertListener extends EventListener
{
	/**
	 *
	 * @param e
	 */
	public void alertChanged(UserAlertEvent e);
}
