/*
 * Form field that edits a value in a masked JPasswordField and reports it to the form as plain
 * text. The constructor builds the field and applies the UIField properties, the enabled and
 * read-only state and the initial value, then adds the key and focus listeners. Value changes go
 * out through fireValueChangedEvent in three cases: Enter with non-empty text, every loss of
 * focus, and handleValueChanged. update later brings the editable and enabled state back in line
 * with an update specification.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.xlc.component.XCCMetalTextFieldUI;

/**
 * Plain text field that does not leak passwords.
 */
public class BasicPasswordProtectedField extends BasicFormField
{
	protected JPasswordField textField;

	public BasicPasswordProtectedField(Form form, UIField uiField) throws CsiException, FormException
	{
		super(form, uiField);

		try
		{
			textField = createTextField(uiField);
		}
		catch (ParseException e)
		{
			// A ParseException from the factory is wrapped together with the field label, so
			// callers only have to handle FormException.
			throw new FormException("Exception while creating field: " + uiField.getLabel(), e);
		}

		setFieldProperties(uiField);
		if (!uiField.isEnabled())
			textField.setEnabled(false);
		textField.addKeyListener(new KeyHandler());
		if (uiField.isReadonly())
			setEditable(false);

		setValue(uiField.getValue());
		textField.addFocusListener(new PasswordFocusListener());

		registerContextMenuListener();
	}

	@Override
	public JComponent getComponent()
	{
		return textField;
	}

	public void setValue(String value)
	{
		textField.setText(value);
		// The caret is placed after the last character; null or empty text skips the move.
		if (value != null && !value.isEmpty())
			textField.setCaretPosition(value.length());
	}

	public String getValue()
	{
		return String.valueOf(textField.getPassword());
	}

	protected JPasswordField createTextField(UIField field) throws CsiException, ParseException
	{
		return new JPasswordField()
		{
			public Dimension getMaximumSize()
			{
				// Height is capped at the preferred height while width keeps the superclass
				// maximum, so layouts that stretch components widen the field without making it
				// taller.
				return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
			}

		};
	}

	public void update(UIComponentUpdateSpecification updateSpec) throws FormException
	{
		// readonly equal to editable means the two states disagree, for example readonly while
		// still editable, and only then is editability flipped.
		if (updateSpec.isReadonly() == textField.isEditable())
			setEditable(!updateSpec.isReadonly());
		if (updateSpec.isEnabled() != textField.isEnabled())
			textField.setEnabled(updateSpec.isEnabled());
	}

	private void setEditable(boolean editable)
	{
		textField.setEditable(editable);

		// Background changes happen only under Nimbus: null restores the look-and-feel background,
		// and read-only fields get the mapped control colour.
		if ((XCCLookAndFeel.isUsingNimbusLookAndFeel()))
		{
			if (editable)
			{
				textField.setBackground(null);
			}
			else
			{
				textField.setBackground(ColorMapping.getColor("xcc.color.control"));
			}
		}
	}

	private void setFieldProperties(UIField uiField)
	{
		String s = uiField.getProperty("columnCount");
		if (s != null)
		{
			int ncol = Convert.toInt(s, -1);
			// "0", or a value that falls back to -1, leaves the column count unchanged.
			if (ncol > 0)
				textField.setColumns(ncol);
		}

		if (uiField.hasProperty("noBorder"))
		{
			textField.setBorder(null);
		}

		final String tip = uiField.getProperty("emptyFieldTip");
		// If the look-and-feel switch is off, the tip is ignored and this field is not marked as
		// the tip handler.
		if (tip != null && UIManager.getBoolean(XCCLookAndFeel.useTextFieldInfoText))
		{
			textField.putClientProperty(XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY, tip);
			// Mark the empty field tip as handled by this field
			setProperty("emptyFieldTipHandler", "true");
		}
	}

	protected void handleValueChanged(PropertyChangeEvent evt)
	{
		Object val = evt.getNewValue();
		String str = (val == null ? "" : val.toString());
		fireValueChangedEvent(str);
	}

	public class PasswordFocusListener extends FocusAdapter
	{

		public PasswordFocusListener()
		{

		}

		public void focusLost(FocusEvent e)
		{
			final String str = (getValue() == null ? "" : getValue());
			fireValueChangedEvent(str);
		}
	}

	public class KeyHandler extends KeyAdapter
	{
		public void keyPressed(KeyEvent e)
		{
			// Enter on an empty field fires nothing.
			if (e.getKeyChar() == '\n')
			{
				String value = getValue();
				if (value.length() > 0)
					fireValueChangedEvent(value);
			}
		}
	}
}
