/*
 * Shows a phone number, or a separate display text, as a hyperlink that dials the number when
 * selected and opens a call menu on a context request. The remote id goes along with the number to
 * both dialing and the call action.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.phone.BlindTransferAction;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.xlc.component.action.CallAction;
import nl.ixrivik.xcc.ui.xlc.component.action.CopyTextToClipboardAction;

public class PhoneNumberLabel
        extends HyperlinkLabel {

    private String phoneNumber;
    private String remoteId;

    public PhoneNumberLabel(String phoneNumber) {
        this(phoneNumber, phoneNumber, null);
    }

    public PhoneNumberLabel(String phoneNumber, String label) {
        this(phoneNumber, label, null);
    }

    public PhoneNumberLabel(String phoneNumber, String label, String remoteId) {
        // A null label falls back to showing the number itself.
        super(label == null ? phoneNumber : label);
        this.phoneNumber = phoneNumber;
        this.remoteId = remoteId;
    }

    public void showCallIcon() {
        String text = getText();
        if (!text.isEmpty()) {
            setIcon(IconFactory.getIcon("call"));
        }
    }

    public void handleHyperlinkSelection(MouseEvent e) {
        PhoneDialer.dial(phoneNumber, remoteId, null);
    }


    public void handleContextMenuRequest(MouseEvent e) {
        showCallDialog(e);
    }

    public void showCallDialog(MouseEvent e) {
        ArrayList<Action> actions = new ArrayList<>();
        actions.add(new CallAction(phoneNumber, remoteId));
        // Blind transfer entries are offered only when the capability is enabled and a phone
        // exists, one entry per line whose state is connected.
        if (Capabilities.isBlindTransferOptionInCallMenu() && Phone.get() != null) {
            for (Line line : Phone.get().getLines()) {
                if (line.getState() == Line.LineState.connected) {
                    actions.add(new BlindTransferAction(line, phoneNumber));
                }
            }
        }
        // The null entry becomes a separator in ContextMenu, placing the copy item below the call
        // items; the copied text is the displayed label, not necessarily the number.
        actions.add(null);
        actions.add(new CopyTextToClipboardAction(getText()));
        ContextMenu.showContextMenu(e, actions.toArray(new Action[actions.size()]));
    }
}
