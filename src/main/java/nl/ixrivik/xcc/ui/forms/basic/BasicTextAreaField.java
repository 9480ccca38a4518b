/*
 * Builds a word-wrapping, vertically scrolling text area for a form field and remembers the last
 * committed text, so that losing the focus fires a value change only after a real edit. setValue
 * resets that baseline without firing an event. update() changes editability only for STRING
 * fields and follows the enabled flag for all of them. The scroll pane is the form's component,
 * while the text area is the editor component that takes the focus and the edits.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * A form field that shows or edits a string of several lines in a word-wrapping text area. An
 * edit is committed when the field loses the focus. Label fields are read-only.
 */
public class BasicTextAreaField extends BasicFormField
{
	private JTextArea textArea;
	private JScrollPane scrollPane;
	/** The last value set or committed; a change is reported only when the text differs from it. */
	private String committedValue;

	public BasicTextAreaField(Form form, UIField uiField) throws CsiException, FormException
	{
		super(form, uiField);

		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// The default -1 means a value of zero or less leaves the area's own size, and the same
		// holds for columnCount below.
		int rows = Convert.toInt(uiField.getProperty("rowCount"), -1);
		if (rows > 0)
			textArea.setRows(rows);
		int columns = Convert.toInt(uiField.getProperty("columnCount"), -1);
		if (columns > 0)
			textArea.setColumns(columns);

		// Both label types are never editable, whatever the readonly flag says, and further down
		// they are drawn transparent and without a border.
		boolean label = uiField.getType() == UIField.FieldType.LABEL || uiField.getType() == UIField.FieldType.VALUE_LABEL;
		setEditable(!label && !uiField.isReadonly());
		if (!uiField.isEnabled())
			textArea.setEnabled(false);

		// Going through setValue also sets committedValue, so the initial text does not count as
		// an edit on the first focus loss.
		setValue(uiField.getValue());

		// No horizontal bar is needed because lines wrap at the area's width.
		scrollPane = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		if (label)
		{
			textArea.setOpaque(false);
			scrollPane.setOpaque(false);
			scrollPane.getViewport().setOpaque(false);
			scrollPane.setBorder(null);
		}

		textArea.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				commit();
			}
		});

		registerContextMenuListener();
	}

	@Override
	public JComponent getComponent()
	{
		return scrollPane;
	}

	@Override
	public JComponent getEditorComponent()
	{
		return textArea;
	}

	public void setValue(String value)
	{
		// Null is stored as "" so that commit can compare with equals: an untouched field set to
		// null has text "", which equals "", so no event fires.
		committedValue = value == null ? "" : value;
		textArea.setText(committedValue);
		// Puts the caret at the start so a long text is shown from its first line.
		textArea.setCaretPosition(0);
	}

	public String getValue()
	{
		return textArea.getText();
	}

	private void commit()
	{
		String value = getValue();
		// A read-only area never fires, even when its text differs from the committed value.
		if (textArea.isEditable() && !value.equals(committedValue))
		{
			committedValue = value;
			fireValueChangedEvent(value);
		}
	}

	private void setEditable(boolean editable)
	{
		textArea.setEditable(editable);
		// A non-editable area gets the control colour, and setting null clears the explicit colour
		// again.
		if (!editable)
			textArea.setBackground(ColorMapping.getColor("xcc.color.control"));
		else
			textArea.setBackground(null);
	}

	@Override
	public void update(UIComponentUpdateSpecification updateSpec) throws FormException
	{
		// The readonly flag equal to isEditable means the state must change: an editable area with
		// a readonly spec gives true == true and becomes read-only. Only STRING fields switch, so
		// label fields stay read-only.
		if (updateSpec.isReadonly() == textArea.isEditable() && getUIComponent() instanceof UIField
			&& ((UIField) getUIComponent()).getType() == UIField.FieldType.STRING)
			setEditable(!updateSpec.isReadonly());
		if (updateSpec.isEnabled() != textArea.isEnabled())
			textArea.setEnabled(updateSpec.isEnabled());
	}
}
