/*
 * Button that rejects the line it was created for when clicked, with a hang-up icon and the same
 * localized reject label as both its text and its rollover text.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

/**
 * The Reject button.
 * It rejects the line.
 * 
 */
public class RejectAction extends LineAction
{
	public RejectAction(Line line, LineComponentState lineComponentState)
	{
		super(line, lineComponentState);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// No local state is kept, so every click sends reject to the line again.
		line.reject();
	}

	@Override
	protected Icon getIcon()
	{
		return IconFactory.getIcon("hangup", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
	}

	@Override
	protected String getRolloverText()
	{
		return XccLocale.getString("xcc_rejectLineAction");
	}

	@Override
	protected String getText()
	{
		return XccLocale.getString("xcc_rejectLineAction");
	}
}
