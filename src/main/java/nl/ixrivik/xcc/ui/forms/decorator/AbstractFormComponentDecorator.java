/*
 * Base for decorators around a FormComponent: each call is passed straight to the wrapped
 * component, so a subclass changes only the behaviour it overrides and inherits the rest. The
 * wrapped component is fixed at construction and may not be null.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;

public abstract class AbstractFormComponentDecorator implements FormComponent {

	protected FormComponent formComponent;

	public AbstractFormComponentDecorator(FormComponent formComonent) {
		// Rejecting null up front lets every forwarding method call formComponent without checking
		// it.
		if (formComonent == null) {
			throw new NullPointerException("formComonent");
		}

		this.formComponent = formComonent;
	}

	@Override
	public JComponent getComponent() {
		return formComponent.getComponent();
	}

	@Override
	public Form getForm() {
		return formComponent.getForm();
	}

	@Override
	public UIComponent getUIComponent() {
		return formComponent.getUIComponent();
	}

	@Override
	public void update(UIComponentUpdateSpecification updateSpec)
		throws FormException {
		formComponent.update(updateSpec);
	}

	@Override
	public boolean executeCommand(String command) throws FormException {
		return formComponent.executeCommand(command);
	}

	@Override
	public void close() {
		formComponent.close();
	}

	@Override
	public String getProperty(String name) {
		return formComponent.getProperty(name);
	}

	@Override
	public String toString() {
		// Prints the full decorator class name with the wrapped component's own text in brackets,
		// so two nested decorators print as "Outer [Inner [...]]".
		return getClass().getName() + " [" + formComponent + "]";
	}

}
