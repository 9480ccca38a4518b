/*
 * Adds dialing to the basic search field. The call button shows only while the typed text is a
 * valid dial number. The field's action builds a phone-number action event from the selected
 * match, or else from the typed text, with the number, the callee name and a remote ID.
 */
package nl.ixrivik.xcc.ui.forms.basic.custom;

import java.awt.event.ActionEvent;

import nl.ixrivik.xcc.common.PhoneNumber;
import nl.ixrivik.xcc.ui.core.PhoneNumberActionEvent;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicSearchField;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;

public class PhoneNumberField extends BasicSearchField {
    
	public PhoneNumberField(Form form, UIField field) {
		super(form, field);
	}
	
	/**
	 * Fires a PhoneNumberActionEvent for the selected or entered phone number,
	 * if it is a valid dial number.
	 */
	@Override
	protected void textFieldAction() {
		String number = null;
		String callee = null;
		// The component's own remoteId property is the fallback. A selected match replaces it,
		// even with null when the match has no such property.
		String remote = getUIComponent().getProperty("remoteId");
		ComboBoxEnumItem selectedItem = getSelectedItem();
		if (selectedItem != null) {
			UIMatch match = selectedItem.getMatch();
			if (match != null) {
				callee = match.getName();
				number = match.getProperty("telecomAddress");
				remote = match.getProperty("remoteId");
				// A match without a telecomAddress property falls back to its value.
				if (number == null) {
					number = match.getValue();
				}
			}
		}
		if (number == null) {
			number = getValue();
		}
		
		if (number != null && PhoneNumber.isValidDialNumber(number)) {
			// without a matched name, the number itself is used as the callee
			if (callee == null) {
				callee = number;
			}
			ActionEvent ae = new PhoneNumberActionEvent(getComponent(), number, callee, remote);
			fireActionInvokedEvent(ae, number);
		}
	}
	
	@Override
	protected void textChanged(String newText) {
		// The button stays hidden for empty text, while the empty-field tip is visible, or when
		// the text is not a valid dial number.
		getButton().setVisible(!newText.isEmpty() && !isEmptyFieldTipVisible() && PhoneNumber.isValidDialNumber(newText));
	}
	
	@Override
	protected String getButtonText() {
		return XccLocale.getString("xcc_callAction");
	}
}
