package nl.ixrivik.xcc.ui.components.field;

import java.text.ParseException;

/**
 * Text completor for use with ValidatingFormattedTextField.
 */

public interface TextCompletor {
    /*
     * Returns the completed form of the given text. If the returned text
     * equals the input, the text is left unchanged.
     */
    public String complete(String text) throws ParseException;
}
