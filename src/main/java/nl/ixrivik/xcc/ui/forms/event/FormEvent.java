/*
 * Describes a form lifecycle or action event, tagged with a FormEventType.
 */
package nl.ixrivik.xcc.ui.forms.event;

import java.util.EventObject;

import nl.ixrivik.xcc.ui.forms.Form;

public class FormEvent extends EventObject {

	public static final String LOAD_MATCHES_ACTION = "loadMatches";

	public enum FormEventType {
		FORM_OPENED, FORM_CLOSED, FORM_CHANGED, FORM_ACTION
	};

	private Form form;
	private FormEventType type;
	private String action;

	public FormEvent( Form form, FormEventType type ) {
		super( form );
		this.form = form;
		this.type = type;
	}

	/**
	 * Action events are always typed FORM_ACTION and carry the action name; the other constructor
	 * leaves action null.
	 */
	public FormEvent( Form form, String action ) {
		this( form, FormEventType.FORM_ACTION );
		this.action = action;
	}

	public Form getForm() {
		return form;
	}

	public FormEventType getType() {
		return type;
	}

	public String getAction() {
		return action;
	}
}
