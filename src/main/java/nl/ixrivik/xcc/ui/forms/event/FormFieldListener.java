package nl.ixrivik.xcc.ui.forms.event;

/**
 * Besides the field callbacks below, implementors also receive the hyperlink, context menu and
 * preview callbacks from FormComponentListener.
 */
public interface FormFieldListener extends FormComponentListener {
	/**
	 * Invoked when the value of a field changes.
	 */
	public void valueChanged( FormFieldEvent fce );

	/**
	 * Invoked when the button of a drop-down with an assigned action has been pressed.
	 */
	public void actionInvoked( FormFieldEvent fce );

	/**
	 * Invoked when autocomplete wants to show the drop-down with its matches.
	 */
	public void matchesRequested( FormFieldEvent fce );

	/**
	 * Invoked when autocomplete wants to set the match.
	 */
	public void trySetMatch( FormFieldEvent fce );

	/**
	 * Invoked when a drop-down wants the framework to create a new object.
	 */
	public void createNewObject( FormFieldEvent fce );
}
