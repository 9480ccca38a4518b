/*
 * Button that opens a transfer menu for a line instead of running a click action. getAction
 * returns null and hasPopupMenu returns true. getPopupMenu builds a fresh TransferPopupMenu,
 * anchored to this button's component, each time it is asked.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;
import nl.ixrivik.xcc.ui.xlc.callsview.popup.TransferPopupMenu;

public class TransferAction extends LineAction
{
	public TransferAction(Line line, LineComponentState lineComponentState)
	{
		super(line, lineComponentState);
	}

	@Override
	protected Action getAction()
	{
		return null;
	}

	@Override
	public boolean hasPopupMenu()
	{
		return true;
	}

	@Override
	protected Icon getIcon()
	{
		return IconFactory.getIcon("transferLine", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
	}

	@Override
	protected String getRolloverText()
	{
		return XccLocale.getString("xcc_transferLineAction");
	}

	@Override
	public JPopupMenu getPopupMenu()
	{
		// A line in a conference gets no menu, so callers must handle a null result.
		if (line.isConference())
		{
			return null;
		}

		TransferPopupMenu menu = new TransferPopupMenu(line, getComponent());
		return menu.getPopupMenu();
	}
}
