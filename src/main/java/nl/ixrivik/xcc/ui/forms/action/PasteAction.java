package nl.ixrivik.xcc.ui.forms.action;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.util.ActionProxy;

/**
 * Action implementation for clipboard paste operation. This action obtains the default paste action from
 * TransferHandler and encloses it in ActionProxy.
 */
public class PasteAction extends ActionProxy
{
	public PasteAction(JComponent targetComponent)
	{
		// The Swing paste action's name is handed to the proxy, and the visible name is then
		// replaced with the localized label.
		super((String) TransferHandler.getPasteAction().getValue(Action.NAME), targetComponent);
		putValue(Action.NAME, XccLocale.getString("pasteCmd")); //$NON-NLS-1$ 
		putValue(Action.SMALL_ICON, IconFactory.getIcon(ApplicationActions.ActionType.PASTE));
	}
}
