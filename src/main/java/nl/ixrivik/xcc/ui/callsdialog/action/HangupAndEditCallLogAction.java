/*
 * Swing action that hangs up its line, opens the line's call-log form in edit mode, and then makes
 * the main application frame visible.
 */
package nl.ixrivik.xcc.ui.callsdialog.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

public class HangupAndEditCallLogAction extends AbstractAction {
	private Line line;

	public HangupAndEditCallLogAction(Line line) {
		this.line = line;
		putValue(SMALL_ICON, IconFactory.getIcon("communication"));
		putValue(NAME, XccLocale.getString("phoneCallsWindow_editCallLog"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		hangup();
		// The form id is the call-log URL that PhoneUtil derives for the line, with an editMode
		// property added.
		ParameterizedId format = new ParameterizedId(
				PhoneUtil.lineCallLogUrl(line));
		format.addProperty("editMode");

		FormFactory.showForm(format.format());

		ApplicationController.instance().getApplicationFrame().setVisible(true);
	}

	/**
	 * Overridable hook; the base version only calls hangUp on the stored line.
	 */
	protected void hangup() {
		line.hangUp();
	}
}
