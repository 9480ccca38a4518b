/*
 * Popup menu listing the other connected lines; choosing an entry makes that line join the
 * conference. Each entry shows a conference icon and a label built from the other line's number
 * and remote name.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.popup;

import java.awt.Component;

import javax.swing.Icon;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.ConferenceFormContext;
import nl.ixrivik.xcc.ui.forms.FormContext;

public class AddLineToConferenceMenu extends AbstractSelectLinePopupMenu
{
	public AddLineToConferenceMenu(Line line, Component source)
	{
		super(line, source);
	}

	@Override
	protected Icon getLineActionIcon(Line otherLine)
	{
		return IconFactory.getIcon("conference");
	}

	@Override
	protected String getLineActionName(Line otherLine)
	{
		return XccLocale.getString("phoneCallsWindow_addLineToConference",
				Integer.toString(Phone.get().getLineNumber(otherLine)), super.getLineActionName(otherLine));
	}

	@Override
	protected void lineActionPerformed(Line otherLine)
	{
		otherLine.joinConference();
	}

	@Override
	public FormContext getFormContext()
	{
		FormContext context = super.getFormContext();
		// Created on first request and then kept, so the dial entry's transfer parameter comes
		// from a conference context tied to this menu's line.
		if (context == null)
		{
			setFormContext(new ConferenceFormContext(getLine()));
		}

		return super.getFormContext();
	}
}
