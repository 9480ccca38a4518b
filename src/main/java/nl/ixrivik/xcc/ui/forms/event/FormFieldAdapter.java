/*
 * Gives empty bodies for every FormFieldListener callback, including the hyperlink, context menu
 * and preview callbacks inherited from FormComponentListener, so a subclass overrides only the
 * field events it needs.
 */
package nl.ixrivik.xcc.ui.forms.event;

public class FormFieldAdapter implements FormFieldListener {
	@Override
	public void actionInvoked( FormFieldEvent fe ) {
	}

	@Override
	public void createNewObject( FormFieldEvent fce ) {
	}

	@Override
	public void matchesRequested( FormFieldEvent fce ) {
	}

	@Override
	public void trySetMatch( FormFieldEvent fce ) {
	}

	@Override
	public void valueChanged( FormFieldEvent fce ) {
	}

	@Override
	public void contextMenuRequested( FormComponentEvent fce ) {
	}

	@Override
	public void hyperlinkSelected( FormComponentEvent fe ) {
	}

	@Override
	public void previewRequested( FormComponentEvent fce ) {
	}
}
