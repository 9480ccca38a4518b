package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.components.XCCCheckBoxIcon;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;

/**
 * A boolean field component in the client side Java Swing implementation. Boolean field is compiled to a JCheckBox, showing the label
 * text when the "showText" property is set. The value of this field is always reported "true" or "false".
 * 
 */
public class BasicBooleanField extends BasicFormField
{
	/** Cehckbox component which displays "true" or "false" value */
	private JCheckBox checkBox;

	/** Panel that holds the JCheckBox */
	private JPanel panel;

	/** Set while the value is changed by the form, to suppress value change events */
	private boolean formValueChange;

	private boolean enabled;

	private XCCCheckBoxIcon checkBoxIcon;

	/**
	 * Constructor builds the BooleanField composite component.
	 */
	public BasicBooleanField(Form form, UIField uiField)
	{
		super(form, uiField);
		initComponent(uiField);
	}

	private void initComponent(UIField uiField)
	{
		enabled = uiField.isEnabled();
		
		checkBox = new JCheckBox();
		
		// There are three icon paths: the look-and-feel custom images, XCCCheckBoxIcon outside
		// Nimbus, or the default Nimbus icon. checkBoxIcon stays null in the first and third
		// cases.
		if (UIManager.getBoolean(XCCLookAndFeel.customCheckBoxIcon))
		{
			checkBox.setIcon(IconFactory.getIcon("checkboxUnchecked"));
			checkBox.setSelectedIcon(IconFactory.getIcon("checkboxChecked"));
		}
		else if (!XCCLookAndFeel.isUsingNimbusLookAndFeel()) 
		{
			checkBoxIcon = new XCCCheckBoxIcon(enabled);
			checkBoxIcon.setFalseDashPainted(true);
			checkBox.setIcon(checkBoxIcon);
		}
		
		// The initial state is set before the item listener is added below, so it fires no
		// value-change event.
		boolean isSelected = Convert.toBoolean(uiField.getValue()); 
		checkBox.setSelected(isSelected);
		
		// Read-only and disabled both disable the checkbox. The custom icon keeps the enabled look
		// for a read-only field.
		if (!enabled || uiField.isReadonly())
		{
			setEnabled(false);
		}
		

		// Nimbus L&F renders the checkbox border
		if (XCCLookAndFeel.isUsingNimbusLookAndFeel())
		{
			checkBox.setMargin(new Insets(0, 0, 0, 0));
			checkBox.setBorderPainted(false);
		}
		else
		{
			checkBox.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			checkBox.setBorderPainted(true);
			checkBox.setFocusPainted(false);
		}

		if (uiField.hasProperty("showText"))
		{
			checkBox.setOpaque(false);
			checkBox.setText(uiField.getLabel());
		}

		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setOpaque(false);

		// Horizontal alignment
		UIComponent.HorizontalAlignment xalign = uiField.getHorizontalAlignment();
		// A missing alignment is treated as LEFT.
		if (xalign == null)
		{
			xalign = UIComponent.HorizontalAlignment.LEFT;
		}

		if (xalign != UIComponent.HorizontalAlignment.LEFT)
		{
			panel.add(Box.createHorizontalGlue());
		}

		panel.add(checkBox);
		
		// CENTER gets glue on both sides. RIGHT gets leading glue only.
		if (xalign == UIComponent.HorizontalAlignment.CENTER)
		{
			panel.add(Box.createHorizontalGlue());
		}

		checkBox.addItemListener(new ValueChangeHandler());

		String icon = uiField.getIcon();
		if (icon != null)
		{
			// The icon label is added after any trailing glue, so it sits at the far right of a
			// centred checkbox.
			panel.add(new JLabel(IconFactory.getIcon(icon)));
		}
	}

	private void setEnabled(boolean isEnabled)
	{
		checkBox.setEnabled(isEnabled);
	}

	// --------------------------------------- PUBLIC & PROTECTED -------------------------------

	public JComponent getComponent()
	{
		return panel;
	}

	public JComponent getEditorComponent()
	{
		return checkBox;
	}

	public void setValue(String value)
	{
		setSelected(Convert.toBoolean(value));
	}

	public void setObjectValue(Object object)
	{
		if (object instanceof Boolean)
		{
			setSelected(((Boolean) object).booleanValue());
		}
		else
		{
			super.setObjectValue(object);
		}
	}

	private void setSelected(boolean isSelected)
	{
		// An unchanged value returns early, so no item event occurs.
		if (isSelected == checkBox.isSelected())
		{
			return;
		}
		// The flag makes the item listener skip firing, so only user clicks report value changes.
		// It is cleared in finally even if setSelected throws.
		formValueChange = true;
		try
		{
			checkBox.setSelected(isSelected);
		}
		finally
		{
			formValueChange = false;
		}
	}

	/**
	 * Returns the value of the field according to the checkbox state.
	 * 
	 * @return "true" or "false".
	 */
	public String getValue()
	{
		return Convert.fromBoolean(checkBox.isSelected());
	}

	public void update(UIComponentUpdateSpecification updateSpec)
	{
		// enabled is stored apart from read-only: the icon follows enabled alone, while the
		// checkbox follows enabled and not read-only.
		enabled = updateSpec.isEnabled();
		boolean isEnabled = enabled && !updateSpec.isReadonly();
		// The icon always follows enabled; the checkbox is touched only when its enabled state actually changes.
		if (checkBoxIcon != null)
		{
			checkBoxIcon.setIconEnabled(enabled);
			checkBox.repaint();
		}
		if (isEnabled != checkBox.isEnabled())
		{
			setEnabled(isEnabled);
		}
	}

	/**
	 * Minor inner class. Handles the CheckBox value changes.
	 */
	public class ValueChangeHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (!formValueChange)
			{
				// Events report the new state as text, matching getValue's "true" or "false".
				boolean selected = e.getStateChange() == ItemEvent.SELECTED;
				fireValueChangedEvent(Convert.toString(selected));
			}
		}
	}
}
