/*
 * Abstract Swing action that only sets the localized dial-repeater label and the call icon;
 * subclasses must supply actionPerformed.
 */
package nl.ixrivik.xcc.ui.callsdialog.action;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public abstract class DialRepeaterAction extends AbstractAction {
	public DialRepeaterAction() {
		putValue(NAME, XccLocale.getString("phoneCallsWindow_dialRepeater"));
		putValue(SMALL_ICON, IconFactory.getIcon("call"));
	}
}
