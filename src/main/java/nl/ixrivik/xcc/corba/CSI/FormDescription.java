/*
 * IDL struct of a form's update type, object reference, ids, type, update specifications,
 * follow-on forms, command strings and focused field; every field starts null, and the full
 * constructor assigns its ten arguments by reference.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FormDescription implements org.omg.CORBA.portable.IDLEntity
{
	public UpdateType updateType = null;
	public Form form = null;
	public String formId = null;
	public String formInstanceId = null;
	public FormType formType = null;
	public String predefinedFormName = null;
	public FormUpdateSpecification[] updateSpecification = null;
	/**
	 * Holds further values of this same struct type, so descriptions can nest to any depth.
	 */
	public FormDescription[] nextForms = null;
	public String[] commands = null;
	public FieldId focusedComponent = null;

	public FormDescription()
	{
	}

	public FormDescription(UpdateType _updateType, Form _form, String _formId, String _formInstanceId, FormType _formType, String _predefinedFormName, FormUpdateSpecification[] _updateSpecification,
			FormDescription[] _nextForms, String[] _commands, FieldId _focusedComponent)
	{
		updateType = _updateType;
		form = _form;
		formId = _formId;
		formInstanceId = _formInstanceId;
		formType = _formType;
		predefinedFormName = _predefinedFormName;
		updateSpecification = _updateSpecification;
		nextForms = _nextForms;
		commands = _commands;
		focusedComponent = _focusedComponent;
	}

}
