/*
 * Builds a Swing action that asks FormOperations to create a new value for a given field value of
 * a form, shown with a localized label and the "new" icon.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.forms.Form;

public class NewObjectAction extends AbstractAction {
	/**
	 * Resource key for the action's label.
	 */
	private static final String NEW_OBJECT_CMD = "newObjectCmd";
	private Form form;
	private UIFieldValue fieldValue;

	public NewObjectAction(Form form, UIFieldValue fieldValue) {
		this.form = form;
		this.fieldValue = fieldValue;

		putValue(NAME, XccLocale.getString(NEW_OBJECT_CMD));
		putValue(SMALL_ICON, IconFactory.getIcon("new"));
	}

	public void actionPerformed(ActionEvent e) {
		// Uses the form and field value captured at construction.
		FormOperations.createNewValue(form, fieldValue);
	}

}
