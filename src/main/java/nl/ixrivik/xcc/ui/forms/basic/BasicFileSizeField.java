/*
 * Shows a field's value as a formatted file size in a label, using FileSizeFormat with an optional
 * precision and unit taken from the field's properties. The constructor sets both format settings
 * before calling setText, and formatValue turns a whole number of bytes into text, leaving
 * anything else unchanged.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.text.DecimalFormat;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.util.format.FileSizeFormat;

/**
 * Field to display formatted file sizes.
 */
public class BasicFileSizeField extends BasicLabelField {

    private DecimalFormat decimalFormat;
    private FileSizeFormat.FileSizeUnit sizeUnit;

    public BasicFileSizeField(Form form, UIField uiField) throws CsiException, FormException {
        super(form, uiField);
        // Prepare decimal format with the precision.
        String text = uiField.getProperty("precision");
        // decimalFormat is only created for a positive precision and otherwise stays null; the
        // null is passed on to FileSizeFormat.format.
        int precision = 0;
        if (text != null) {
            try {
                precision = Convert.toInt(text, 1);
                if (precision > 0) {
                    decimalFormat = new DecimalFormat();
                    // Precision 2, for example, allows at most two digits after the decimal point.
                    decimalFormat.setMaximumFractionDigits(precision);
                }
            } catch (Exception e) {
                // ignore to use default value
            }
        }
        // Determine size-unit.
        text = uiField.getProperty("unit");
        if (text != null) {
            // A unit name that matches no known unit leaves sizeUnit null, the same as when there
            // is no unit property.
            sizeUnit = unitFromProperty(text);
        }

        setText(uiField.getValue());
    }

    @Override
    protected String formatValue(String value) {
        // Null and empty values are returned as they are.
        if (value == null || value.length() == 0) {
            return value;
        }
        // Parse long value.
        String formatted = null;
        try {
            // parseLong rejects decimals such as "1.5" and numbers outside the long range; those
            // fall through to the unchanged text.
            final long size = Long.parseLong(value);
            formatted = FileSizeFormat.format(size, sizeUnit, decimalFormat);
        } catch (NumberFormatException e) {
            // Not a number, show it unchanged.
            formatted = value;
        }
        return formatted;
    }

    /** Parse file size unit property to object. */
    public static final FileSizeFormat.FileSizeUnit unitFromProperty(String name) {
        // Matches the unit name ignoring case and returns the first match, or null when none
        // matches.
        for (FileSizeFormat.FileSizeUnit unit : FileSizeFormat.getFileSizeUnits()) {
            if (unit.getName().equalsIgnoreCase(name)) {
                return unit;
            }
        }
        return null;
    }
}
