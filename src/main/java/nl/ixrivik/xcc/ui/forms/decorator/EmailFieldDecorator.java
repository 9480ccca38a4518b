/*
 * Adds a ComposeEmailAction button to a form field through FieldDecorator, optionally at a given
 * ButtonPosition. When the pointer enters that button and the look-and-feel enables
 * showClientActionPreview, an email dialog is shown for the field's current address.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.action.ComposeEmailAction;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;

public class EmailFieldDecorator extends FieldDecorator {

	public EmailFieldDecorator(FormField field) {
		super(field, new ComposeEmailAction(field));
	}

	public EmailFieldDecorator(FormField field, ButtonPosition buttonPosition) {
		super(field, new ComposeEmailAction(field), buttonPosition);
	}

	@Override
	protected void mouseEnteredButton(MouseEvent e) {
		if (!UIManager.getBoolean(XCCLookAndFeel.showClientActionPreview)) {
			return;
		}

		String address = getValue();
		// A null or empty value means there is no address to show, so no dialog opens.
		if (address == null || address.length() == 0) {
			return;
		}

		FormEventsHandler.showEmailDialog(address, null, e);
	}

}
