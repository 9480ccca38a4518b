/*
 * Builds a Swing action that dials a phone number taken from a form field, labelled with that
 * number and shown with a call icon. Both constructors store the form, the component and the
 * number, then run initAction, which needs the component to be non-null. When the action fires,
 * the stored values go to FormEventsHandler.dial. The static getNumber helpers decide which number
 * a field offers.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;

public class CallAction extends AbstractAction {
	private UIComponent uiField;
	private Form form;
	private String number;

	public CallAction(final Form form, final UIComponent field, final String number) {
		this.uiField = field;
		this.form = form;
		this.number = number;
		initAction();
	}

	public CallAction(final FormField formField) {
		this.form = formField.getForm();
		this.uiField = formField.getUIComponent();
		// This may store null when the field has neither a telecomAddress property nor a non-empty
		// value.
		this.number = getNumber(formField);
		initAction();
	}

	private void initAction() {
		putValue(Action.NAME,XccLocale.getString("callNumber", number));
		putValue(Action.ACTION_COMMAND_KEY, "xcc_callAction");

		// Use alternate icon if necessary
		if (uiField.hasProperty("alternativeColors")) {
			putValue(Action.SMALL_ICON, IconFactory.getIcon("call", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
		} else {
			putValue(Action.SMALL_ICON, IconFactory.getIcon("call"));
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		FormEventsHandler.dial(form, uiField, number, null, e);
	}

	/**
	 * A telecomAddress property wins over the field value, and an empty result becomes null. An
	 * empty property is not null, so it blocks the fallback: a property of "" with a value of
	 * "555" gives null.
	 */
	public static String getNumber(final FormField formField) {
		String number = formField.getProperty("telecomAddress");
		if (number == null) {
			number = formField.getValue();
		}
		if (number == null || number.length() == 0) {
			return null;
		}
		return number;
	}

    /**
     * Same selection as the FormField version, read from a UIField.
     */
    public static String getNumber(final UIField uiField) {
        String number = uiField.getProperty("telecomAddress");
        if (number == null) {
            number = uiField.getValue();
        }
        if (number == null || number.length() == 0) {
            return null;
        }
        return number;
    }
}
