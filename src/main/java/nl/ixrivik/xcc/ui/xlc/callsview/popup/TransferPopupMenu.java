/*
 * Popup menu for transferring this menu's line to another line chosen from the list. Unlike the
 * base menu, it also lists lines that are initial, ringing or dialing, not only connected ones.
 * Choosing an entry either opens a confirmation dialog or transfers at once, depending on a
 * capability setting. The dial entry gets a transfer form context.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.popup;

import java.awt.Component;

import javax.swing.Icon;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.callsdialog.ConfirmTransferDialog;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.TransferFormContext;
import nl.ixrivik.xcc.ui.forms.FormContext;

public class TransferPopupMenu extends AbstractSelectLinePopupMenu
{
	public TransferPopupMenu(Line line, Component source)
	{
		super(line, source);
	}

	@Override
	protected boolean isLineActionEnabled(Line otherLine)
	{
		// The menu's own line is left out of the list, as is any line in another state.
		return getLine() != otherLine
				&& (otherLine.getState() == Line.LineState.connected || otherLine.getState() == Line.LineState.initial
						|| otherLine.getState() == Line.LineState.ringing || otherLine.getState() == Line.LineState.dialing);
	}

	@Override
	protected Icon getLineActionIcon(Line otherLine)
	{
		return IconFactory.getIcon("transfer");
	}

	@Override
	protected String getLineActionName(Line otherLine)
	{
		String otherNumber = Integer.toString(Phone.get().getLineNumber(otherLine));
		String otherName = super.getLineActionName(otherLine);
		return XccLocale.getString("phoneCallsWindow_transferWith", otherNumber, otherName);
	}

	@Override
	protected void lineActionPerformed(Line otherLine)
	{
		if (Capabilities.isShowCallTransferConfirmDialog())
		{
			new ConfirmTransferDialog(popupMenu.getInvoker(), getLine(), otherLine);
		} else
		{
			// Transfer directly without an intermediate dialog.
			Phone.get().transfer(getLine(), otherLine);
		}
	}

	@Override
	public FormContext getFormContext()
	{
		FormContext context = super.getFormContext();
		if (context == null)
		{
			// Built on first request and then kept, so later calls return the same context.
			context = new TransferFormContext(getLine());
			setFormContext(context);
		}

		return context;
	}
}
