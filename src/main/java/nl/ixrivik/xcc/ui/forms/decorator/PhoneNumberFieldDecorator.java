/*
 * Decorates a phone-number field with a call button whose cursor is read from the look-and-feel
 * key xcc.dialCursor. When the look and feel enables client action previews, hovering over the
 * button opens the call dialog for the field. A static check reports whether blind transfer can be
 * offered.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.action.CallAction;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;

public class PhoneNumberFieldDecorator extends FieldDecorator {

    public PhoneNumberFieldDecorator(FormField field) {
        super(field, new CallAction(field));
        this.button.setCursor((Cursor) UIManager.get("xcc.dialCursor"));
    }


    @Override
    protected void mouseEnteredButton(MouseEvent e) {
        if (UIManager.getBoolean(XCCLookAndFeel.showClientActionPreview)) {
            FormEventsHandler.showCallDialog(getFormField(), null, e);
        }
    }

    /**
     * True only when the capability is enabled, a phone exists and at least one of its lines is
     * connected. For example, two lines with only the second connected give true, and no phone
     * gives false.
     */
    public static boolean canBlindTransfer() {
        if (Capabilities.isBlindTransferOptionInCallMenu()) {
            Phone phone = Phone.get();
            if (phone == null) {
                return false;
            }
            for (Line line : phone.getLines()) {
                if (line.getState() == Line.LineState.connected) {
                    return true;
                }
            }
        }
        return false;
    }

}
