package nl.ixrivik.xcc.ui.callsdialog.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

public class HangupAndAddToTodoListAction extends AbstractAction {
	private Line line;

	public HangupAndAddToTodoListAction(Line line) {
		this.line = line;
		putValue(NAME, XccLocale.getString("phoneCallsWindow_addToTodoList"));
		putValue(SMALL_ICON, IconFactory.getIcon("TodoList"));
	}

	/**
	 * 1- hangup the selected line. 2- show the form for adding the caller of
	 * the selected line to the todo list.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Hang-up always runs before the form is built; subclasses can override hangup() to change
		// that step.
		hangup();

		String remoteCaller = line.getRemoteCallerUrl();
		ParameterizedId format = null;

		// A non-empty URL from the line becomes the listItem property of an addToTodoList id;
		// otherwise the id is built from the URL PhoneUtil derives for the line.
		if (remoteCaller != null && remoteCaller.length() > 0) {
			format = new ParameterizedId("addToTodoList");
			format.addProperty("listItem", remoteCaller);
		} else {
			remoteCaller = PhoneUtil.lineRemoteCallerUrl(line);
			if (remoteCaller != null && remoteCaller.length() > 0) {
				format = new ParameterizedId(remoteCaller);
				format.addProperty("addToTodoList");
			}
		}

		// When neither source yields a non-empty URL, no form is shown.
		if (format != null) {
			FormFactory.showForm(format.format());
		}
	}

	protected void hangup() {
		line.hangUp();
	}
}
