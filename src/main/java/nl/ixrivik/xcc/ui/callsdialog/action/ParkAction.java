/*
 * Swing action that, when fired, only constructs a ConfirmParkDialog for its line, parented to the
 * given component; the action itself never calls any park method, leaving that to the dialog.
 */
package nl.ixrivik.xcc.ui.callsdialog.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.callsdialog.ConfirmParkDialog;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class ParkAction extends AbstractAction {
	private Component parent;
	private Line line;

	public ParkAction(Component parent, Line line) {
		this.parent = parent;
		this.line = line;

		String name = XccLocale.getString("phoneCallsWindow_park");
		putValue(NAME, name);
		putValue(SMALL_ICON, IconFactory.getIcon("callParking"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new ConfirmParkDialog(parent, line);
	}
}
