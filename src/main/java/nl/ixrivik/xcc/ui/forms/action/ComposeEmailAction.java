/*
 * Builds a Swing action that opens an email composer for one address, labelled with that address
 * and shown with a compose-email icon. The address comes either from a form field or straight from
 * the caller. Running the action hands it to XccUtil.composeEmail.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class ComposeEmailAction extends AbstractAction {
	private String address;

	public ComposeEmailAction(FormField field) {
		if (field == null) {
			throw new NullPointerException("field");
		}
		// getAddress may return null or an empty string here; actionPerformed checks for both.
		address = getAddress(field);
		init(field.getUIComponent());
	}

	public ComposeEmailAction(String address) {
		if (address == null) {
			throw new NullPointerException("address");
		}
		this.address = address;
		// No component is known here, so init falls back to the standard icon.
		init(null);
	}

	private void init(UIComponent uiComponent) {
		putValue(Action.NAME, XccLocale.getString("emailToAddress", address));
		putValue(Action.ACTION_COMMAND_KEY, "xcc_composeEmailAction");

		// Use alternate icon if necessary
		if (uiComponent != null && uiComponent.hasProperty("alternativeColors")) {
			putValue(Action.SMALL_ICON, IconFactory.getIcon("composeEmail", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
		} else {
			putValue(Action.SMALL_ICON, IconFactory.getIcon("composeEmail"));
		}		
	}

	public void actionPerformed(ActionEvent e) {
		// A missing or empty address makes the action do nothing.
		if (address == null || address.length() == 0) {
			return;
		}
		XccUtil.composeEmail(address);
	}

	/**
	 * Prefers the telecomAddress property over the field value. Unlike the number and URL helpers,
	 * it returns an empty string unchanged.
	 */
	public static String getAddress(FormField formField) {
		String address = formField.getProperty("telecomAddress");
		if (address == null) {
			address = formField.getValue();
		}
		return address;
	}

}
