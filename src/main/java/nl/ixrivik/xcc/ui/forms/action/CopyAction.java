/*
 * Wraps the standard Swing copy action for a component in an ActionProxy, with a localized label
 * and the application's copy icon.
 */
package nl.ixrivik.xcc.ui.forms.action;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.util.ActionProxy;

public class CopyAction extends ActionProxy {

	public CopyAction(JComponent component) {
		// The proxy gets the Swing copy action's own name; only after that is NAME replaced by the
		// localized label.
		super((String) TransferHandler.getCopyAction().getValue(Action.NAME), component);
		putValue(Action.NAME, XccLocale.getString("copyCmd"));
		putValue(Action.SMALL_ICON, IconFactory.getIcon(ApplicationActions.ActionType.COPY));
	}
}
