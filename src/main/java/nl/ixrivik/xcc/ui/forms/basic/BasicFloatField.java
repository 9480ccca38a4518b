/*
 * A text field for floating-point numbers that differs from BasicStringField only in its
 * formatter, a RexFormatter built from the two pattern constants below.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

import nl.ixrivik.xcc.ui.components.field.RexFormatter;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * Form floating number.
 */
public class BasicFloatField extends BasicStringField {

    /**
     * Passed as the first of the two RexFormatter arguments; both constants are public, so other
     * classes can use them too.
     */
    public final static String FLOAT_EDIT_FORMAT = "|[+-]?(\\d+,?)*\\.?\\d*|[+-]?\\d*\\.?\\d*|[+-]?\\d*,?\\d*|[+-]?(\\d+\\.?)*,?\\d*|[+-]?\\d*\\.?\\d+[eE][+-]?\\d*|[+-]?\\d+\\.?\\d*[eE][+-]?\\d*|[+-]?\\d*,?\\d+[eE][+-]?\\d*|[+-]?\\d+,?\\d*[eE][+-]?\\d*";
    public final static String FLOAT_FORMAT = "|[+-]?\\d+(,\\d+)*\\.?\\d*|[+-]?\\d*\\.?\\d*|[+-]?\\d*,?\\d*|[+-]?\\d+(\\.\\d+)*,?\\d*|"
            + "[+-]?(\\d*\\.?\\d+|\\d+\\.?\\d*)[eE][+-]?\\d+|[+-]?(\\d*,?\\d+|\\d+,?\\d*)[eE][+-]?\\d+";

    public BasicFloatField(Form form, UIField uiField) throws CsiException, FormException {
        super(form, uiField);
    }

    @Override
    protected JFormattedTextField.AbstractFormatter createFormatter(UIField field) throws CsiException, ParseException {
        // Ignores the field argument and builds a new formatter on each call.
        return new RexFormatter(FLOAT_EDIT_FORMAT, FLOAT_FORMAT);
    }

}
