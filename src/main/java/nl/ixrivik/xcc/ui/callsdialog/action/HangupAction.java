/*
 * Abstract Swing action that labels itself with the localized hang-up text and the hang-up icon;
 * subclasses supply actionPerformed to do the actual work.
 */
package nl.ixrivik.xcc.ui.callsdialog.action;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public abstract class HangupAction extends AbstractAction {
	public HangupAction() {
		putValue(SMALL_ICON,
				IconFactory.getIcon(ApplicationActions.ActionType.HANGUP));
		putValue(NAME, XccLocale.getString("phoneCallsWindow_hangupMenuOption"));
	}
}
