/*
 * Swing action that dials a number through PhoneDialer when triggered. Its label is the localized
 * "callNumber" text built with the number, and it carries the "call" icon and a fixed action
 * command.
 */
package nl.ixrivik.xcc.ui.xlc.component.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;

/**
 * Action for calling the number as a phone call.
 */
public class CallAction extends AbstractAction {

    private String number;
    private String remoteId;

    public CallAction(String number) {
        // Passes null as the remote id, so dialing gets no remote id.
        this(number, null);
    }

    public CallAction(String number, String remoteId) {
        this.number = number;
        this.remoteId = remoteId;

        // Runs after both fields are set, because the label text is built from number.
        initAction();
    }

    private void initAction() {
        this.putValue(NAME, XccLocale.getString("callNumber", number));
        this.putValue(SMALL_ICON, IconFactory.getIcon("call"));
        this.putValue(ACTION_COMMAND_KEY, "xcc_callAction");
    }

    public void actionPerformed(ActionEvent e) {
        // The third dial argument is always null from this action.
        PhoneDialer.dial(this.number, this.remoteId, null);
    }
}
