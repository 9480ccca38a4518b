package nl.ixrivik.xcc.ui.components.field.calendar.plaf;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.ComboBoxEditor;

import nl.ixrivik.xcc.ui.components.field.DateFormattedTextField;

/**
 * The editor of a calendar combo box: a date text field with the edit mask of the date format.
 * The items of the combo box are the date texts.
 */
public class ComboBoxDateEditor
{
	/**
	 * The text field of the editor.
	 */
	public static class CalendarTextField extends DateFormattedTextField
	{
		private static final long serialVersionUID = 1L;
	}

	/**
	 * The editor, marked as installed by the look and feel.
	 */
	public static class UIResource implements ComboBoxEditor, javax.swing.plaf.UIResource
	{
		private final CalendarTextField textField;

		public UIResource(CalendarTextField textField)
		{
			this.textField = textField;
		}

		public Component getEditorComponent()
		{
			return textField;
		}

		public void setItem(Object item)
		{
			textField.setValue(item == null ? "" : item.toString());
		}

		public Object getItem()
		{
			try
			{
				textField.commitEdit();
			}
			catch (ParseException e)
			{
				// An incomplete text keeps the last valid value.
			}
			Object value = textField.getValue();
			return value == null ? "" : value.toString();
		}

		public void selectAll()
		{
			textField.selectAll();
			textField.requestFocusInWindow();
		}

		public void addActionListener(ActionListener l)
		{
			textField.addActionListener(l);
		}

		public void removeActionListener(ActionListener l)
		{
			textField.removeActionListener(l);
		}
	}
}
