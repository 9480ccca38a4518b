/*
 * Implements every FormListener callback as an empty method, so a subclass overrides only the form
 * events it handles.
 */
package nl.ixrivik.xcc.ui.forms.event;

public class FormAdapter implements FormListener {
	@Override
	public void formActionPerformed(FormEvent fe) {
	}

	@Override
	public void formChanged(FormEvent fe) {
	}

	@Override
	public void formClosed(FormEvent fe) {
	}

	@Override
	public void formOpened(FormEvent fe) {
	}
}
