/*
 * Base for decorators that wrap a FormGroup: the group operations are forwarded unchanged to the
 * wrapped group, and the FormComponent calls go through the superclass. Adding, removing or
 * replacing sub-components therefore acts on the wrapped group itself.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.event.FormGroupListener;

public abstract class AbstractFormGroupDecorator
	extends AbstractFormComponentDecorator implements FormGroup {

	/**
	 * Same object as the superclass's formComponent, typed as FormGroup; the superclass
	 * constructor's null check covers it as well.
	 */
	protected FormGroup formGroup;

	public AbstractFormGroupDecorator(FormGroup formGroup) {
		super(formGroup);
		this.formGroup = formGroup;
	}

	@Override
	public FormComponent[] getSubComponents() {
		return formGroup.getSubComponents();
	}

	@Override
	public void removeComponent(FormComponent component) {
		formGroup.removeComponent(component);
	}

	@Override
	public void addComponent(int index, FormComponent component) {
		formGroup.addComponent(index, component);
	}

	@Override
	public void replaceComponent(FormComponent oldComponent,
		FormComponent newComponent) {
		formGroup.replaceComponent(oldComponent, newComponent);
	}

	@Override
	public void doLayout() {
		formGroup.doLayout();
	}

	@Override
	public void addGroupListener(FormGroupListener listener) {
		formGroup.addGroupListener(listener);
	}

	@Override
	public void removeGroupListener(FormGroupListener listener) {
		formGroup.removeGroupListener(listener);
	}

}
