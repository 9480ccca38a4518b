/*
 * Builds a Swing action that reports a hyperlink selection for one component of a form to
 * FormEventsHandler. The address is worked out only when the action runs: from an explicit value
 * if one was given, otherwise from the field's current value.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;

/**
 * Use for opening a hyperlink in an external system or program.
 * The value of the hyperlink is obtained from the formField, or a custom value can be passed to the constructor.
 */
public class OpenHyperlinkAction extends AbstractAction {
	private Form form;
	private UIComponent uiComponent;
	/**
	 * Stays 0 when the action is built from a FormField. On each run it is combined with the
	 * component id to form the field id that is sent.
	 */
	private int index;
	private FormField formField;
	private String address;

	public OpenHyperlinkAction(FormField field) {
		this.form = field.getForm();
		this.formField = field;
		uiComponent = field.getUIComponent();
		init();
	}

	/**
	 * The given value takes priority. If it is null, getAddress returns null, because this
	 * constructor does not set formField.
	 */
	public OpenHyperlinkAction(Form form, UIComponent uiComponent, int index, String value) {
		this.form = form;
		this.uiComponent = uiComponent;
		this.address = value;
		this.index = index;
		init();
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// uiComponent must be non-null here, since its component id is read.
		FormEventsHandler.hyperlinkSelected(form, uiComponent, new DefaultFieldId(uiComponent.getComponentId(), index), getAddress(), evt, null);
	}

	private void init() {
		putValue(Action.NAME, XccLocale.getString("xcc_openHyperlinkAction"));
		putValue(Action.SMALL_ICON, IconFactory.getIcon("open"));
		putValue(Action.ACTION_COMMAND_KEY, "xcc_openHyperlinkAction");
	}

	/**
	 * Reading formField at call time means edits made after construction are picked up.
	 */
	private String getAddress() {
		if (address != null) {
			return address;
		}
		if (formField != null) {
			return formField.getValue();
		}
		return null;
	}

}
