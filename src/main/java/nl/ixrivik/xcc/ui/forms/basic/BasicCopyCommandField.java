package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;

/**
 * This implementation of a command field copies the event value to the
 * system clipboard when pressed instead of firing an action event.
 * 
 * @see BasicCommandField
 */
public class BasicCopyCommandField extends BasicCommandField {

    public BasicCopyCommandField(Form form, UIField uiField) {
        super(form, uiField);
    }

    @Override
    protected void fireActionInvokedEvent(FormFieldEvent e) {
        Object value = e.getValue();
        // A null value is copied as an empty string, so the clipboard is always overwritten.
        String action = (value == null ? "" : value.toString());

        Transferable t = new StringSelection(action);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
    }
}
