package nl.ixrivik.xcc.ui.xlc.userinfo;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.core.XccState;

public class UserAlert
{
	private String	componentId;
	private String	id;
	private String	formId;
	private String	value;
	private String	description;
	private Icon	icon;
	private Icon	alertedIcon;
	private boolean	alerted;

	/**
	 *
	 * @param componentId
	 * @param id
	 * @param value
	 * @param description
	 * @param icon
	 * @param formId
	 */
	public UserAlert(String componentId, String id, String value, String description, Icon icon, String formId)
	{
		this.componentId = componentId;
		this.id = id;
		this.value = value;
		this.description = description;
		this.icon = icon;
		this.formId = formId;
	}

	/**
	 *
	 * @param info
	 * @return
	 */
	public boolean update(XccState.EventInfo info)
	{
		boolean modified = false;

		// An equal description is not counted as a modification.
		if (info.getText() != null && !info.getText().equals(description))
		{
			description = info.getText();
			modified = true;
		}

		if (info.getValue() != null && !info.getValue().equals(value))
		{
			value = info.getValue();
			modified = true;
		}

		return modified;
	}

	/**
	 * @return the componentId
	 */
	public String getComponentId()
	{
		return componentId;
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @return the formId
	 */
	public String getFormId()
	{
		return formId;
	}

	/**
	 * @return the value
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * @return the icon
	 */
	public Icon getIcon()
	{
		return icon;
	}

	/**
	 * @return the alertedIcon
	 */
	public Icon getAlertedIcon()
	{
		return alertedIcon;
	}

	/**
	 * @return the alerted
	 */
	public boolean isAlerted()
	{
		return alerted;
	}

	/**
	 * @param alerted
	 *            the alerted to set
	 */
	public void setAlerted(boolean alerted)
	{
		this.alerted = alerted;
	}

	@Override
	public String toString()
	{
		return "UserAlert [id=" + id + ", formId=" + formId + ", value=" + value + ", description=" + description + ", icon=" + icon + ", alertedIcon=" + alertedIcon + ", alerted=" + alerted + "]";
	}
}
