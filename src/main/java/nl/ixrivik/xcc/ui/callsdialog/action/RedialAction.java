/*
 * Abstract Swing action with the call icon, labelled redial-and-hang-up when isInitiator is true
 * and dial-back-and-hang-up otherwise; subclasses supply the behaviour.
 */
package nl.ixrivik.xcc.ui.callsdialog.action;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public abstract class RedialAction extends AbstractAction {
	public RedialAction(boolean isInitiator) {
		if (isInitiator) {
			putValue(NAME,
					XccLocale.getString("phoneCallsWindow_redialAndHangup"));
		} else {
			putValue(NAME,
					XccLocale.getString("phoneCallsWindow_dialBackAndHangup"));
		}

		putValue(SMALL_ICON, IconFactory.getIcon("call"));
	}
}
