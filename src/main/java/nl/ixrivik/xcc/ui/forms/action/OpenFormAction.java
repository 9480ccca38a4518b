/*
 * Builds a Swing action that shows a form by its id, either in a given frame or wherever the
 * one-argument FormFactory.showForm puts it. Every constructor calls the five-argument one. That
 * constructor requires a form id and sets the name, icon and tooltip only when they are given.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.frames.FormFrame;

public class OpenFormAction extends AbstractAction {
	private String formId;
	private FormFrame frame;

	public OpenFormAction(String formId) {
		this(formId, null, null, null, null);
	}

	public OpenFormAction(String formId, String name) {
		this(formId, name, null, null, null);
	}

	public OpenFormAction(String formId, Icon icon) {
		this(formId, null, icon, null, null);
	}

	public OpenFormAction(String formId, FormFrame frame) {
		this(formId, null, null, null, frame);
	}

	public OpenFormAction(String formId, String name, Icon icon, String tooltip, FormFrame frame) {
		// A null id is refused at once rather than when the action runs.
		if (formId == null) {
			throw new NullPointerException("formId");
		}
		this.formId = formId;
		this.frame = frame;

		// A null value leaves the key unset, so an action built from just an id has no name.
		if (name != null) {
			putValue(NAME, name);
		}

		if (icon != null) {
			putValue(SMALL_ICON, icon);
		}

		if (tooltip != null) {
			putValue(SHORT_DESCRIPTION, tooltip);
		}
	}

	public void actionPerformed(ActionEvent evt) {
		// With no frame, the one-argument showForm is used.
		if (frame == null) {
			FormFactory.showForm(formId);
		} else {
			FormFactory.showForm(formId, frame);
		}
	}

}
