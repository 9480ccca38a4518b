/*
 * Read-only boolean field shown as a JLabel that carries a checked or unchecked checkbox icon. The
 * parsed value is kept in isSelected, and getValue turns that flag back into text with
 * Convert.fromBoolean rather than reading the label.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import javax.swing.JComponent;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;

/**
 * Shows a check box field marked as read-only, hence not enabled for editing.
 */
public class BasicReadonlyBooleanField extends BasicFormField
{
	private JLabel label;
	private boolean isSelected;

	public BasicReadonlyBooleanField(Form form, UIField uiField)
	{
		super(form, uiField);

		this.initComponent(uiField);
	}
	
	private void initComponent(UIField uiField)
	{
		this.label = new JLabel();
		this.setValue(uiField.getValue());
		// The text is cleared so the label shows only the icon.
		this.label.setText("");
	}
	
	public JComponent getComponent()
	{
		return this.label;
	}

	public void setValue(String value)
	{
		this.isSelected = Convert.toBoolean(value);
		if (isSelected)
		{
			this.label.setIcon(IconFactory.getIcon("checkboxChecked"));
		}
		else
		{
			this.label.setIcon(IconFactory.getIcon("checkboxUnchecked"));
		}
	}

	public String getValue()
	{
		return Convert.fromBoolean(this.isSelected);
	}
}
