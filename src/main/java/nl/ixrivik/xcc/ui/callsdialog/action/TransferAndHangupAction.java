/*
 * Swing action that transfers the call on the source line to the target line, either after a
 * confirmation dialog or directly, depending on a capability flag.
 */
package nl.ixrivik.xcc.ui.callsdialog.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.callsdialog.ConfirmTransferDialog;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

public class TransferAndHangupAction extends AbstractAction {
	private Line source, target;
	private Component parent;

	public TransferAndHangupAction(Component parent, Line source, Line target) {
		this.source = source;
		this.target = target;
		this.parent = parent;
		// The inner text holds the target's line number and remote name and is then wrapped in the
		// transfer-and-hang-up label; both are computed once, at construction, so later changes to
		// the target are not reflected.
		String lineName = XccLocale.getString(
				"phoneCallsWindow_transferWith",
				Integer.toString(Phone.get().getLineNumber(target)),
				PhoneUtil.lineRemoteName(target));
		String name = XccLocale.getString(
				"phoneCallsWindow_transferAndHangup", lineName);
		putValue(NAME, name);
		putValue(SMALL_ICON, IconFactory.getIcon("transfer"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// When confirmation is off, Phone.transfer runs at once with no prompt.
		if (Capabilities.isShowCallTransferConfirmDialog()) {
			new ConfirmTransferDialog(parent, source, target);
		} else {
			Phone.get().transfer(source, target);
		}
	}
}
