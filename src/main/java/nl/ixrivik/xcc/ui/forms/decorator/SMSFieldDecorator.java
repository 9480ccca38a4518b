/*
 * Decorates a field holding an SMS address with a send-SMS button that shows a hand cursor.
 * Hovering over the button opens the SMS dialog as a preview, but only when the look and feel
 * enables client action previews and the address is non-empty.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.action.SendSMSAction;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;

public class SMSFieldDecorator extends FieldDecorator {

    public SMSFieldDecorator(FormField field) {
        super(field, new SendSMSAction(field));
        this.button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    protected void mouseEnteredButton(MouseEvent e) {
        if (!UIManager.getBoolean(XCCLookAndFeel.showClientActionPreview)) {
            return;
        }
        String address = getValue();
        if (address == null || address.length() == 0) {
            return;
        }
        FormEventsHandler.showSMSDialog(this, getAction(), e);
    }

}
