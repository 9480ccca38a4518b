/*
 * A form field shown as a RolloverTextField that keeps its own copy of the value. setValue updates
 * both the copy and the displayed text, while getValue returns the copy rather than reading the
 * text field.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.Dimension;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.xlc.component.RolloverTextField;

public class RolloverField extends BasicFormField
{
	private RolloverTextField	textField;
	private String				value;

	/**
	 *
	 * @param form
	 * @param field
	 */
	public RolloverField(Form form, UIField field)
	{
		super(form, field);

		value = field.getValue();

		// The maximum height is pinned to the preferred height, so layouts that honour maximum
		// sizes can widen the field but not stretch it vertically.
		textField = new RolloverTextField(value) {
			@Override
			public Dimension getMaximumSize()
			{
				Dimension d = super.getMaximumSize();
				d.height = getPreferredSize().height;
				return d;
			}
		};
	}

	@Override
	public void setValue(String value)
	{
		this.value = value;
		textField.setText(value);
	}

	@Override
	public String getValue()
	{
		return value;
	}

	@Override
	public JComponent getComponent()
	{
		return textField;
	}
}
