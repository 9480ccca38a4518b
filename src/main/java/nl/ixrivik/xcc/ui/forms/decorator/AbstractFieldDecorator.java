/*
 * Base for decorators that wrap a FormField: every FormField call is forwarded unchanged to the
 * wrapped field, while the FormComponent calls go through the superclass, which holds the same
 * object. Subclasses override only what they change, typically getComponent and setValue.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.event.FormFieldListener;

public abstract class AbstractFieldDecorator extends AbstractFormComponentDecorator
	implements FormField {

	/**
	 * Same object as the superclass's formComponent, kept under its FormField type so the field
	 * calls need no cast.
	 */
	protected FormField formField;

	public AbstractFieldDecorator(FormField field) {
		super(field);
		this.formField = field;
	}

	public FormField getFormField() {
		return formField;
	}

	// FormField methods

	@Override
	public void setValue(String value) {
		formField.setValue(value);
	}

	@Override
	public void setObjectValue(Object value) {
		formField.setObjectValue(value);
	}

	@Override
	public String getValue() {
		return formField.getValue();
	}

	@Override
	public void addFieldListener(FormFieldListener listener) {
		formField.addFieldListener(listener);
	}

	@Override
	public void removeFieldListener(FormFieldListener listener) {
		formField.removeFieldListener(listener);
	}

	@Override
	public JComponent getEditorComponent() {
		return formField.getEditorComponent();
	}

}
