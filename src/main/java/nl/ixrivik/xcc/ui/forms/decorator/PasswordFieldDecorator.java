/*
 * Keeps a password field's value empty at all times: the constructor, every setValue call and each
 * loss of focus reset it to "". "********" becomes the tip text only when the component has no
 * emptyFieldTip property.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import nl.ixrivik.xcc.ui.forms.FormField;

public class PasswordFieldDecorator extends FieldTipDecorator {

    public PasswordFieldDecorator(FormField field) {
        super(field);
        String tip = field.getUIComponent().getProperty("emptyFieldTip");
        if (tip == null) {
            setTipText("********");
        }
        super.setValue("");
    }

    @Override
    public void setValue(String value) {
        super.setValue("");
    }

    @Override
    protected void handleFocusLost() {
        super.setValue("");
    }
}
