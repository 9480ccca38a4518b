/*
 * Event raised by a form group, built from the group and a UI event object.
 */
package nl.ixrivik.xcc.ui.forms.event;

import java.util.EventObject;

import nl.ixrivik.xcc.ui.forms.FormGroup;

public class FormGroupEvent extends FormComponentEvent {

	public FormGroupEvent( FormGroup group, EventObject uiEvent ) {
		super( group, uiEvent );
	}
}
