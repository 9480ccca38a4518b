/*
 * Combo box UI for a CalendarComboBox, built on the Metal UI. It swaps in a CalendarPopup around
 * the given calendar container, and a date text-field editor that uses the combo box's date
 * format.
 */
package nl.ixrivik.xcc.ui.components.field.calendar.plaf;

import java.awt.Insets;
import java.text.ParseException;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarContainer;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Nimbus based calendar popup user interface.
 */
public class NimbusCalendarPopupUI extends MetalComboBoxUI
{

	protected CalendarContainer calendarContainer;
	
	/**
	 * @param calendarContainer Container
	 */
	public NimbusCalendarPopupUI(CalendarContainer calendarContainer)
	{
		this.calendarContainer = calendarContainer;
	}
	
	@Override
	protected ComboPopup createPopup()
	{
		// The casts here and in createEditor require that this UI is installed only on a
		// CalendarComboBox.
		return new CalendarPopup((CalendarComboBox)comboBox, calendarContainer);
	}

	@Override
	protected JButton createArrowButton()
	{
		JButton b = super.createArrowButton();
		// Narrows the arrow button's Nimbus content margins to 1 pixel vertically and 4
		// horizontally.
		ComponentUtil.overrideNimbusProperties(b, "Button.contentMargins", new Insets(1, 4, 1, 4));
		return b;
	}

	@Override
	protected ComboBoxEditor createEditor()
	{
		try
		{
			CalendarComboBox calendarComboBox = (CalendarComboBox) comboBox;
			String format = calendarComboBox.getDateFormat();
			ComboBoxDateEditor.CalendarTextField textField = new ComboBoxDateEditor.CalendarTextField();
			textField.setDateFormat(format);
			textField.setMargin(new Insets(0, 0, 0, 0));
			textField.setBorder(null);
			return new ComboBoxDateEditor.UIResource(textField);
		}
		catch(ParseException e)
		{
			// If building the date field throws ParseException, the plain Metal editor is used so
			// the combo box still gets an editor.
			return super.createEditor();
		}
	}

}
