package nl.ixrivik.xcc.ui.components.field;

import static org.junit.Assert.assertEquals;

import javax.swing.JFormattedTextField;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

/** The edit rules of formatted fields: the edit pattern filters typing, an untouched mask shows nothing. */
public class FieldFormatRulesTest {

	@Test
	public void editPatternRejectsEditsThatBreakIt() throws Exception {
		JFormattedTextField field = new JFormattedTextField(new RexFormatter("[+-]?\\d*", "[+-]?\\d+"));
		field.setText("");
		field.getDocument().insertString(0, "12", null);
		field.getDocument().insertString(0, "-", null);
		field.getDocument().insertString(3, "x", null);
		field.getDocument().insertString(1, "+", null);
		assertEquals("-12", field.getText());
		// removing the sign keeps a valid text; replacing a digit by a letter does not
		field.getDocument().remove(0, 1);
		((AbstractDocument) field.getDocument()).replace(0, 1, "x", null);
		assertEquals("12", field.getText());
	}

	@Test
	public void untouchedMaskShowsNothingWhenNotEditing() throws Exception {
		DateFormattedTextField field = new DateFormattedTextField("HH:mm");
		assertEquals("__:__", field.getEmptyMask());
		JFormattedTextField.AbstractFormatter display = field.getFormatterFactory().getFormatter(new JFormattedTextField());
		assertEquals("", display.valueToString("__:__"));
		assertEquals("", display.valueToString(null));
		assertEquals("09:30", display.valueToString("09:30"));
	}
}
