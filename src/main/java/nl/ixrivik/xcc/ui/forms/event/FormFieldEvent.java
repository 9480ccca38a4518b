/*
 * Narrows FormComponentEvent to events whose source is a form field and adds no state of its own.
 * Each constructor passes its arguments straight to the matching superclass constructor.
 */
package nl.ixrivik.xcc.ui.forms.event;

import java.awt.Rectangle;
import java.util.EventObject;

import nl.ixrivik.xcc.ui.forms.FormField;

public class FormFieldEvent extends FormComponentEvent {

	public FormFieldEvent( FormField source, Object value ) {
		super( source, value );
	}

	public FormFieldEvent( FormField source, Object value, EventObject uiEvent ) {
		super( source, value, uiEvent );
	}

	public FormFieldEvent( FormField source, Object value, EventObject uiEvent, int index ) {
		super( source, value, uiEvent, index );
	}

	/**
	 * The int flags are boxed on the way to the superclass, so events built through this
	 * constructor never carry null flags; the shorter constructors leave them null.
	 */
	public FormFieldEvent( FormField source, Object value, EventObject uiEvent, int index, int eventActionFlags ) {
		super( source, value, uiEvent, index, eventActionFlags );
	}

	public FormFieldEvent( FormField source, Object value, EventObject uiEvent, int index, int eventActionFlags,
			Rectangle rectangle ) {
		super( source, value, uiEvent, index, eventActionFlags, rectangle );
	}
}
