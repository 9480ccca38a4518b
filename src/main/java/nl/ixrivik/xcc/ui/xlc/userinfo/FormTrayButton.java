package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.core.FormFactory;

/**
 * This class represents a tray button and all of its handlers.
 */
public class FormTrayButton extends AbstractTrayButton
{
	private String	formId;

	/**
	 *
	 * @param text
	 * @param description
	 * @param icon
	 * @param formId
	 * @param buttonId
	 */
	public FormTrayButton(String text, String description, Icon icon, String formId, String buttonId)
	{
		super(text, description, icon, buttonId);

		this.formId = formId;
	}

	@Override
	protected void selected(MouseEvent e)
	{
		// A button without a form id ignores clicks; the description still appears on hover.
		if (formId != null)
		{
			FormFactory.showForm(formId);
		}
	}

	@Override
	public String toString()
	{
		return "FormTrayButton[" + buttonId + ",form=" + formId + "]";
	}
}
