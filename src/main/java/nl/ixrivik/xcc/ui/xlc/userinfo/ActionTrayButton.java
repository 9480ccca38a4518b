/*
 * Turns a Swing Action into a tray button. The action's name becomes the hover description and its
 * small icon the icon, with empty text and a null button id. A click calls the action with an
 * event whose source is the button panel and whose command is the action command key, or null when
 * unset.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;

public class ActionTrayButton extends AbstractTrayButton
{
	private Action	action;

	public ActionTrayButton(Action action)
	{
		super("", (String) action.getValue(Action.NAME), (Icon) action.getValue(Action.SMALL_ICON), null);
		this.action = action;
	}

	@Override
	protected void selected(MouseEvent e)
	{
		Object key = action.getValue(Action.ACTION_COMMAND_KEY);
		// toString is applied only when a key is set, so the command stays null otherwise.
		String cmd = (key == null ? null : key.toString());
		ActionEvent event = new ActionEvent(getComponent(), ActionEvent.ACTION_PERFORMED, cmd);
		action.actionPerformed(event);
	}
}
