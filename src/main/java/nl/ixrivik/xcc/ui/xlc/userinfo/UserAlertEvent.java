/*
 * An event carrying a UserAlert, which also serves as the event's source.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.util.EventObject;

public class UserAlertEvent extends EventObject
{
	private UserAlert	alert;

	/**
	 *
	 * @param alert
	 */
	public UserAlertEvent(UserAlert alert)
	{
		super(alert);

		this.alert = alert;
	}

	/**
	 * @return the alert
	 */
	public UserAlert getAlert()
	{
		return alert;
	}
}
