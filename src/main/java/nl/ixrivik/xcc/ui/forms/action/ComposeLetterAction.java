/*
 * Builds a Swing action that asks the form to compose a letter for a component, labelled with the
 * given address. Running it routes the request through FormOperations.invokeAction, using the same
 * identifier that serves as the command key.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;

public class ComposeLetterAction extends AbstractAction {
	/**
	 * Used both as the ACTION_COMMAND_KEY and as the action id sent to FormOperations, so the two
	 * always match.
	 */
	public static final String actionId = "composeLetter";

	private Form form;
	private UIComponent uiField;

	private String address;

	public ComposeLetterAction(Form form, UIComponent component, String address) {
		this.form = form;
		this.uiField = component;
		this.address = address;
		init();
	}

	private void init() {

		// The address only fills the label; it is not passed on when the action runs.
		putValue(Action.NAME, XccLocale.getString("composeLetter", address));
		putValue(Action.SMALL_ICON, IconFactory.getIcon("address"));
		putValue(Action.ACTION_COMMAND_KEY, actionId);

	}

	public void actionPerformed(ActionEvent e) {

		// The field id is rebuilt from the component each time the action runs.
		UIFieldId fieldId = new DefaultFieldId(uiField);
		FormOperations.invokeAction(form, fieldId, actionId, "");

	}

}
